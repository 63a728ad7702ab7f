// Part of the ad SDK stand-in for running the app on this machine.
package com.google.android.gms.ads;

/** Video state of an ad; placeholder ads never have video. */
public final class VideoController {
    private VideoLifecycleCallbacks callbacks;

    public VideoController() {}

    public boolean hasVideoContent() { return false; }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) { this.callbacks = callbacks; }
    public VideoLifecycleCallbacks getVideoLifecycleCallbacks() { return callbacks; }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {}
    }
}
