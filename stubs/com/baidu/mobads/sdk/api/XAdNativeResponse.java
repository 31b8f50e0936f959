package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Baidu Mobads' native ad (com.baidu.mobads.sdk.api, on no registry). It has no content: its
 * texts and image addresses are empty, and once bound to a view it reports its exposure.
 */
public class XAdNativeResponse implements NativeResponse {
    private final String adPlaceId;
    private boolean exposed;

    XAdNativeResponse(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getDesc() {
        return "";
    }

    @Override
    public String getIconUrl() {
        return "";
    }

    @Override
    public String getImageUrl() {
        return "";
    }

    @Override
    public List<String> getMultiPicUrls() {
        return Collections.emptyList();
    }

    @Override
    public String getBrandName() {
        return "";
    }

    @Override
    public String getBaiduLogoUrl() {
        return "";
    }

    @Override
    public String getVideoUrl() {
        return "";
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getAdActionType() {
        return 1;
    }

    @Override
    public int getStyleType() {
        return 0;
    }

    @Override
    public String getECPMLevel() {
        return "";
    }

    @Override
    public boolean isAdAvailable(Context context) {
        return true;
    }

    @Override
    public void biddingSuccess(String price) {
    }

    @Override
    public void biddingFail(String reason, Map<String, Object> info) {
    }

    @Override
    public void recordImpression(View view) {
        exposed = true;
    }

    @Override
    public void registerViewForInteraction(View view, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        if (listener != null && !exposed) {
            exposed = true;
            new Handler(Looper.getMainLooper()).post(listener::onADExposed);
        }
    }

    public void preloadVideoMaterial() {
    }

    @Override
    public String toString() {
        return "XAdNativeResponse(" + adPlaceId + ")";
    }
}
