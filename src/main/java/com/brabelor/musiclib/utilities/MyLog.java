/*
 * Thin wrappers over android.util.Log at the debug, error and warning levels.
 */
package com.brabelor.musiclib.utilities;

import android.util.Log;

/**
 * The app's log, written through android.util.Log.
 */
public class MyLog {
    public static void d(String tag, String message) {
        // Only a String reaches String.valueOf here, so a null message is logged as the text
        // "null".
        Log.d(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }
}
