/* Stand-in for Google Mobile Ads VideoOptions: built by its Builder; no video is ever shown, so the options are not kept. */
package com.google.android.gms.ads;

public final class VideoOptions {
    VideoOptions() {
    }

    public static final class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
