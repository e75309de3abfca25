/*
 * Runs a user search through the shared searcher and passes the result to deliverSearchResults,
 * which saves the query and broadcasts ACTION_SEARCH_DONE with the results.
 */
package com.bratavio.android.index2015;

import com.bratavio.android.index2015.search.BaseSearchTask;
import com.bratavio.android.index2015.search.SearchResult;
import com.bratavio.android.index2015.search.Searcher;

public class SearchTask extends BaseSearchTask {
  private final IndexApplicationImpl app;

  public SearchTask(IndexApplicationImpl app, Searcher searcher, String searchTerm) {
    super(searcher, searchTerm);
    this.app = app;
  }

  @Override
  protected void onResult(SearchResult searchResult) {
    app.deliverSearchResults(searchResult);
  }
}
