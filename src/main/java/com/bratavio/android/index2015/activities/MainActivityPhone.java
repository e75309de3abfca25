/*
 * Phone layout of the main screen. The result list and any info page share one fragment container,
 * and info pages are pushed on the back stack. The back stack count controls the action bar: while
 * an info page is open, the Up arrow shows, the main menu is hidden, and Up pops the page. Each
 * back stack change invalidates the menu, so onCreateOptionsMenu runs again.
 */
package com.bratavio.android.index2015.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentManager.OnBackStackChangedListener;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdView;
import com.bratavio.android.index2015.R;
import com.bratavio.android.index2015.search.SearchResult;
import com.bratavio.android.index2015.ui.InfoFragment;
import com.bratavio.android.index2015.ui.InfoType;

public class MainActivityPhone extends BaseMainActivity implements OnBackStackChangedListener {
	@Override
	protected Fragment createFragment(SearchResult searchResult) {
		return getComponentFactory().createResultsFragment(searchResult);
	}

	@Override
	protected void attachAdView(AdView view) {
		ViewGroup layout = (ViewGroup) findViewById(R.id.masterLayout);
		layout.addView(view);
	}

	@Override
	protected void showInfo(InfoType infoType) {
		InfoFragment infoFragment = getComponentFactory().createInfoFragment(infoType);

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// The info page is added rather than replacing the list, so popping the back stack removes
		// it and reveals the list still underneath.
		transaction.addToBackStack("display");
		transaction.add(R.id.fragmentContainer, infoFragment, "display");
		transaction.commit();

		// Requests a fresh onCreateOptionsMenu pass for the new info page.
		supportInvalidateOptionsMenu();
	}

	@Override
	public void onBackStackChanged() {
		supportInvalidateOptionsMenu();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main_phone);
		// Must follow setContentView, since attachAdView looks for masterLayout in this layout.
		setupAds();

		FragmentManager fragmentManager = getSupportFragmentManager();
		SearchResult lastResult = getSearchResults();
		// A result kept in the application from before recreation is shown again; without one, the
		// instructions appear.
		if (lastResult != null) {
			showRuleFragment(lastResult);
		} else {
			showInstructions();
		}
		fragmentManager.addOnBackStackChangedListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean rvalue;

		FragmentManager fragmentManager = getSupportFragmentManager();
		if (fragmentManager.getBackStackEntryCount() > 0) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			// Returning false keeps the menu from being displayed while an info page is open.
			rvalue = false;
		} else {
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			rvalue = super.onCreateOptionsMenu(menu);
		}
		return rvalue;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean rvalue;

		switch (item.getItemId()) {
		case android.R.id.home:
			FragmentManager fragmentManager = getSupportFragmentManager();
			// Home pops the top info page, and the back stack listener then rebuilds the menu.
			fragmentManager.popBackStack();
			rvalue = true;
			break;
		default:
			rvalue = super.onOptionsItemSelected(item);
			break;
		}
		return rvalue;
	}
}
