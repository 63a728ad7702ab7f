// Part of the push-messaging (GCM) stand-in for running the app on this machine.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Base of the app's push service. Intents from the push service are dispatched to the
 * callbacks: REGISTRATION (extra "registration_id", "unregistered" or "error") and RECEIVE.
 * The stand-in also runs the dispatch directly on a fresh instance (see GCMRegistrar and
 * StubPushSender), as nothing on this machine starts services for real.
 */
public abstract class GCMBaseIntentService extends IntentService {
    public static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    public static final String EXTRA_REGISTRATION_ID = "registration_id";
    public static final String EXTRA_UNREGISTERED = "unregistered";
    public static final String EXTRA_ERROR = "error";
    private static final String TAG = "GCMBaseIntentService";

    protected GCMBaseIntentService() {
        this("GCMIntentService");
    }

    protected GCMBaseIntentService(String name) {
        super(name);
    }

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);

    protected abstract void onMessage(Context context, Intent intent);

    protected abstract void onError(Context context, String errorId);

    @Override
    protected final void onHandleIntent(Intent intent) {
        dispatch(getApplicationContext(), intent);
    }

    /** Runs the callback that the intent's action and extras call for. */
    final void dispatch(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (ACTION_REGISTRATION.equals(action)) {
            String regId = intent.getStringExtra(EXTRA_REGISTRATION_ID);
            if (regId != null) {
                GCMRegistrar.setRegistrationId(context, regId);
                onRegistered(context, regId);
            } else if (intent.getStringExtra(EXTRA_UNREGISTERED) != null) {
                String old = GCMRegistrar.getRegistrationId(context);
                GCMRegistrar.setRegistrationId(context, "");
                onUnregistered(context, old);
            } else {
                onError(context, String.valueOf(intent.getStringExtra(EXTRA_ERROR)));
            }
        } else if (ACTION_RECEIVE.equals(action)) {
            onMessage(context, intent);
        } else {
            Log.w(TAG, "ignored intent with action " + action);
        }
    }

    /** Gives an instance made outside the system a context, so that its own getters work. */
    final void attach(Context context) {
        attachBaseContext(context);
    }
}
