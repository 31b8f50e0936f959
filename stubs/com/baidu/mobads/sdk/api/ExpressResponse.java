package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * Stand-in for Baidu Mobads' express (template) ad (com.baidu.mobads.sdk.api, on no registry). Its view is an
 * empty frame; render reports success, and binding it to an activity reports its exposure.
 */
public class ExpressResponse {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String adPlaceId;
    private ExpressInteractionListener listener;
    private View adView;

    ExpressResponse(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onAdRenderSuccess(adView, 0, 0);
            }
        });
    }

    public View getExpressAdView() {
        return adView;
    }

    public void bindInteractionActivity(Activity activity) {
        if (adView == null) {
            adView = new FrameLayout(activity);
        }
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onAdExposed();
            }
        });
    }

    public boolean isAdAvailable() {
        return true;
    }

    public int getStyleType() {
        return 0;
    }

    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(String price) {
    }

    public void biddingFail(String reason, Map<String, Object> info) {
    }

    @Override
    public String toString() {
        return "ExpressResponse(" + adPlaceId + ")";
    }

    /** The events of an express ad. */
    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String msg, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }
}
