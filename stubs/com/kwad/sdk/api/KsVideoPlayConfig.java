package com.kwad.sdk.api;

/** Stand-in for Kuaishou's video play options (com.kwad.sdk.api, on no registry). */
public class KsVideoPlayConfig {
    private boolean videoSoundEnable = true;

    private KsVideoPlayConfig() {
    }

    public void setVideoSoundEnable(boolean enable) {
        videoSoundEnable = enable;
    }

    public boolean isVideoSoundEnable() {
        return videoSoundEnable;
    }

    public static class Builder {
        public Builder showLandscape(boolean landscape) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
