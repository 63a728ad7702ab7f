// Part of the push-messaging (GCM) stand-in for running the app on this machine.
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the push service's broadcasts and starts the app's GCMBaseIntentService subclass
 * with the same action and extras. Push messages carry the sender in the extra "from".
 */
public class GCMBroadcastReceiver extends BroadcastReceiver {
    public static final String EXTRA_FROM = "from";

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(intent.getAction());
        if (intent.getExtras() != null) {
            service.putExtras(intent.getExtras());
        }
        service.setClassName(context, getGCMIntentServiceClassName(context));
        context.startService(service);
    }

    /** Class name of the app's push service; by default the package's GCMIntentService. */
    protected String getGCMIntentServiceClassName(Context context) {
        return context.getPackageName() + ".GCMIntentService";
    }

    /** Lets the stand-in ask an app's receiver subclass for its service. */
    final String serviceClassName(Context context) {
        return getGCMIntentServiceClassName(context);
    }
}
