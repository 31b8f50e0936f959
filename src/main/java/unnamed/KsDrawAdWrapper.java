/*
 * Loads one Kuaishou draw ad through the SDK's load manager and adapts it to the base bidding ad's
 * callbacks. loadAd hands loadDrawAd2 to runIfLoaderReady. On success the first ad is kept in
 * drawAd, its media extras are parsed, and an interaction listener is built that passes clicks and
 * shows on to adListener. attachDrawView depends on a finished load, because it needs both drawAd
 * and interactionListener, and it places the ad's draw view in the container. getAdInfo reads the
 * first AdInfo from the loaded ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手信息流封装类
 */
public class KsDrawAdWrapper extends KuaishouBiddingAd {

    /**
     * Set only by a successful load and null before that, so attachDrawView does nothing until
     * then and getAdInfo throws.
     */
    public KsDrawAd drawAd;

    /**
     * Created in the same load callback as drawAd and applied again in attachDrawView.
     */
    public KsDrawAd.AdInteractionListener interactionListener;

    public KsDrawAdWrapper(Context context, AdSourceInfo sourceInfo, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback2 adListener, AdContainer adContainer, String scenesTag) {
        super(context, sourceInfo, positionConfigItem, adListener, adContainer, scenesTag);
    }

    @Override
    public Object getAdInfo() throws Throwable {
        // the ad template is only reachable through a private field of the SDK's draw ad
        Field mField = drawAd.getClass().getDeclaredField(StringDecoder.decode(""));
        mField.setAccessible(true);
        AdTemplate mFieldData = (AdTemplate) mField.get(drawAd);
        // Returns the first AdInfo, or null when the template is null or its list is empty.
        return mFieldData != null && mFieldData.adInfoList.size() > 0 ? mFieldData.adInfoList.get(0) : null;
    }

    @Override
    public void loadAd() {
        // The request is built in loadDrawAd2 and passed to runIfLoaderReady rather than called
        // directly.
        runIfLoaderReady(this::loadDrawAd2);
    }

    @Override
    public boolean isBiddingEnabled() {
        // Always true, so this source takes part in bidding.
        return true;
    }

    @Override
    public void attachDrawView(Activity activity) {
        // The parent check stops the same view from being added twice, because Android's addView
        // throws for a child that already has a parent.
        if (drawAd != null && activity != null && drawAd.getDrawView(activity).getParent() == null) {
            if (adContainer != null && adContainer.getContainerView() != null) {
                // The listener is set again before the view is attached, so that events keep
                // reaching adListener.
                drawAd.setAdInteractionListener(interactionListener);
                adContainer.getContainerView().addView(drawAd.getDrawView(activity));
            }
        }
    }

    private void loadDrawAd2() {
        KsLoadManager.DrawAdListener mAdListener = new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(final int code, final String msg) {
                String errorMessage = StringDecoder.decode("") + code + StringDecoder.decode("") + msg;
                // On an SDK error both hooks run: onAdRequestError first, then handleLoadError
                // with the code and message joined.
                onAdRequestError();
                handleLoadError(code + StringDecoder.decode("") + msg);
            }

            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> drawAdList) {
                StringDecoder.decode("");
                // A null list, an empty list or a null first element counts as a failed load. Only
                // the first ad is used and any others are ignored.
                if (drawAdList == null || drawAdList.size() <= 0 || drawAdList.get(0) == null) {
                    onAdRequestError();
                    handleLoadError(StringDecoder.decode(""));
                } else {
                    drawAd = drawAdList.get(0);
                    // Extras are parsed before the listener is set up or success is reported.
                    parseExtras(drawAd.getMediaExtraInfo());
                    interactionListener = new KsDrawAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            StringDecoder.decode("");
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onVideoPlayStart() {
                            StringDecoder.decode("");
                        }

                        @Override
                        public void onVideoPlayPause() {
                            StringDecoder.decode("");
                        }

                        @Override
                        public void onVideoPlayResume() {
                            StringDecoder.decode("");
                        }

                        @Override
                        public void onVideoPlayError() {
                            StringDecoder.decode("");
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            StringDecoder.decode("");
                        }

                        @Override
                        public void onAdShow() {
                            StringDecoder.decode("");
                            if (adListener != null) {
                                // Shows are reported through sceneIdOnShow. Video play events are
                                // received here but not passed to adListener.
                                adListener.sceneIdOnShow();
                            }
                        }
                    };
                    drawAd.setAdInteractionListener(interactionListener);
                    if (adListener != null) {
                        // onAdLoaded fires only after drawAd and the listener are both set, so the
                        // caller can attach the view at once.
                        adListener.onAdLoaded();
                    }
                }
            }
        };
        KsLoadManager manager = KsAdSDK.getLoadManager();
        // The scene comes from the base class's buildSceneBuilder. loadDrawAd answers
        // asynchronously through mAdListener.
        KsScene.Builder builderLoadDraw = buildSceneBuilder();
        KsScene sceneLoadDraw = builderLoadDraw.build();
        manager.loadDrawAd(sceneLoadDraw, mAdListener);
    }


}
