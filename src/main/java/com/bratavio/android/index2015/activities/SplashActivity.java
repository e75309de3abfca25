/*
 * Splash screen that waits until the application reports READY and a minimum delay has passed
 * since the first resume. It then moves to the update screen or the main screen. Readiness is
 * either found directly in onResume or awaited through a local broadcast receiver; both paths call
 * onReady, which computes the remaining delay and either moves at once or schedules a timer.
 * onPause cancels the timer and unregisters the receiver, so the wait starts again on the next
 * resume but keeps the original start time.
 */
package com.bratavio.android.index2015.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.bratavio.android.index2015.AppLog;
import com.bratavio.android.index2015.AppState;
import com.bratavio.android.index2015.ComponentFactory;
import com.bratavio.android.index2015.IndexApplication;
import com.bratavio.android.index2015.R;
import com.bratavio.android.index2015.bus.ComponentFactoryListener;
import com.bratavio.android.index2015.bus.EventBus;
import com.bratavio.android.index2015.bus.FragmentListener;
import com.bratavio.android.index2015.bus.IndexApplicationListener;

import java.util.Date;
import java.util.Timer;

public class SplashActivity extends Activity implements IndexApplicationListener, FragmentListener,
		ComponentFactoryListener {

	private IndexApplication indexApplication;
	private ComponentFactory componentFactory;
	private Timer timer;
	/**
	 * Set once on the first resume and kept across pause and resume, so time already spent on the
	 * splash counts toward the delay.
	 */
	private Date startTime;
	private ReadyBroadcastReceiver readyReceiver;
	private LocalBroadcastManager broadcastManager;

	public SplashActivity() {
		EventBus.post(this);
	}

	private void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public Date getStartTime() {
		return startTime;
	}

	public void scheduleMoveToMain(long delay) {
		Date now = new Date();
		// Computes the remaining time. For example, a start of 1000 ms, a delay of 3000 and now at
		// 2500 gives a 1500 ms wait. A zero or negative result means the delay has already passed.
		long wait = (startTime.getTime() + delay) - now.getTime();
		AppLog.log(this, "scheduleMoveToMainActivity: wait=" + wait);

		if (wait <= 0) {
			moveToMain();
		} else {
			timer = componentFactory.createTimer();
			timer.schedule(new MoveToMainTask(this), wait);
		}
	}

	/***********************************************************************************
	 * Public Methods; Bus
	 **********************************************************************************/

	@Override
	public void accept(LocalBroadcastManager manager) {
		this.broadcastManager = manager;
	}

	@Override
	public void accept(IndexApplication indexApplication) {
		this.indexApplication = indexApplication;
	}

	@Override
	public void accept(ComponentFactory componentFactory) {
		this.componentFactory = componentFactory;
	}

	void setStartTime(Date startDate) {
		startTime = startDate;
	}

	public void unregisterReadyReceiver() {
		if (readyReceiver != null) {
			broadcastManager.unregisterReceiver(readyReceiver);
			readyReceiver = null;
		}
	}

	public void onReady() {
		scheduleMoveToMain(indexApplication.getDelayMs());
	}

	public void moveToMain() {
		AppLog.log(this, "moveToMainActivity");

		// Clears any pending timer so that a scheduled move does not follow this one.
		cancelTimer();

		Intent intent;
		// When the application has version info, the update screen comes before the main screen.
		if (indexApplication.hasVersionInfo()) {
			intent = componentFactory.createUpdateIntent(this);
		} else {
			intent = componentFactory.createMainIntent(this);
		}
		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_splash);
		((TextView) findViewById(R.id.splash_year)).setText("2015");

		String deviceType = ((TextView) findViewById(R.id.deviceType)).getText().toString();
		// Reads text supplied by the layout and marks the application as a tablet when that text
		// equals "tablet", ignoring case.
		indexApplication.setTablet(deviceType.equalsIgnoreCase("tablet"));
	}

	@Override
	public void onPause() {
		AppLog.log(this, "onPause");
		cancelTimer();
		unregisterReadyReceiver();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		AppLog.log(this, "onResume");

		if (getStartTime() == null) {
			setStartTime(new Date());
		}
		if (indexApplication.getState() == AppState.READY) {
			AppLog.log(this, "application is ready");
			onReady();
		} else {
			AppLog.log(this, "waiting for broadcast");
			readyReceiver = new ReadyBroadcastReceiver(this);
			broadcastManager.registerReceiver(readyReceiver, new IntentFilter(IndexApplication.ACTION_READY));
		}
	}
}
