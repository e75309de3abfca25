/*
 * Re-runs a search term saved in an earlier session and hands the result to the application's
 * restore path, which stores it and sets READY instead of broadcasting search-done.
 */
package com.bratavio.android.index2015;

import com.bratavio.android.index2015.search.BaseSearchTask;
import com.bratavio.android.index2015.search.SearchResult;
import com.bratavio.android.index2015.search.Searcher;

public class RestoreSearchTask extends BaseSearchTask {
  private final IndexApplicationImpl app;

  public RestoreSearchTask(IndexApplicationImpl app, Searcher searcher, String searchTerm) {
    super(searcher, searchTerm);
    this.app = app;
  }

  @Override
  protected void onResult(SearchResult searchResult) {
    app.restoreSearchResults(searchResult);
  }
}
