/*
 * Click handler for the instructions dialog's OK button; it only closes the dialog.
 */
package com.bratavio.android.index2015.ui;

import android.view.View;

public class OkClickListener implements View.OnClickListener {
	private final InstructionsDialog dialog;

	public OkClickListener(InstructionsDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismissDialog();
	}
}
