/*
 * Per-context helper that checks for a connected network, reads and writes typed values in the
 * app's default shared preferences, and shows an OK dialog or a short toast. Every method except
 * the overloads that take their own context uses the context given to the constructor.
 */
package com.brabelor.musiclib.utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.widget.Toast;

/**
 * Network check, the default shared preferences, and plain dialogs and toasts.
 */
public class Utilities {
    Context context;

    public Utilities(Context context) {
        this.context = context;
    }

    public boolean isOnline() {
        return isOnline(context);
    }

    public boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private SharedPreferences preferences() {
        // Looked up again on each call; the default preferences are one file per app, so every
        // Utilities instance sees the same values.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getFromPreferences(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    /**
     * Each getter must match the type saved under its key; reading another type's value throws
     * ClassCastException.
     */
    public boolean getFromPreferences(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public long getFromPreferences(String key, long defaultValue) {
        return preferences().getLong(key, defaultValue);
    }

    public void saveInPreferences(String key, String value) {
        // commit writes to disk synchronously and blocks the calling thread until it is done.
        preferences().edit().putString(key, value).commit();
    }

    public void saveInPreferences(String key, boolean value) {
        preferences().edit().putBoolean(key, value).commit();
    }

    public void saveInPreferences(String key, long value) {
        preferences().edit().putLong(key, value).commit();
    }

    /**
     * Uses the context passed in, not the stored one, since a dialog needs an activity context;
     * the title comes from AppConstants.DialogTitle.
     */
    public void showAlertDialog(String message, Context context) {
        new AlertDialog.Builder(context).setTitle(AppConstants.DialogTitle)
                .setMessage(message).setPositiveButton("OK", null).show();
    }

    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
