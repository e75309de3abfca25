/*
 * Shared base for the main screens. It receives the application and component factory through the
 * event bus, keeps the current search result in the application, and swaps the result fragment
 * into the container. Subclasses supply the result fragment, the place the ad view goes and the
 * way info pages appear. Subclasses must call setupAds after setContentView in their onCreate,
 * because attachAdView looks up a view in the layout. The ad view created there is paused, resumed
 * and destroyed with the activity lifecycle, and a saved flag keeps the instructions dialog from
 * reappearing after recreation.
 */
package com.bratavio.android.index2015.activities;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdRequest.Builder;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.bratavio.android.index2015.ComponentFactory;
import com.bratavio.android.index2015.IndexApplication;
import com.bratavio.android.index2015.R;
import com.bratavio.android.index2015.bus.ComponentFactoryListener;
import com.bratavio.android.index2015.bus.EventBus;
import com.bratavio.android.index2015.bus.IndexApplicationListener;
import com.bratavio.android.index2015.search.SearchResult;
import com.bratavio.android.index2015.ui.InfoType;
import com.bratavio.android.index2015.ui.ResultCallback;

public abstract class BaseMainActivity extends SherlockFragmentActivity implements
	ResultCallback, IndexApplicationListener, ComponentFactoryListener {
	/**
	 * The emulator id is registered as a test device on every ad request built in setupAds.
	 */
	private static final String[] testDeviceIds = { AdRequest.DEVICE_ID_EMULATOR };

	private ComponentFactory componentFactory;
	private IndexApplication indexApplication;
	private AdView adView;
	/**
	 * True once the instructions dialog has been shown. It is saved and restored through the
	 * instance state, so recreating the activity does not show the dialog a second time.
	 */
	private boolean instructionsShown;

	/**
	 * Posts this instance to the bus. indexApplication and componentFactory are set only in the
	 * accept methods below, and almost every other method here dereferences them.
	 */
	protected BaseMainActivity() {
		EventBus.post(this);
	}

	protected abstract Fragment createFragment(SearchResult searchResult);

	public ComponentFactory getComponentFactory() {
		return componentFactory;
	}

	protected abstract void attachAdView(AdView adView);

	protected abstract void showInfo(InfoType infoType);

	/***********************************************************************************
	 * Public Methods; Bus
	 **********************************************************************************/

	@Override
	public void accept(IndexApplication indexApplication) {
		this.indexApplication = indexApplication;
	}

	@Override
	public void accept(ComponentFactory componentFactory) {
		this.componentFactory = componentFactory;
	}

	/**
	 * Reads through to the application, so the result outlives this activity instance. It is null
	 * when nothing has been chosen yet, which the subclasses' onCreate checks.
	 */
	public SearchResult getSearchResults() {
		return indexApplication.getSearchResults();
	}

	public void setSearchResults(SearchResult searchResult) {
		indexApplication.setSearchResults(searchResult);
	}

	public IndexApplication getIndexApplication() {
		return indexApplication;
	}

	/**
	 * Stores the result in the application before showing it, so onCreate can redisplay it after
	 * the activity is recreated.
	 */
	@Override
	public void onResultChosen(SearchResult searchResult) {
		setSearchResults(searchResult);

		showRuleFragment(searchResult);
	}

	protected void setupAds() {
		adView = componentFactory.createAdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(indexApplication.getAdUnitId());
		// The ad starts hidden, and BannerAdListener makes it visible only once an ad has loaded.
		adView.setVisibility(View.GONE);
		adView.setAdListener(new BannerAdListener(adView));
		
		Builder builder = componentFactory.createAdRequestBuilder();
		// Each listed device receives test ads instead of live ones.
		for (String deviceId : testDeviceIds) {
			builder.addTestDevice(deviceId);
		}
		adView.loadAd(builder.build());
		attachAdView(adView);
	}

	public void showRuleFragment(SearchResult searchResult) {
		Fragment listFragment = createFragment(searchResult);

		FragmentManager fragmentManager = getSupportFragmentManager();
		// An existing list fragment under the same tag is removed in the same transaction, so at
		// most one "ruleList" fragment sits in the container. The fade plays only when a fragment
		// is being replaced.
		Fragment old = fragmentManager.findFragmentByTag("ruleList");
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (old != null) {
			transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
			transaction.remove(old);
		}
		transaction.add(R.id.fragmentContainer, listFragment, "ruleList");
		transaction.commit();
	}

	public void showSearch() {
		FragmentManager manager = getSupportFragmentManager();
		DialogFragment dialog = componentFactory.createSearchDialog(getSearchResults());
		dialog.show(manager, "searchDialog");
	}

	public void showInstructions() {
		// Guarded so that repeated calls, such as from onCreate after recreation, show the dialog
		// only once.
		if (!instructionsShown) {
			FragmentManager manager = getSupportFragmentManager();
			DialogFragment dialog = componentFactory.createInstructionsDialog();
			dialog.show(manager, "instructions");
			instructionsShown = true;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Falls back to false when the key is missing, and reads the same key that
			// onSaveInstanceState writes.
			instructionsShown = savedInstanceState.getBoolean("instructionDialogDisplayed", false);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.mainmenu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		// adView is assigned only in setupAds, so a subclass must have called it in onCreate
		// before the activity pauses, resumes or is destroyed.
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item handled here returns true; other items take the superclass result.
		boolean rvalue = true;
		switch (item.getItemId()) {
		case R.id.action_search:
			showSearch();
			break;
		case R.id.action_changes:
			showInfo(InfoType.CHANGES);
			break;
		case R.id.action_about:
			showInfo(InfoType.ABOUT);
			break;
		case R.id.action_using:
			showInfo(InfoType.USING);
			break;
		case R.id.action_abbrev:
			showInfo(InfoType.ABBREV);
			break;
		default:
			rvalue = super.onOptionsItemSelected(item);
			break;
		}
		return rvalue;
	}

	@Override
	public void onPause() {
		adView.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		adView.resume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("instructionDialogDisplayed", instructionsShown);
		super.onSaveInstanceState(outState);
	}
}
