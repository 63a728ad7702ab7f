// Part of the push-messaging (GCM) stand-in for running the app on this machine.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;

/**
 * Stands in for the push server: delivers a message to the app on this machine. Not part of
 * any real push API. The message goes as a RECEIVE intent (extras "message" and "from") through
 * the app's push service (found as GCMRegistrar finds it), synchronously, on the caller's thread.
 */
public final class StubPushSender {
    public static final String SENDER = "stub-push-sender";

    private StubPushSender() {
    }

    /** Returns false if the app has no push service to take the message. */
    public static boolean send(Context context, String message) {
        Intent intent = new Intent(GCMBaseIntentService.ACTION_RECEIVE);
        intent.putExtra("message", message);
        intent.putExtra(GCMBroadcastReceiver.EXTRA_FROM, SENDER);
        return GCMRegistrar.deliver(context, intent);
    }
}
