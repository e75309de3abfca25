/*
 * Opens the private "AppSettings" preferences off the main thread and wraps them in a
 * PrefsSettingsStore. Back on the main thread it hands the store to the application, which then
 * either clears the settings or restores the last search.
 */
package com.bratavio.android.index2015;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

public class SettingsLoadTask extends AsyncTask<Void, Void, SettingsStore> {
  private final IndexApplicationImpl app;

  public SettingsLoadTask(IndexApplicationImpl app) {
    this.app = app;
  }

  @Override
  protected SettingsStore doInBackground(Void... params) {
    SharedPreferences prefs = app.getSharedPreferences(
      "AppSettings",
      Context.MODE_PRIVATE
    );

    return new PrefsSettingsStore(prefs);
  }

  @Override
  protected void onPostExecute(SettingsStore store) {
    onSettingsLoaded(store);
  }

  protected void onSettingsLoaded(SettingsStore store) {
    app.onSettingsLoaded(store);
  }
}
