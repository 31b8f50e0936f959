package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手全屏视频广告
 */
public class KuaishouFullScreenAd extends KuaishouBiddingAd {

    // 快手全屏视频广告
    public KsFullScreenVideoAd fullScreenVideoAd;

    public KuaishouFullScreenAd(Context context, AdSourceInfo adSourceInfo, PositionConfigBean.PositionConfigItem positionConfigItem,
                                AdCallback2 interactionListener, AdContainer adSourceItem, String adType) {
        super(context, adSourceInfo, positionConfigItem, interactionListener, adSourceItem, adType);
    }

    @Override
    public void loadAd() {
        runIfLoaderReady(()->{
            loadAd3();
        });
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable()
                && activity != null) {
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false) // 是否为横屏
                    .build();
            // 为Ad设置交互监听
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    String msg = text + StringDecoder.decode("");
                    if (interactionListener != null) {
                        interactionListener.onAdClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    String msg = text + StringDecoder.decode("");
                    if (interactionListener != null) {
                        interactionListener.onDismiss();
                        interactionListener.onAdClosed();
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    String msg = text + StringDecoder.decode("") + code
                            + StringDecoder.decode("") + extra;
                }

                @Override
                public void onVideoPlayEnd() {
                    String msg = text + StringDecoder.decode("");
                    if (interactionListener != null) {
                        interactionListener.onVideoEnd();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    String msg = text + StringDecoder.decode("");
                    if (interactionListener != null) {
                        interactionListener.onVideoStart();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    String msg = text + StringDecoder.decode("");
                    if (interactionListener != null) {
                        interactionListener.onSkippedVideo();
                    }
                }
            });
            //展示Ad
            fullScreenVideoAd.showFullScreenVideoAd(activity, playConfig);
        }
    }

    @Override
    public boolean isBiddingEnabled() {
        return true;
    }

    @Override
    public Object getAdInfo() throws Throwable {
        Field adInfoField = fullScreenVideoAd.getClass().getDeclaredField(
                StringDecoder.decode(""));
        adInfoField.setAccessible(true);
        AdInfo adInfo = (AdInfo) adInfoField.get(fullScreenVideoAd);
        return adInfo;
    }

    /**
     * 加载快手全屏视频广告
     */
    private void loadAd3() {
        //调用loadFullScreenVideoAd拉取Ad
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildSceneBuilder().build(),
                new KsLoadManager.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        String tip = text + StringDecoder.decode("") + code
                                + StringDecoder.decode("") + msg;
                        hideAd();
                        setError(code + StringDecoder.decode("") + msg);
                    }

                    @Override
                    public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> adList) {

                    }

                    @Override
                    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
                        String tip = text + StringDecoder.decode("");
                        //返回可用广告
                        if (null != adList && adList.size() > 0
                                && null != adList.get(0)) {
                            fullScreenVideoAd = adList.get(0);
                            parseExtras(fullScreenVideoAd.getMediaExtraInfo());
                            if (null != interactionListener) {
                                interactionListener.onAdLoaded();
                            }
                        } else {
                            hideAd();
                            setError(StringDecoder.decode(""));
                        }
                    }
                });
    }

}
