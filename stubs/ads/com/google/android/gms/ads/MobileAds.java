// Part of the ad SDK stand-in for running the app on this machine.
package com.google.android.gms.ads;

import android.content.Context;

/** SDK entry point; initialisation has nothing to do in the stand-in. */
public final class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context, String appId) {}
}
