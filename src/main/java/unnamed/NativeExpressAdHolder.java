/*
 * Requests one native express ad from the ad SDK, renders it, and later places the rendered view
 * in the host container. loadAd builds a slot sized to the container, keeps the first returned ad,
 * wires its listeners and calls render(). onRenderSuccess then stores the view and its pixel size
 * and reports a load to adListener. attachToActivity depends on that stored view, so it only
 * places anything after a successful render. Every failure path ends in notifyLoadFailed, and
 * destroy releases the SDK ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class NativeExpressAdHolder extends BiddingAdLoader {

    /**
     * Set by onNativeExpressAdLoad from the first ad in the list; destroy sets it back to null.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Only non-null after onRenderSuccess; attachToActivity adds it to the container only while it
     * has no parent.
     */
    public View adView;
    /**
     * Rendered size in pixels, converted from the dp values passed to onRenderSuccess; 0 until
     * then, which makes attach fall back to the view's default layout.
     */
    public int adWidth;
    public int adHeight;
    /**
     * Kept in a field so attachToActivity can register the same listener on the ad again.
     */
    public TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    public NativeExpressAdHolder(Context context, AdSourceInfo sourceInfo,
                                 PositionConfigBean.PositionConfigItem positionApi,
                                 AdCallback2 loadCb, AdContainer container,
                                 String bidAdm) {
        super(context, sourceInfo, positionApi, loadCb, container, bidAdm);
    }

    @Override
    public void attachToActivity(Activity activity) {
        // 代码 1：activity 空检查
        if (activity == null) {
            StringDecoder.decode("");
            return;
        }
        
        // 代码 2：expressAd 设置
        if (expressAd != null) {
            expressAd.setDownloadListener(new AdDownloadListener(this));
            
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // Removes only the SDK's express view from its parent; the wrapper FrameLayout
                    // added below stays in the container.
                    if (getExpressAd() != null) {
                        ViewUtils.removeFromParent(getExpressAd().getExpressAdView());
                    }

                    if (getDislikeAdCallback() != null) {
                        getCloseCallbackRef().onAdClosed();
                    }

                }
                
                @Override
                public void onShow() {
                    // 代码 3：空方法
                }
                
                @Override
                public void onCancel() {
                    // 代码 4：空方法
                }
            });
        }

        // 代码 5：adView 父容器添加
        if (adView != null && adView.getParent() == null) {
            // The parent check keeps a second attach from adding the same view twice.
            if (adContainer != null && adContainer.getContainerView() != null) {
                ViewGroup container = adContainer.getContainerView();
                // The wrapper fills the container's width and wraps its height, and is centered;
                // the ad itself is centered inside it.
                ViewGroup.LayoutParams wrapLayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );
                // 创建一个包装视图
                FrameLayout wrapper = new FrameLayout(activity);
                // 为包装视图设置参数（例如，使其居中）
                ((FrameLayout.LayoutParams) wrapLayoutParams).gravity = android.view.Gravity.CENTER;
                    // 将包装视图添加到父容器
                container.addView(wrapper, wrapLayoutParams);
                // With a known render size, for example 960 by 540 px, the ad is laid out at
                // exactly that size; otherwise the view's own layout is used.
                if (adWidth > 0 && adHeight > 0) {
                    ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(adWidth, adHeight);
                    ((FrameLayout.LayoutParams) layoutParams).gravity = android.view.Gravity.CENTER;
                    // 将原始视图添加到包装视图中
                    wrapper.addView(adView, layoutParams);
                } else {
                    wrapper.addView(adView);
                }
            }
        }
    }

    @Override
    public Object getExtraData() throws Throwable {
        return getExtraInfo();
    }
    
    public JSONObject getExtraInfo() throws Throwable {
        if (expressAd == null) {
            return null;
        }
            // Reads two nested fields of the ad object by reflection and then calls a method on
            // the inner one; any reflection failure is thrown to the caller.
            Object field = ReflectUtils.reflect(expressAd).field(StringDecoder.decode("")).get();
            Object field2 = ReflectUtils.reflect(field).field(StringDecoder.decode("")).get();
            return (JSONObject) ReflectUtils.reflect(field2).method(StringDecoder.decode("")).get();

        
    }

    @Override
    public void destroy() {
        super.destroy();
        // Runs after super.destroy(); clearing the field makes getExtraInfo return null and attach
        // skip the listener setup.
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }
    public final AdSlot buildAdSlot2() {
        // Default width, used when the container is missing or not yet laid out.
        int width = 320;
        AdContainer container = adContainer;
        if (container != null && container.getContainerView() != null) {
            ViewGroup v = container.getContainerView();
            // Only the content width counts: a 1080 px view with 24 px padding on each side gives
            // 1032 px, converted to dp; a width of 0 or less keeps 320.
            int contentWidth = v.getWidth() - v.getPaddingLeft() - v.getPaddingRight();
            if (contentWidth > 0) {
                width = DimenUtils.pxToDp(contentWidth);
            }
        }
        // Only the width is fixed here; the rendered height arrives later in onRenderSuccess.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 0)
                .setImageAcceptedSize(640, 320);
        // With a bid payload the request loads that specific bid instead of a plain request.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        applyPrimeRit(builder);
        return builder.build();
    }

    @Override
    public void loadAd() {
        AdSlot adSlot = buildAdSlot2();
        TTAdNative adNative = createAdNative2();
        // Results come back asynchronously through this listener; loadAd itself returns at once.
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The error message is set before notifyLoadFailed so that listeners can read it
                // when they are notified.
                dispatchError( code + StringDecoder.decode("")  + message);
                getSlotId();
                String sb = StringDecoder.decode("") +
                        code +
                        StringDecoder.decode("") +
                        message;
                dispatchLoadError();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.isEmpty()) {
                    dispatchNoAd();
                    return;
                }
                getSlotIdForLoad();
                StringDecoder.decode("");
                // Only the first ad is used, matching the single-ad count set in buildAdSlot2.
                setExpressAd(list.get(0));
                // 配置信息回传
                bindTrackingParams(getExpressAd().getMediaExtraInfo());
                getExpressAd().setDownloadListener(new AdDownloadListener(NativeExpressAdHolder.this));
                setInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {
                        if (getClickCallbackRef() != null) {
                            getClickCallbackHolder().onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (getShowAdCallbackRef() != null) {
                            getAdCallbackRef().onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        getRenderFailMessage();
                        String sb = StringDecoder.decode("") +
                                msg;
                        dispatchRenderFailure( code + StringDecoder.decode("")  + msg);
                        dispatchLoadFailure();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        setAdView(view);
                        // The SDK reports the size in dp; it is stored in px for the FrameLayout
                        // params used in attachToActivity.
                        setAdWidth(DimenUtils.dpToPx(width));
                        setAdHeight(DimenUtils.dpToPx(height));
                        getRenderSlotId();
                        StringDecoder.decode("");
                        if (getRenderCallbackRef() != null) {
                            getLoadCallbackRef().onAdLoaded();
                        }
                    }
                });
                // Render results reach onRenderSuccess and onRenderFail on this listener, so it
                // has to be registered before render() is called.
                getExpressAd().setExpressInteractionListener(getInteractionListener());
                getExpressAd().render();
            }
        });
    }
    @Override
    public String getPlacementCode() {
        AdSlot adSlot = buildAdSlot2();
        // Builds the same slot as loadAd, so the token is made for the same code ID and width.
        return TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 5);
    }
    /**
     * These accessors all return the same adListener, so each null check in the callbacks guards
     * that one listener.
     */
    private AdCallback2 getCloseCallbackRef(){
        return adListener;
    }

    private AdCallback2 getAdCallbackRef(){
        return adListener;
    }



    private AdCallback2 getRenderCallbackRef(){
        return adListener;
    }

    private AdCallback2 getLoadCallbackRef(){
        return adListener;
    }
    private AdCallback2 getDislikeAdCallback(){
        return adListener;
    }

    private AdCallback2 getClickCallbackHolder(){
        return adListener;
    }

    private AdCallback2 getClickCallbackRef(){
        return adListener;
    }

    private AdCallback2 getShowAdCallbackRef(){
        return adListener;
    }

    /**
     * These four accessors all return slotId.
     */
    private String getSlotId(){
        return slotId;
    }

    private String getSlotIdForLoad(){
        return slotId;
    }

    private String getRenderFailMessage(){
        return slotId;
    }

    private String getRenderSlotId(){
        return slotId;
    }

    /**
     * The no-ad, load-error and render-fail paths all end here; the error paths store a message
     * first.
     */
    private void dispatchLoadFailure(){
         notifyLoadFailed();
    }

    private void dispatchRenderFailure(String message){
        setLoadErrorMessage(message);
    }

    private void dispatchNoAd(){
         notifyLoadFailed();
    }

    private void dispatchError(String message){
        setLoadErrorMessage(message);
    }

    private void dispatchLoadError(){
         notifyLoadFailed();
    }

    private View setAdView(View adView){
        this.adView=adView;
        return adView;
    }

    private int setAdHeight(int adHeight) {
        this.adHeight = adHeight;
        return adHeight;
    }

    private int setAdWidth(int adWidth) {
        this.adWidth = adWidth;
        return adWidth;
    }

    private TTNativeExpressAd getExpressAd() {
        return expressAd;
    }

    private TTNativeExpressAd setExpressAd(TTNativeExpressAd expressAd){
        this.expressAd=expressAd;
        return expressAd;
    }

    private TTNativeExpressAd.ExpressAdInteractionListener setInteractionListener(TTNativeExpressAd.ExpressAdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
        return interactionListener;
    }

    private TTNativeExpressAd.ExpressAdInteractionListener getInteractionListener() {
        return interactionListener;
    }
}
