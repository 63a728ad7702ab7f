// Part of the ad SDK stand-in for running the app on this machine.
package com.google.android.gms.ads;

/** An ad request; the stand-in only records the child-directed flag. */
public final class AdRequest {
    private final boolean childDirected;

    private AdRequest(Builder b) { childDirected = b.childDirected; }

    public boolean isChildDirected() { return childDirected; }

    public static final class Builder {
        private boolean childDirected;

        public Builder tagForChildDirectedTreatment(boolean value) { childDirected = value; return this; }

        public AdRequest build() { return new AdRequest(this); }
    }
}
