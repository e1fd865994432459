package com.jallerex.plan.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.jallerex.plan.task.LockTask;

import java.util.Timer;

/**
 * Foreground service that runs LockTask every 200 ms, from its first start until it is destroyed.
 */
@Deprecated
public class LockService extends Service {
	public static final int FOREGROUND_NOTIFICATION_ID = 0;
	private Timer timer;

	private void startTimer() {
		// Repeated start commands reuse the running timer instead of stacking timers.
		if (null == timer) {
			timer = new Timer();
			LockTask timerTask = new LockTask(this);
			timer.schedule(timerTask, 0, 200);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		startForeground(FOREGROUND_NOTIFICATION_ID, new Notification());
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		stopForeground(true);
		timer.cancel();
		timer.purge();
		timer = null;
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		startTimer();
		return super.onStartCommand(intent, flags, startId);
	}
}
