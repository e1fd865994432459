/*
 * Tracks screen-on, screen-off and unlock events for one listener. startObserving stores the
 * listener, registers an inner receiver for the three broadcasts and reports the current screen
 * state at once, because the broadcasts only arrive on later changes. stopObserving unregisters
 * that receiver, so it belongs after a matching startObserving.
 */
package com.jallerex.plan.receive;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

public class ScreenObserver {
	public interface ScreenStateListener {
		public void onScreenOn();

		public void onUserPresent();

		public void onScreenOff();
	}

	private Context context;
	private ScreenBroadcastReceiver screenReceiver;
	private ScreenStateListener listener;

	public ScreenObserver(Context context) {
		this.context = context;
		screenReceiver = new ScreenBroadcastReceiver();
	}

	
	/**
	 * Reads the live state from PowerManager, which can only yield on or off, so this initial
	 * report never calls onUserPresent.
	 */
	@SuppressLint("NewApi") private void notifyScreenState() {
		if (context == null)
			return;

		PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		if (powerManager.isScreenOn()) {
			if (listener != null)
				listener.onScreenOn();
		} else {
			if (listener != null)
				listener.onScreenOff();
		}
	}

	private void registerScreenReceiver() {
		if (context == null)
			return;
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		context.registerReceiver(screenReceiver, filter);
	}

	private void unregisterScreenReceiver() {
		if (context == null)
			return;
		context.unregisterReceiver(screenReceiver);
	}

	public void startObserving(ScreenStateListener listener) {
		// The listener is stored before registering so that both the receiver and the initial
		// report below reach it.
		this.listener = listener;
		registerScreenReceiver();
		notifyScreenState();
	}

	public void stopObserving() {
		unregisterScreenReceiver();
	}

	private class ScreenBroadcastReceiver extends BroadcastReceiver {
		private String lastAction = null;

		@Override
		public void onReceive(Context context, Intent intent) {
			// Dispatches to whichever listener was last passed to startObserving.
			lastAction = intent.getAction();
			if (Intent.ACTION_SCREEN_ON.equals(lastAction)) {
				listener.onScreenOn();
			} else if (Intent.ACTION_SCREEN_OFF.equals(lastAction)) {
				listener.onScreenOff();
			} else if (Intent.ACTION_USER_PRESENT.equals(lastAction)) {
				listener.onUserPresent();
			}
		}
	}
}
