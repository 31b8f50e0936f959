package com.xiang.yun.component.views.banner_render;

import android.view.ViewGroup;

/**
 * Stand-in for the in-house ad SDK's render of a native ad's banner image (com.xiang.yun, on no
 * registry). The stand-in SDK serves no banner, so this draws nothing.
 */
public class AdvancedBannerRender {
    public AdvancedBannerRender(ViewGroup container) {
    }

    public AdvancedBannerRender(ViewGroup container, int cornerRadiusPx) {
    }

    public void setImageStyle(int imageStyle) {
    }

    public void setVideoMode(int videoMode) {
    }
}
