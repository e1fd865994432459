/*
 * Handles system-dialog-closing broadcasts by reading their "reason" extra. A home-key press
 * starts LockService when the cached "v3_lock_service" flag is set, and the other known reasons
 * are only logged.
 */
package com.jallerex.plan.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jallerex.plan.service.LockService;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.utils.UIUtils;

@Deprecated
public class HomeWatcherReceiver extends BroadcastReceiver {
	private static final String TAG = "MainActivity";
	private static final String EXTRA_REASON = "reason";
	private static final String REASON_RECENT_APPS = "recentapps";
	private static final String REASON_HOME_KEY = "homekey";
	private static final String REASON_LOCK = "lock";
	private static final String REASON_ASSIST = "assist";

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		LogUtils.log(TAG, "onReceive: action: " + action);
		// Only ACTION_CLOSE_SYSTEM_DIALOGS is inspected; any other action is logged and otherwise
		// ignored.
		if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
			String reason = intent.getStringExtra(EXTRA_REASON);
			LogUtils.log(TAG, "reason: " + reason);
			if (REASON_HOME_KEY.equals(reason)) {
				LogUtils.log(TAG, "homekey");
				// Starting the service while it already runs only calls onStartCommand again, and
				// LockService's startTimer creates its timer only when none exists, so repeated
				// home presses keep a single timer.
				if (CacheUtils.getBoolean(UIUtils.getAppContext(), "v3_lock_service")) {
					Intent service = new Intent(UIUtils.getAppContext(), LockService.class);
					UIUtils.getAppContext().startService(service);
				}
			}
			else if (REASON_RECENT_APPS.equals(reason)) {
				LogUtils.log(TAG, "long press home key or activity switch");
			}
			else if (REASON_LOCK.equals(reason)) {
				LogUtils.log(TAG, "lock");
			}
			else if (REASON_ASSIST.equals(reason)) {
				LogUtils.log(TAG, "assist");
			}
		}
	}
}
