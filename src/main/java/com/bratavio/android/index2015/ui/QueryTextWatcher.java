package com.bratavio.android.index2015.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Starts a new search each time the query text has changed.
 */
public class QueryTextWatcher implements TextWatcher {
	private final SearchDialog dialog;

	public QueryTextWatcher(SearchDialog dialog) {
		this.dialog = dialog;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Called once after every edit, setText included. The before and on callbacks carry nothing
	 * this watcher needs.
	 */
	public void afterTextChanged(Editable s) {
		dialog.onQueryChanged();
	}
}
