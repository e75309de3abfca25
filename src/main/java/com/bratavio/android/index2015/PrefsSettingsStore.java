/*
 * Keeps settings in SharedPreferences under the keys version, searchTerm and selectedIndex, saving
 * each change with apply, which writes to disk asynchronously.
 */
package com.bratavio.android.index2015;

import android.content.SharedPreferences;

public class PrefsSettingsStore implements SettingsStore {
  private final SharedPreferences prefs;

  public PrefsSettingsStore(SharedPreferences prefs) {
    this.prefs = prefs;
  }

  public void clear() {
    prefs.edit().clear().apply();
  }

  public void setSelectedIndex(Integer selectedIndex) {
    if(selectedIndex != null)
      prefs.edit().putInt("selectedIndex", selectedIndex).apply();
    else
      prefs.edit().remove("selectedIndex").apply();
  }

  public void setVersion(String version) {
    prefs.edit().putString("version", version).apply();
  }

  public String getVersion() {
    return prefs.getString("version", null);
  }

  public void setSearchTerm(String term) {
    prefs.edit().putString("searchTerm", term).apply();
  }

  public String getSearchTerm() {
    return prefs.getString("searchTerm", null);
  }

  /**
   * contains tells an absent index apart from a stored 0, so null means no row is selected;
   * setSelectedIndex(null) removes the key to return to that state.
   */
  public Integer getSelectedIndex() {
    Integer result;

    if(!prefs.contains("selectedIndex"))
      result = null;
    else
      result = prefs.getInt("selectedIndex", 0);

    return result;
  }
}
