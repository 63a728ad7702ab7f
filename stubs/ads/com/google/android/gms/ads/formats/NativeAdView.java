// Part of the ad SDK stand-in for running the app on this machine.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Base of the native ad views: remembers the asset views and the bound ad. */
public abstract class NativeAdView extends FrameLayout {
    private View headlineView, imageView, bodyView, callToActionView;
    private NativeAd nativeAd;

    NativeAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setHeadlineView(View v) { headlineView = v; }
    public View getHeadlineView() { return headlineView; }
    public void setImageView(View v) { imageView = v; }
    public View getImageView() { return imageView; }
    public void setBodyView(View v) { bodyView = v; }
    public View getBodyView() { return bodyView; }
    public void setCallToActionView(View v) { callToActionView = v; }
    public View getCallToActionView() { return callToActionView; }

    public void setNativeAd(NativeAd ad) { nativeAd = ad; }
    public NativeAd getNativeAd() { return nativeAd; }
}
