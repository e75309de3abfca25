/*
 * Welcome dialog with one OK button that closes it. The constructor posts the dialog to EventBus
 * to receive a DialogColorizer. onCreateView then inflates the layout, wires the OK button through
 * OkClickListener to dismissDialog, and titles and colors the dialog. The colorizer must already
 * be injected by then, since onCreateView uses it directly.
 */
package com.bratavio.android.index2015.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.bratavio.android.index2015.DialogColorizer;
import com.bratavio.android.index2015.R;
import com.bratavio.android.index2015.bus.DialogColorizerListener;
import com.bratavio.android.index2015.bus.EventBus;

public class InstructionsDialog extends SherlockDialogFragment implements DialogColorizerListener {
	private DialogColorizer dialogColorizer;

	/**
	 * The colorizer must be injected here before onCreateView runs.
	 */
	public InstructionsDialog() {
		EventBus.post(this);
	}

	/**
	 * Public wrapper so OkClickListener can close the dialog through the fragment's dismiss.
	 */
	public void dismissDialog() {
		dismiss();
	}

	@Override
	public void accept(DialogColorizer dialogColorizer) {
		this.dialogColorizer = dialogColorizer;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_instructions_dialog, container, false);

		Button ok = (Button) view.findViewById(R.id.buttonOK);
		ok.setOnClickListener(new OkClickListener(this));

		Dialog d = getDialog();
		d.setTitle(R.string.welcome);

		// Style dialog components
		dialogColorizer.applyColors(d, R.color.theme_navy, R.color.theme_navy);

		return view;
	}
}
