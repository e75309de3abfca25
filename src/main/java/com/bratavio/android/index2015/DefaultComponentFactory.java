/*
 * Builds the app's intents, fragments, dialogs, ads and timers, with one flag choosing between
 * phone and tablet activity classes. The flag is set through setTablet and affects only
 * createMainIntent and createUpdateIntent, so it must be set before those are called; until then
 * the phone classes are used. Fragments and dialogs get their inputs through argument bundles
 * under the keys "type" and "searchResults", and the receiving classes must read them back under
 * the same keys.
 */
package com.bratavio.android.index2015;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bratavio.android.index2015.activities.MainActivityPhone;
import com.bratavio.android.index2015.activities.MainActivityTablet;
import com.bratavio.android.index2015.activities.UpdateActivityPhone;
import com.bratavio.android.index2015.activities.UpdateActivityTablet;
import com.bratavio.android.index2015.search.SearchResult;
import com.bratavio.android.index2015.ui.ExpandableListFragment;
import com.bratavio.android.index2015.ui.InfoDialog;
import com.bratavio.android.index2015.ui.InfoFragment;
import com.bratavio.android.index2015.ui.InfoType;
import com.bratavio.android.index2015.ui.InstructionsDialog;
import com.bratavio.android.index2015.ui.ListFragment;
import com.bratavio.android.index2015.ui.SearchDialog;

import java.util.Timer;

public class DefaultComponentFactory implements ComponentFactory {
  /**
   * False by default, so phone activities are chosen until setTablet(true) is called.
   */
  private boolean tablet;

  public Intent createMainIntent(Context activity) {
    Class mainActivityClass;

    if(tablet) {
      mainActivityClass = MainActivityTablet.class;
    } else {
      mainActivityClass = MainActivityPhone.class;
    }

    return new Intent(activity, mainActivityClass);
  }

  /**
   * The intent names no target class, so Android picks the handler; for an http address that is
   * normally a browser.
   */
  public Intent createViewIntent(Context activity, String url) {
    Uri uri = Uri.parse(url);

    return new Intent(Intent.ACTION_VIEW, uri);
  }

  public AdView createAdView(Activity activity) {
    return new AdView(activity);
  }

  public InfoFragment createInfoFragment(InfoType type) {
    InfoFragment fragment = new InfoFragment();

    Bundle args = new Bundle();
    // Stores the enum's string form rather than the enum itself, so whoever reads "type" gets a
    // string back.
    args.putString("type", type.toString());
    fragment.setArguments(args);

    return fragment;
  }

  public ExpandableListFragment createResultsFragment(SearchResult searchResults) {
    ExpandableListFragment fragment = new ExpandableListFragment();

    Bundle arguments = new Bundle();
    // Stored as Serializable under "searchResults", the same key that createResultsListFragment
    // and createSearchDialog use.
    arguments.putSerializable("searchResults", searchResults);

    fragment.setArguments(arguments);

    return fragment;
  }

  public Timer createTimer() {
    return new Timer();
  }

  public void setTablet(boolean tablet) {
    this.tablet = tablet;
  }

  @Override
  public Intent createUpdateIntent(Context applicationContext) {
    Class updateActivityClass;

    if(tablet) {
      updateActivityClass = UpdateActivityTablet.class;
    } else {
      updateActivityClass = UpdateActivityPhone.class;
    }

    return new Intent(applicationContext, updateActivityClass);
  }

  @Override
  public AdRequest.Builder createAdRequestBuilder() {
    return new AdRequest.Builder();
  }

  @Override
  public InfoDialog createInfoDialog(InfoType type) {
    InfoDialog dialog = new InfoDialog();

    Bundle args = new Bundle();
    args.putString("type", type.toString());
    dialog.setArguments(args);

    return dialog;
  }

  @Override
  public ListFragment createResultsListFragment(SearchResult searchResult) {
    ListFragment fragment = new ListFragment();
    Bundle args = new Bundle();
    args.putSerializable("searchResults", searchResult);
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public InstructionsDialog createInstructionsDialog() {
    return new InstructionsDialog();
  }

  @Override
  public SearchDialog createSearchDialog(SearchResult searchResult) {
    SearchDialog fragment = new SearchDialog();

    Bundle arguments = new Bundle();
    // A null result is skipped, so the dialog gets an empty bundle with no "searchResults" key
    // instead of a null entry.
    if(searchResult != null)
      arguments.putSerializable("searchResults", searchResult);

    fragment.setArguments(arguments);

    return fragment;
  }
}
