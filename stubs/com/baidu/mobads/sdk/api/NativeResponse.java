package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;
import java.util.Map;

/** Stand-in for Baidu Mobads' native ad (com.baidu.mobads.sdk.api, on no registry): its content and events. */
public interface NativeResponse {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    List<String> getMultiPicUrls();

    String getBrandName();

    String getBaiduLogoUrl();

    String getVideoUrl();

    int getDuration();

    int getAdActionType();

    int getStyleType();

    String getECPMLevel();

    boolean isAdAvailable(android.content.Context context);

    void biddingSuccess(String price);

    void biddingFail(String reason, Map<String, Object> info);

    void recordImpression(View view);

    void registerViewForInteraction(View view, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener);

    /** The events of a shown native ad. */
    interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int code);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }
}
