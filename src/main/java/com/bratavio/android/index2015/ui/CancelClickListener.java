/*
 * Click handler that closes the search dialog and hides the keyboard, without passing any result
 * to the activity.
 */
package com.bratavio.android.index2015.ui;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
	private final SearchDialog dialog;

	public CancelClickListener(SearchDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.cancelSearch();
	}
}
