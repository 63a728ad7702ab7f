// Part of the ad SDK stand-in for running the app on this machine.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** View holding a content native ad. */
public class NativeContentAdView extends NativeAdView {
    private View logoView, advertiserView;

    public NativeContentAdView(Context context) { super(context, null); }

    public NativeContentAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setLogoView(View v) { logoView = v; }
    public View getLogoView() { return logoView; }
    public void setAdvertiserView(View v) { advertiserView = v; }
    public View getAdvertiserView() { return advertiserView; }
}
