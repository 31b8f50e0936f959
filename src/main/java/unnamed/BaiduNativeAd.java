/*
 * Adapts a Baidu NativeResponse to the NativeAdItem contract by mapping the response's fields onto
 * the item's getters. The image list and the video view are built on first request and cached, and
 * the video view needs the context passed to the constructor. Interaction starts in prepareView,
 * which may call onExposure. onExposure registers the views with the response, and the response's
 * listener then feeds exposures, clicks and exposure failures back through reportExposure,
 * performClick and reportError.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.xiang.yun.major.adunit.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends NativeAdItem<NativeResponse> {

    /**
     * Read only by getAdView to build the video view; while it is null no video view is created.
     */
    public Context context;
    /**
     * Built on the first successful getAdView call and returned unchanged on later calls.
     */
    public XNativeView videoView;

    public BaiduNativeAd(Context context, NativeResponse data, AdCallback2 interactionListener) {
        super(data, interactionListener);
        setContext(context);
    }

    @Override
    public String getTitle() {
        // Returns the response's description text.
        return data.getDesc();
    }

    @Override
    public String getDescription() {
        // Returns the response's icon URL.
        return data.getIconUrl();
    }

    @Override
    public String getCallToAction() {
        String logoMessage = StringDecoder.decode("") + data.getBaiduLogoUrl();
        // Returns the response's Baidu logo URL.
        return data.getBaiduLogoUrl();
    }

    @Override
    public String getIconUrl() {
        // Picks a string resource by isVideo(): the download label when the action type is 2,
        // otherwise the detail label.
        return SdkInitializer.getAppContext().getResources().getString(isVideo() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail);
    }

    @Override
    public String getBrandName() {
        return data.getTitle();
    }

    @Override
    public String getAppName() {
        return data.getBrandName();
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.xysdk_module_baidu_ad_logo;
    }

    @Override
    public boolean isVideo() {
        // True only for action type 2; getIconUrl also uses this to choose its label.
        return data.getAdActionType() == 2;
    }

    @Override
    public void bindView() {

    }

    @Override
    public void prepareView(@NonNull ViewGroup adContainer, @NonNull View clickContainer) {
        // Registers the single click view only when the base class lacks the looked-up method
        try {
            // Looks up a base-class method that takes (ViewGroup, List). If it is found nothing is
            // registered here. Only on NoSuchMethodException is clickContainer wrapped in a
            // one-element list and passed to onExposure.
            NativeAdItem.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            StringDecoder.decode("");
            List<View> viewList = new ArrayList<>();
            viewList.add(clickContainer);
            onExposure(adContainer, viewList);
        }
    }

    @Override
    public List<String> getImageUrls() {
        // Built once. A non-empty single image URL wins over the multi-picture list, so image "a"
        // with pictures [b, c] yields [a]. If both are empty, an empty list is cached and returned
        // on every later call.
        if (urls == null) {
            urls = new ArrayList<>();
            if (!TextUtils.isEmpty(data.getImageUrl())) {
                urls.add(data.getImageUrl());
            } else if (data.getMultiPicUrls() != null && data.getMultiPicUrls().size() > 0) {
                urls.addAll(data.getMultiPicUrls());
            }
        }

        return urls;
    }

    @Override
    public View getAdView() {
        // No video view without a video URL and a positive duration; for example, a duration of 0
        // returns null.
        if (TextUtils.isEmpty(data.getVideoUrl()) || data.getDuration() <= 0) {
            StringDecoder.decode("");
            return null;
        }

        if (context == null) {
            StringDecoder.decode("");
            return null;
        }

        // Created, configured and rendered once with the stored response; later calls skip this
        // even if the context has changed.
        if (videoView == null) {
            videoView = new XNativeView(context);
            videoView.setShowProgress(true);
            videoView.setProgressBarColor(Color.GRAY);
            videoView.setProgressBackgroundColor(Color.BLACK);
            videoView.setProgressHeightInDp(1);
            videoView.setNativeItem(data);
            videoView.render();
        }
        return videoView;
    }

    /**
     * Called by the constructor; calling it later does not affect a video view that was already
     * built.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onExposure(@NonNull ViewGroup adContainer, @NonNull List<View> clickViews) {
        // Nothing is registered when the response is missing or no click views are given.
        if (data != null && clickViews != null && clickViews.size() > 0) {
            // With no container given, the first click view is used if it is itself a ViewGroup,
            // otherwise its parent; if it has neither, adContainer stays null.
            if (adContainer == null) {
                View clickView = clickViews.get(0);
                if (clickView instanceof ViewGroup) {
                    adContainer = (ViewGroup) clickView;
                } else if (clickView.getParent() != null) {
                    adContainer = (ViewGroup) clickView.getParent();
                }
            }

            // A separate final copy is needed because adContainer is reassigned above and so
            // cannot be captured by the anonymous listener.
            View exposeView = adContainer;
            // The same clickViews list is passed for both view-list parameters.
            data.registerViewForInteraction(adContainer, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    StringDecoder.decode("");
                    // One exposure both records the impression with the response and reports it
                    // through the base class.
                    data.recordImpression(exposeView);
                    reportExposure();
                }

                @Override
                public void onADExposureFailed(int code) {
                    String msg = StringDecoder.decode("");
                    // Codes 1, 3, 4 and 5 each get their own message, and any other code keeps the
                    // initial one; the raw code always goes into the AdError2.
                    switch (code) {
                        case 1:
                            msg = StringDecoder.decode("");
                            break;
                        case 3:
                            msg = StringDecoder.decode("");
                            break;
                        case 4:
                            msg = StringDecoder.decode("");
                            break;
                        case 5:
                            msg = StringDecoder.decode("");
                            break;
                    }
                    reportError(new AdError2(code, msg));
                }

                @Override
                public void onAdClick() {
                    StringDecoder.decode("");
                    // Clicks are forwarded to the base class; union clicks and status changes have
                    // no effect beyond the decode call.
                    performClick();
                }

                @Override
                public void onAdUnionClick() {
                    StringDecoder.decode("");
                }

                @Override
                public void onADStatusChanged() {
                    StringDecoder.decode("");
                }
            });
        }

    }
}
