// Part of the ad SDK stand-in for running the app on this machine.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** View holding an app-install native ad. */
public class NativeAppInstallAdView extends NativeAdView {
    private View iconView, priceView, starRatingView, storeView;
    private MediaView mediaView;

    public NativeAppInstallAdView(Context context) { super(context, null); }

    public NativeAppInstallAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * These setters only store views; the real SDK also tracks clicks and impressions on
     * registered asset views.
     */
    public void setIconView(View v) { iconView = v; }
    public View getIconView() { return iconView; }
    public void setPriceView(View v) { priceView = v; }
    public View getPriceView() { return priceView; }
    public void setStarRatingView(View v) { starRatingView = v; }
    public View getStarRatingView() { return starRatingView; }
    public void setStoreView(View v) { storeView = v; }
    public View getStoreView() { return storeView; }
    public void setMediaView(MediaView v) { mediaView = v; }
    public MediaView getMediaView() { return mediaView; }
}
