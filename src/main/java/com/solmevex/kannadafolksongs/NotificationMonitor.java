/*
 * Broadcast receiver that shows the message text from an incoming intent as a status-bar
 * notification with a custom layout, and tapping that notification opens SplashAct.
 * showNotification builds the notification and its PendingIntent. onReceive only extracts the
 * text, hands it over and swallows any failure.
 */
package com.solmevex.kannadafolksongs;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.RemoteViews;

import com.brabelor.pushnotification.android.GCMIntentService;

import java.util.Date;

/***
 * Receives notification from GCM.
 * 
 */
public class NotificationMonitor extends BroadcastReceiver {

	ConnectivityManager connectivityManager;
	NetworkInfo networkInfo;

	/**
	 * Displays a notification.
	 * 
	 * @param context
	 *            The application context.
	 * @param notificationText
	 *            The notification text
	 */
	@SuppressWarnings("deprecation")
	private static void showNotification(Context context, String notificationText) {
		// Get a reference to the NotificationManager:
		int mNotificationId = (int) new Date().getTime();
		long when = System.currentTimeMillis();

		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(ns);
		int icon = R.drawable.ic_launcher;

		Notification mNotification = new Notification(icon, notificationText,
				when);

		Intent notificationIntent = new Intent(context, SplashAct.class);
		notificationIntent
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// The time-based id is also the request code, so each notification gets its own
		// PendingIntent instead of reusing an earlier one built from the same intent.
		PendingIntent contentIntent = PendingIntent.getActivity(context,
				mNotificationId, notificationIntent, 0);

		RemoteViews contentView = new RemoteViews(context
				.getApplicationContext().getPackageName(),
				R.layout.custom_notification);
		contentView.setImageViewResource(R.id.notification_image,
				R.drawable.ic_launcher);
		contentView.setTextViewText(R.id.notification_text, notificationText);

		mNotification.contentView = contentView;
		mNotification.contentIntent = contentIntent;
		// FLAG_AUTO_CANCEL removes the notification once the user taps it.
		mNotification.flags |= Notification.FLAG_AUTO_CANCEL;

		// The id is the current time in milliseconds truncated to an int. A new id adds a separate
		// notification rather than replacing the last one.
		notificationManager.notify(mNotificationId, mNotification);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			// A null extras bundle, or any exception while building or posting the notification,
			// is caught and printed, so the broadcast does not crash the receiver.
			showNotification(context, intent.getExtras().getString(
					GCMIntentService.NOTIFICATION_MESSAGE));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
