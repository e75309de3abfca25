/*
 * Declares how the app's intents, fragments, dialogs, ads and timers are built, so callers get
 * them from one factory object instead of constructing them directly. The implementation here
 * picks phone or tablet activity classes and packs info types or search results into fragment
 * argument bundles.
 */
package com.bratavio.android.index2015;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bratavio.android.index2015.search.SearchResult;
import com.bratavio.android.index2015.ui.ExpandableListFragment;
import com.bratavio.android.index2015.ui.InfoDialog;
import com.bratavio.android.index2015.ui.InfoFragment;
import com.bratavio.android.index2015.ui.InfoType;
import com.bratavio.android.index2015.ui.InstructionsDialog;
import com.bratavio.android.index2015.ui.ListFragment;
import com.bratavio.android.index2015.ui.SearchDialog;

import java.util.Timer;

public interface ComponentFactory {
  public Intent createMainIntent(Context activity);

  public Intent createViewIntent(Context activity, String url);

  public AdView createAdView(Activity activity);

  public InfoFragment createInfoFragment(InfoType type);

  /**
   * The results reach the fragment through its arguments, so the result object must be storable in
   * a Bundle.
   */
  public ExpandableListFragment createResultsFragment(SearchResult searchResults);

  public Timer createTimer();

  Intent createUpdateIntent(Context applicationContext);

  AdRequest.Builder createAdRequestBuilder();

  InfoDialog createInfoDialog(InfoType type);

  ListFragment createResultsListFragment(SearchResult searchResult);

  InstructionsDialog createInstructionsDialog();

  /**
   * The result may be null; the default implementation then leaves the argument bundle empty.
   */
  SearchDialog createSearchDialog(SearchResult searchResult);
}
