package com.brabelor.musiclib.helper;

import android.content.Context;

import com.brabelor.musiclib.utilities.MyLog;

/**
 * Records the app's analytics events and screen starts and stops. No analytics service can be
 * reached from here, so each one goes to the log.
 */
public class AnalyticsHelper {
    private static final String TAG = "Analytics";
    private static AnalyticsHelper instance;

    public static AnalyticsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsHelper();
        }
        return instance;
    }

    public void TrackEvent(String category, String action, String label, Long value) {
        MyLog.d(TAG, "event " + category + " / " + action + " / " + label
                + (value != null ? " / " + value : ""));
    }

    public void onStart(String trackingId, String screen) {
        MyLog.d(TAG, "start " + screen + " (" + trackingId + ")");
    }

    public void onStop(String screen) {
        MyLog.d(TAG, "stop " + screen);
    }
}
