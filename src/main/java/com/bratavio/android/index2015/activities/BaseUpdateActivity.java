/*
 * Base for the screen that offers an update. It fills the prompt text from the application, then
 * either opens the store listing for the update package or continues to the main screen, and it
 * finishes itself in both cases. The application and factory references arrive through the event
 * bus, and onCreate already reads the application, so both must be set by then.
 */
package com.bratavio.android.index2015.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.bratavio.android.index2015.ComponentFactory;
import com.bratavio.android.index2015.IndexApplication;
import com.bratavio.android.index2015.R;
import com.bratavio.android.index2015.bus.ComponentFactoryListener;
import com.bratavio.android.index2015.bus.EventBus;
import com.bratavio.android.index2015.bus.IndexApplicationListener;

public abstract class BaseUpdateActivity extends Activity implements IndexApplicationListener,
		ComponentFactoryListener {

	private IndexApplication indexApplication;
	private ComponentFactory componentFactory;

	protected BaseUpdateActivity() {
		EventBus.post(this);
	}

	@Override
	public void accept(IndexApplication indexApplication) {
		this.indexApplication = indexApplication;
	}

	@Override
	public void accept(ComponentFactory componentFactory) {
		this.componentFactory = componentFactory;
	}

	public void continueToMain() {
		Intent intent = componentFactory.createMainIntent(this);
		startActivity(intent);
		finish();
	}

	public void openStore() {
		String updatePackage = indexApplication.getUpdatePackage();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=" + updatePackage));
		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_phone);

		// Fills the two placeholders in the string resource: the old year is fixed text and the
		// new year is the application's version.
		String updateText = getResources().getString(R.string.update_text).replace("%OLD_YEAR%", "2015")
				.replace("%NEW_YEAR%", indexApplication.getVersion());
		((TextView) findViewById(R.id.update_text_view)).setText(updateText);

		findViewById(R.id.button_yes).setOnClickListener(new UpdateNowClickListener(this));
		findViewById(R.id.button_no).setOnClickListener(new UpdateLaterClickListener(this));
	}
}
