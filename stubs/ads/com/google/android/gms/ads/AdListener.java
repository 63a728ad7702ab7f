// Part of the ad SDK stand-in for running the app on this machine.
package com.google.android.gms.ads;

/** Receives ad lifecycle events; every method is a no-op by default. */
public abstract class AdListener {
    public void onAdClosed() {}
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdLoaded() {}
    public void onAdOpened() {}
}
