/*
 * Posted to the query field so that, once pending UI work has run, the field takes focus and the
 * soft keyboard is asked to appear; it reads the dialog's package-private queryField.
 */
package com.bratavio.android.index2015.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class FocusRunnable implements Runnable {
	final SearchDialog dialog;

	FocusRunnable(SearchDialog dialog) {
		this.dialog = dialog;
	}

	public void run() {
		dialog.queryField.requestFocus();

		((InputMethodManager) dialog.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(dialog.queryField, InputMethodManager.SHOW_IMPLICIT);
	}
}
