/*
 * Click handler for the update prompt's "yes" button. It opens the store page for the update
 * package.
 */
package com.bratavio.android.index2015.activities;

import android.view.View;

public class UpdateNowClickListener implements View.OnClickListener {
	private final BaseUpdateActivity activity;

	public UpdateNowClickListener(BaseUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openStore();
	}
}
