/*
 * Abstract wrapper around one native ad object of type T. Subclasses supply the content accessors
 * and the ad view. Click, show and error events go through MainThreadExecutor to the optional
 * listener, and every dispatch checks that listener for null. Exposure works in two steps:
 * registerView runs prepareView and then posts a delayed exposure on a main-looper Handler.
 * exposeIfNeeded cancels any pending post and calls onExposure only the first time, guarded by the
 * exposed flag. toJson packs the brand, title, description, image URLs and icon URL into one
 * JSONObject.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xiang.yun.component.views.style.INativeAdRender;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NativeAdItem<T> {



    public static final String defaultKey = StringDecoder.decode("");



    /**
     * The wrapped ad object passed to the constructor, which the abstract accessors can read.
     */
    public T data;

    public AdCallback2 adListener;

    /**
     * Bound to the main looper; it carries the delayed exposure that exposeIfNeeded cancels.
     */
    public Handler handler;

    /**
     * Starts false and is set to true by exposeIfNeeded. No code in this class resets it, so
     * onExposure runs at most once per item.
     */
    public boolean exposed;



    public INativeAdRender renderer;



    public List<String> urls;



    /**
     * The listener may be null; handleClick, handleAdShow and handleError each skip dispatch in
     * that case.
     */
    public NativeAdItem(T data, @Nullable AdCallback2 adListener) {

        this.data = data;

        setAdListener(adListener);

        handler = new Handler(Looper.getMainLooper());

        exposed = false;

    }



    public abstract String getTitle();



    public abstract String getDescription();



    public abstract String getIconUrl();



    public abstract List<String> getImageUrls() ;



    public abstract boolean isVideo();



    @DrawableRes

    public abstract int getLogoResId();



    public abstract void bindView();



    /**
     * Defaults to null; override to supply a video URL.
     */
    public String getVideoUrl() {

        return null;

    }



    public abstract String getBrandName();



    public String getCallToAction() {

        return null;

    }



    public abstract String getAppName();



    public abstract View getAdView();



    /**
     * Hook that registerView calls before it schedules the delayed exposure; it does nothing by
     * default.
     */
    public void prepareView(@NonNull ViewGroup viewHolder, @NonNull View clickableView) {



    }



    private void handleClick() {

        if (adListener != null) {

            adListener.onAdClicked();

        }

    }



    private void handleAdShow() {

        if (adListener != null) {

            adListener.onAdShow();

        }

    }



    /**
     * A listener that is an AdEventListener2 receives the error object itself. Any other listener
     * gets onAdFailed(null), so the error details do not reach it.
     */
    private void handleError(AdError2 error) {

        if (adListener != null) {

            if (adListener instanceof AdEventListener2) {

                ((AdEventListener2) adListener).onAdError(error);

            } else {

                adListener.onAdFailed(null);

            }

        }

    }



    public void performClick() {

        MainThreadExecutor.execute(this::handleClick, false);

    }



    public void reportError(AdError2 error) {

        MainThreadExecutor.execute(() -> handleError(error), false);

    }



    /**
     * The view is prepared at once, and exposure follows 200 ms later on the main looper.
     */
    public void registerView(@NonNull ViewGroup parent, @NonNull View container) {

        prepareView(parent, container);

        // If exposeIfNeeded runs before the 200 ms are up, it removes this pending post, so
        // exposure is not reported twice.
        handler.postDelayed(() -> exposeDelayed(container, parent), 200);



    }



    /**
     * Wraps the container as a one-element list of clickable views and hands it to exposeIfNeeded,
     * which decides whether exposure still has to run.
     */
    private void exposeDelayed(View container, ViewGroup parent) {

        List<View> views = new ArrayList<>();

        views.add(container);

        exposeIfNeeded(parent, views);

        StringDecoder.decode("");

    }



    public void reportExposure() {

        MainThreadExecutor.execute(this::handleAdShow, false);

    }



    public void setAdListener(AdCallback2 adListener) {

        this.adListener = adListener;

    }



    @Nullable

    public AdCallback2 getAdListener() {

        return adListener;

    }



    /**

     * 取消待执行的延迟曝光，并且只在第一次调用时执行曝光

     *

     * @param parent 外部容器

     * @param list   可点击元素的列表

     */

    public void exposeIfNeeded(@NonNull ViewGroup parent, @NonNull List<View> list) {

        // Passing null removes every pending callback and message on this handler, not only the
        // delayed exposure.
        handler.removeCallbacksAndMessages(null);

        if (!exposed) {

            exposed = true;

            onExposure(parent, list);

        } else {

            StringDecoder.decode("");

        }

    }



    /**

     * 真正执行曝光操作

     *

     * @param parent 外部容器

     * @param list   可点击元素的列表

     */

    public void onExposure(@NonNull ViewGroup parent, @NonNull List<View> list) {

    }



    public void setRenderer(INativeAdRender renderer) {

        this.renderer = renderer;

    }



    /**
     * A JSONException is swallowed, so the caller gets whatever keys were put before the failure,
     * possibly an empty object.
     */
    public JSONObject toJson() {

        JSONObject json = new JSONObject();

        try {

            json.put(StringDecoder.decode(""), getBrandName());

            json.put(StringDecoder.decode(""), getTitle());

            json.put(StringDecoder.decode(""), getDescription());

            json.put(StringDecoder.decode(""), getImageUrls());

            json.put(StringDecoder.decode(""), getIconUrl());

        } catch (JSONException ok) {

            // just ignore.

        }

        return json;

    }

}
