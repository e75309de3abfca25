/*
 * Click handler for the search dialog's Next button; it hands the current result to the activity
 * and closes the dialog.
 */
package com.bratavio.android.index2015.ui;

import android.view.View;

public class SearchClickListener implements View.OnClickListener {
	private final SearchDialog dialog;

	public SearchClickListener(SearchDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.confirmSearch();
	}
}
