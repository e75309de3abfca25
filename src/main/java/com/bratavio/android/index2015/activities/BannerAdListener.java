/*
 * Shows or hides a single banner ad view depending on whether its ad loaded. Each outcome is
 * logged before the event is passed on to the base listener.
 */
package com.bratavio.android.index2015.activities;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.bratavio.android.index2015.AppLog;

public class BannerAdListener extends AdListener {
	private final AdView adView;

	public BannerAdListener(AdView adView) {
		this.adView = adView;
	}

	/***********************************************************************************
	 * Public Methods; Overrides: com.google.android.gms.ads.AdListener
	 **********************************************************************************/

	@Override
	public void onAdFailedToLoad(int errorCode) {
		AppLog.log(this, "onAdFailedToLoad:" + errorCode);
		// GONE collapses the view, so a failed banner takes up no layout space.
		adView.setVisibility(View.GONE);
		super.onAdFailedToLoad(errorCode);
	}

	@Override
	public void onAdLoaded() {
		AppLog.log(this, "onAdLoaded");
		adView.setVisibility(View.VISIBLE);
		super.onAdLoaded();
	}
}
