/*
 * Contract of the application object. It runs and cancels searches, keeps the latest results and
 * selected row, reports its startup state, and supplies version, update-package and ad-unit
 * information. The two action strings are local broadcast actions: one is sent when a search
 * finishes, the other when the app becomes ready.
 */
package com.bratavio.android.index2015;

import com.bratavio.android.index2015.search.SearchResult;

public interface IndexApplication {
  public static final String ACTION_SEARCH_DONE =
    IndexApplication.class.toString() + ".SEARCH_DONE";
  public static final String ACTION_READY =
      IndexApplication.class.toString() + ".READY";

  public void setSelectedIndex(int selectedIndex);

  public void setSearchResults(SearchResult searchResults);

  public void search(String query);

  public void setTablet(boolean tablet);

  public boolean hasVersionInfo();

  public String getVersion();

  public String getUpdatePackage();

  public AppState getState();

  long getDelayMs();

  String getAdUnitId();

  public String getInstalledVersion();

  public SearchResult getSearchResults();

  public void cancelSearch();

  public Integer getSelectedIndex();
}
