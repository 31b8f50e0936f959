/*
 * Loads one template-rendered native feed ad through the GDT NativeExpressAD SDK and passes its
 * events on to the inherited ad callback. loadAd sizes the ad to the host container and builds a
 * listener. On load, the listener keeps the first returned view in expressView, records its eCPM
 * and extras, and marks the adapter loaded. The bidding win and loss notifications,
 * attachExpressView and extractJson all work on that stored view. Before a successful load they do
 * nothing, or in extractJson's case they throw.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * 信息流模板渲染
 *
 */
public class NativeExpressAdWrapper extends GdtRewardVideoAdapter {
    /**
     * Set only by onADLoaded from the first ad in the list, so it stays null after a failed or
     * empty load, which the null checks below rely on.
     */
    public NativeExpressADView expressView;

    public NativeExpressAdWrapper(final Context context, final AdSourceInfo adSourceInfo,
                                  final PositionConfigBean.PositionConfigItem configId, final AdCallback2 callback,
                                  final AdContainer adContainer, String name) {
        super(context, adSourceInfo, configId, callback, adContainer, name);
    }

    @Override
    public void loadAd() {
        final NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(final AdError adError) {
                StringDecoder.decode("");
                reportBidResult("", 0, 3);
                resetOnNoAd();
                reportNoAd(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(final List<NativeExpressADView> list) {
                StringDecoder.decode("");
                // A null or empty list counts as a failed load: state is reset and onAdLoaded is
                // never called.
                if (list == null || list.isEmpty()) {
                    resetOnEmptyLoad();
                    return;
                }
                expressView = list.get(0);
                final AdData adData = expressView.getBoundData();
                // The price is recorded only when the view has bound data.
                if (null != adData) {
                    onPriceReceived(adData.getECPM(), adData.getECPMLevel());
                }
                applyExtras(expressView.getExtraInfo());
                // loaded is set before the callback fires, so a listener reacting to onAdLoaded
                // already sees the adapter as loaded.
                loaded = true;
                if (adCallback != null) {
                    adCallback.onAdLoaded();
                }
            }

            @Override
            public void onRenderSuccess(final NativeExpressADView nativeExpressADView) {
                // Render results are not forwarded, so callers learn of display only through
                // onADExposure.
                StringDecoder.decode("");
            }

            @Override
            public void onRenderFail(final NativeExpressADView nativeExpressADView) {
                StringDecoder.decode("");
            }

            @Override
            public void onADExposure(final NativeExpressADView nativeExpressADView) {
                StringDecoder.decode("");
                if (adCallback != null) {
                    adCallback.onAdExposure();
                }
            }

            @Override
            public void onADClicked(final NativeExpressADView view) {
                StringDecoder.decode("");
                if (adCallback != null) {
                    adCallback.onAdClicked();
                }
            }

            @Override
            public void onADClosed(final NativeExpressADView view) {
                StringDecoder.decode("");
                if (adCallback != null) {
                    adCallback.onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView view) {
                StringDecoder.decode("");
            }
        };
        final Context activity = getActivity();
        // Uses the current activity when there is one and falls back to the application context
        // otherwise.
        final Context context = activity != null ? activity : appContext;
        // Width in dp defaults to 320 and is replaced by the container's inner width once it is
        // laid out. For example, a 1080 px group with 24 px padding per side gives 1032 px, about
        // 344 dp at density 3. Before layout, getWidth returns 0, so px is not positive and 320
        // stays.
        int width = 320;
        if (adContainer != null && adContainer.getViewGroup() != null) {
            final ViewGroup group = adContainer.getViewGroup();
            int px = group.getWidth() - group.getPaddingLeft() - group.getPaddingRight();
            if (px > 0) {
                width = SizeUtils.px2dp(px);
            }
        }
        final NativeExpressAD expressAD;
        // With a cached bid result, the ad is built through the constructor that also takes that
        // string.
        if (TextUtils.isEmpty(cachedBidResult)) {
            //广告宽度，单位是dp
            expressAD = new NativeExpressAD(context, new ADSize(width, ADSize.AUTO_HEIGHT), AdSettings, listener);
        } else {
            expressAD =
                    new NativeExpressAD(context, new ADSize(width, ADSize.AUTO_HEIGHT), AdSettings, listener, cachedBidResult);
        }
        expressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0) // WIFI 环境下可以自动播放视频
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build());
        // Requests a single ad, matching onADLoaded, which uses only the first element.
        expressAD.loadAD(1);
    }

    /**
     * Registered as the teardown callback in attachExpressView, and does nothing before a load.
     */
    private void destroyExpressView() {
        if (expressView != null) {
            expressView.destroy();
        }
    }

    private void resetOnNoAd() {
        resetState();
    }

    private void resetOnEmptyLoad() {
        resetState();
    }
    @Override
    public Object getResult() throws Throwable {
        final JSONObject json = extractJson();
        return json;
    }
    @Override
    public boolean isBiddingEnabled() {
        return true;
    }
    public JSONObject extractJson() throws Throwable {
        // Reads four private fields in turn, the first two looked up on each object's own class
        // and the last two on the superclass. A null at any of the first three steps fails at
        // getClass(), and a final value that is not a JSONObject throws ClassCastException; both
        // propagate through getResult.
        final Object o = ReflectUtil.getFieldValue(expressView, expressView.getClass(), StringDecoder.decode(""));
        final Object o2 = ReflectUtil.getFieldValue(o, o.getClass(), StringDecoder.decode(""));
        final Object o3 =
                ReflectUtil.getFieldValue(o2, o2.getClass().getSuperclass(), StringDecoder.decode(""));
        final Object o4 =
                ReflectUtil.getFieldValue(o3, o3.getClass().getSuperclass(), StringDecoder.decode(""));
        return (JSONObject) o4;
    }
    @Override
    public void loadBiddingAd() {
        //竞胜回调
        if (expressView != null) {
            // Sends the inherited price as the winning price, and nothing if no ad was loaded.
            expressView.sendWinNotification(price);
        }
    }

    @Override
    public void sendAdReport(final String failureUrl, final int bidPrice) {
        if (expressView != null) {
            final String message =
                    StringDecoder.decode("") + tokenMacro().getSourceType() + StringDecoder.decode("") + AdSettings + StringDecoder.decode("") + failureUrl + StringDecoder.decode("") + bidPrice;
            expressView.sendLossNotification(bidPrice, 1, failureUrl);
        }
    }

    @Override
    public void attachExpressView(final Activity activity) {
        // Skips a view that already has a parent, so repeated calls do not add it twice, which
        // Android would reject.
        if (null != expressView && expressView.getParent() == null && null != adContainer) {
            final ViewGroup container = adContainer.getViewGroup();
            if (container != null) {
                // Rendering starts before the view is added to the hierarchy.
                expressView.render();
                final FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // The wrapper spans the container width, wraps its height, and centres the
                // wrap_content ad inside it.
                final FrameLayout frameLayout = new FrameLayout(activity);
                frameParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                container.addView(frameLayout, frameParams);
                final FrameLayout.LayoutParams expressParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                expressParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                frameLayout.addView(expressView, expressParams);
                // Passes the wrapper, the ad view and destroyExpressView to AdViewUtils, which
                // holds the teardown callback.
                AdViewUtils.attach(frameLayout, expressView, () -> destroyExpressView());
            }
        }
    }
}
