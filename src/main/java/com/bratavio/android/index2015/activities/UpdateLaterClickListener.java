/*
 * Click handler for the update prompt's "no" button. It skips the update and continues to the main
 * screen.
 */
package com.bratavio.android.index2015.activities;

import android.view.View;

public class UpdateLaterClickListener implements View.OnClickListener {
	private final BaseUpdateActivity activity;

	public UpdateLaterClickListener(BaseUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.continueToMain();
	}
}
