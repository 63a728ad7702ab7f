// Part of the ad SDK stand-in for running the app on this machine.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;

import java.util.Collections;
import java.util.List;

/** Assets shared by both native ad formats, filled with placeholder values. */
public abstract class NativeAd {
    private final String callToAction;
    private final List<Image> images = Collections.singletonList(new Image(new ColorDrawable(0xFFB0BEC5)));
    private final VideoController videoController = new VideoController();

    NativeAd(String callToAction) { this.callToAction = callToAction; }

    public String getHeadline() { return "Sample ad"; }
    public String getBody() { return "Placeholder ad from the ad stand-in"; }
    public String getCallToAction() { return callToAction; }
    public List<Image> getImages() { return images; }
    public VideoController getVideoController() { return videoController; }

    /** An ad image; the stand-in wraps a plain colour drawable. */
    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) { this.drawable = drawable; }

        public Drawable getDrawable() { return drawable; }
    }
}
