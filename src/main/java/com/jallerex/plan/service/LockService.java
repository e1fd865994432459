package com.jallerex.plan.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.jallerex.plan.task.LockTask;

import java.util.Timer;

/**
 * Foreground service that runs LockTask every 200 ms, from its first start until it is destroyed.
 */
@Deprecated
public class LockService extends Service {
	public static final int FOREGROUND_NOTIFICATION_ID = 1;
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
		// From Android 8 a foreground notification needs a channel and an icon.
		String channelId = getPackageName();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
					new NotificationChannel(channelId, getApplicationInfo().loadLabel(getPackageManager()), NotificationManager.IMPORTANCE_LOW));
		}
		try {
			startForeground(FOREGROUND_NOTIFICATION_ID, new NotificationCompat.Builder(this, channelId).setSmallIcon(getApplicationInfo().icon).build());
		} catch (RuntimeException e) {
			// Android 12 refuses it for a start from the background, and 14 without a manifest
			// foregroundServiceType; the service then runs in the background, as before.
			e.printStackTrace();
		}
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
