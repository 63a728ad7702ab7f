// Part of the ad SDK stand-in for running the app on this machine.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.ColorDrawable;

/** Placeholder content native ad. */
public class NativeContentAd extends NativeAd {
    private final Image logo = new Image(new ColorDrawable(0xFF90A4AE));

    public NativeContentAd() { super("Open"); }

    public Image getLogo() { return logo; }
    public String getAdvertiser() { return "Stand-in advertiser"; }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
