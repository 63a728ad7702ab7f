package com.brabelor.pushnotification.android;

import android.content.Context;
import android.content.Intent;

import com.brabelor.musiclib.utilities.MyLog;
import com.google.android.gcm.GCMBaseIntentService;

/**
 * The app's push service. A push message's text is handed on as the app's own message broadcast
 * (action ACTION_MESSAGE, limited to the app's package, text under NOTIFICATION_MESSAGE), which
 * the app's NotificationMonitor shows as a notification.
 */
public class GCMIntentService extends GCMBaseIntentService {
    /** Extra key of the message text in the app's message broadcast (and accepted in a push). */
    public static final String NOTIFICATION_MESSAGE = "com.brabelor.pushnotification.android.NOTIFICATION_MESSAGE";
    /** Preference keys that SplashAct saves: the app's icon, its name and its first screen. */
    public static final String APP_ICON_RES_ID = "com.brabelor.pushnotification.android.APP_ICON_RES_ID";
    public static final String APP_NAME = "com.brabelor.pushnotification.android.APP_NAME";
    public static final String FIRST_CLASS = "com.brabelor.pushnotification.android.FIRST_CLASS";

    /** Action of the app's message broadcast; not the push service's RECEIVE, which GCMReceiver takes. */
    public static final String ACTION_MESSAGE = "com.brabelor.pushnotification.android.MESSAGE";
    private static final String TAG = "GCMIntentService";

    public GCMIntentService() {
        super("GCMIntentService");
    }

    @Override
    protected void onRegistered(Context context, String regId) {
        MyLog.d(TAG, "registered with id " + regId);
    }

    @Override
    protected void onUnregistered(Context context, String regId) {
        MyLog.d(TAG, "unregistered id " + regId);
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        String message = intent.getStringExtra("message");
        if (message == null) {
            message = intent.getStringExtra(NOTIFICATION_MESSAGE);
        }
        if (message == null) {
            MyLog.w(TAG, "push message without text, ignored");
            return;
        }
        MyLog.d(TAG, "message: " + message);
        Intent broadcast = new Intent(ACTION_MESSAGE);
        broadcast.setPackage(context.getPackageName());
        broadcast.putExtra(NOTIFICATION_MESSAGE, message);
        context.sendBroadcast(broadcast);
    }

    @Override
    protected void onError(Context context, String errorId) {
        MyLog.e(TAG, "push error: " + errorId);
    }
}
