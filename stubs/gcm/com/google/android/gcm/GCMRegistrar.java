// Part of the push-messaging (GCM) stand-in for running the app on this machine.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.List;
import java.util.UUID;

/**
 * Registration with the push service, done on this machine: register() makes a registration
 * id ("stub-" + a random UUID), stores it in the stand-in's own preference file and, at once
 * (synchronously), runs a REGISTRATION intent through the app's push service, so that its
 * onRegistered is called and getRegistrationId answers right after register().
 *
 * The app's push service (a GCMBaseIntentService subclass) is the one named by the app's
 * GCMBroadcastReceiver subclass, which the manifest registers for the RECEIVE action.
 */
public final class GCMRegistrar {
    public static final String PREFERENCES = "com.google.android.gcm";
    public static final String PROPERTY_REG_ID = "regId";
    private static final String TAG = "GCMRegistrar";

    private GCMRegistrar() {
    }

    public static void checkDevice(Context context) {
        // every device here can take push messages
    }

    public static void checkManifest(Context context) {
        // nothing to check on this machine
    }

    public static String getRegistrationId(Context context) {
        return prefs(context).getString(PROPERTY_REG_ID, "");
    }

    public static void register(Context context, String... senderIds) {
        String regId = "stub-" + UUID.randomUUID();
        setRegistrationId(context, regId);
        Intent intent = new Intent(GCMBaseIntentService.ACTION_REGISTRATION);
        intent.putExtra(GCMBaseIntentService.EXTRA_REGISTRATION_ID, regId);
        deliver(context, intent);
    }

    public static void onDestroy(Context context) {
        // no receiver of the stand-in's own to unregister
    }

    static void setRegistrationId(Context context, String regId) {
        prefs(context).edit().putString(PROPERTY_REG_ID, regId).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Runs the intent through a new instance of the app's push service; false if there is none. */
    static boolean deliver(Context context, Intent intent) {
        String name = findServiceClassName(context);
        try {
            GCMBaseIntentService service = (GCMBaseIntentService) Class.forName(name).getDeclaredConstructor().newInstance();
            service.attach(context.getApplicationContext());
            service.dispatch(context, intent);
            return true;
        } catch (ReflectiveOperationException | ClassCastException | NullPointerException e) {
            Log.w(TAG, "no push service " + name + ": " + e);
            return false;
        }
    }

    static String findServiceClassName(Context context) {
        try {
            Intent probe = new Intent(GCMBaseIntentService.ACTION_RECEIVE).setPackage(context.getPackageName());
            List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(probe, 0);
            for (ResolveInfo info : receivers) {
                Class<?> c = Class.forName(info.activityInfo.name);
                if (GCMBroadcastReceiver.class.isAssignableFrom(c)) {
                    return ((GCMBroadcastReceiver) c.getDeclaredConstructor().newInstance()).serviceClassName(context);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "receiver look-up failed: " + e);
        }
        return null;
    }
}
