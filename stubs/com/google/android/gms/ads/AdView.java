// Stand-in for the ad service's banner view: no ad network is reachable here, so every load
// fails and the banner never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private static final int ERROR_CODE_NETWORK_ERROR = 2;

	private AdListener adListener;

	public AdView(Context context) {
		super(context);
	}

	/**
	 * Ignored here, unlike the real view, whose loadAd requires a size.
	 */
	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Tells the listener at once that the load failed.
	 */
	public void loadAd(AdRequest adRequest) {
		if (adListener != null) {
			adListener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
		}
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
