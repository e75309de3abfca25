/*
 * Broadcast receiver that SplashActivity registers with the local broadcast manager for the
 * application's ready action while it waits. Any broadcast it receives calls onReady, which
 * schedules the move to the main screen. The intent's contents are ignored.
 */
package com.bratavio.android.index2015.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReadyBroadcastReceiver extends BroadcastReceiver {
	private final SplashActivity splashActivity;

	/***********************************************************************************
	 * Constructors: com.bratavio.android.index2015.activities.ReadyBroadcastReceiver
	 **********************************************************************************/

	public ReadyBroadcastReceiver(SplashActivity activity) {
		this.splashActivity = activity;
	}

	/***********************************************************************************
	 * Public Methods; Overrides: android.content.BroadcastReceiver
	 **********************************************************************************/

	@Override
	public void onReceive(Context context, Intent intent) {
		splashActivity.onReady();
	}
}
