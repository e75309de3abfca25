/*
 * Passes search-done broadcasts to the dialog: it takes the SearchResult from the "searchResults"
 * extra and hands it to SearchDialog.accept, which ignores results for an outdated query.
 */
package com.bratavio.android.index2015.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bratavio.android.index2015.search.SearchResult;

public class SearchReceiver extends BroadcastReceiver {
	private final SearchDialog dialog;

	public SearchReceiver(SearchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		SearchResult result = (SearchResult) extras.get("searchResults");
		dialog.accept(result);
	}
}
