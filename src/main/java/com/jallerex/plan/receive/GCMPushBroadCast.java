/*
 * Builds and posts a status-bar notification whose text is the "alert" extra of the broadcast this
 * receiver gets. onReceive hands that message to showNotification. showNotification fetches the
 * notification manager once, creates a channel named after the app on Android 8 and later, and
 * posts a notification that opens the app's launch activity when tapped.
 */
package com.jallerex.plan.receive;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;


public class GCMPushBroadCast extends BroadcastReceiver {

	protected static int notificationId = 0x20d;
	protected static int requestCode = 0x22b;
	protected NotificationManager notificationManager = null;

	@SuppressWarnings("deprecation")
	public void showNotification(Context context, String message, boolean wakeOnLockScreen) {
		// The manager is kept in the field after the first call, so later broadcasts to the same
		// receiver instance reuse it.
		if (notificationManager == null) {
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		try {
			String applicationName = (String) context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
			String packageName = context.getApplicationInfo().packageName;
			Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// The channel id is the package name, and the builder below passes that same id so
				// the notification lands in this channel on Android 8 and later.
				notificationManager.createNotificationChannel(new NotificationChannel(packageName, applicationName, NotificationManager.IMPORTANCE_DEFAULT));
			}
			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, packageName)
					.setSmallIcon(context.getApplicationInfo().icon)
					.setSound(alarmSound)
					.setWhen(System.currentTimeMillis())
					.setAutoCancel(true);
			Intent startActivityIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
			// The notification id also serves as the request code, and FLAG_UPDATE_CURRENT makes
			// each new notification refresh the same pending intent rather than add another.
			PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, startActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			notificationBuilder.setContentTitle(applicationName);
			notificationBuilder.setTicker(message);
			notificationBuilder.setContentText(message);
			notificationBuilder.setContentIntent(contentIntent);
			Notification notification = notificationBuilder.build();

			// Because the id is fixed, each new message replaces the notification already shown
			// instead of stacking beside it.
			notificationManager.notify(notificationId, notification);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("info", "gcmpush onreceive");
		String message = intent.getStringExtra("alert");
		boolean wakeOnLockScreen = true;
		showNotification(context, message, wakeOnLockScreen);
	}

}
