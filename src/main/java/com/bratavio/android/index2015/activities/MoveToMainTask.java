/*
 * Timer task that SplashActivity schedules for the rest of its minimum splash time. When it fires,
 * it calls moveToMain. It runs on the timer's own background thread, not on the UI thread.
 */
package com.bratavio.android.index2015.activities;

import java.util.TimerTask;

public class MoveToMainTask extends TimerTask {
	private final SplashActivity splashActivity;

	/***********************************************************************************
	 * Constructors: com.bratavio.android.index2015.activities.MoveToMainTask
	 **********************************************************************************/

	public MoveToMainTask(SplashActivity splashActivity) {
		this.splashActivity = splashActivity;
	}

	/***********************************************************************************
	 * Public Methods; Overrides: java.util.TimerTask
	 **********************************************************************************/

	@Override
	public void run() {
		splashActivity.moveToMain();
	}
}
