// Part of the ad SDK stand-in for running the app on this machine.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.ColorDrawable;

/** Placeholder app-install native ad. */
public class NativeAppInstallAd extends NativeAd {
    private final Image icon = new Image(new ColorDrawable(0xFF90A4AE));

    public NativeAppInstallAd() { super("Install"); }

    public Image getIcon() { return icon; }
    public String getPrice() { return "Free"; }
    public String getStore() { return "Store"; }
    public Double getStarRating() { return 4.0; }

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
