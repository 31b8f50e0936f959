package com.xiang.yun.major.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiang.yun.common.base.common.ad.XYAdRequest;

import unnamed.AdCallback2;
import unnamed.AdContainer;
import unnamed.EventSource;

/**
 * Stand-in for the in-house ad SDK's ad handler (com.xiang.yun, on no registry): one ad position, loaded
 * and shown for the app's listener. It serves no real ad and puts nothing on screen. A load always
 * succeeds; the callbacks come on the main thread in the order the SDK reports them: loaded; on show,
 * will-show and shown; a full-screen ad (one without a container view) then plays to its end, grants its
 * reward and closes. A show before the load, after the close or without a live activity fails.
 * The obfuscated method names are the SDK's API as the app calls it.
 */
public class XYAdHandler {
    private AdContainer container;
    private final AdCallback2 listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean loading;
    private boolean loaded;
    private boolean closed;
    private boolean destroyed;
    private EventSource impression;

    public XYAdHandler(Context context, XYAdRequest request, AdContainer container, AdCallback2 listener) {
        this.container = container;
        this.listener = listener;
    }

    public void load() {
        if (destroyed || loading) {
            return;
        }
        loading = true;
        closed = false;
        post(() -> {
            loading = false;
            loaded = true;
            listener.onAdLoaded();
        });
    }

    /** Load. */
    public void 碐呱枼侷屧鹼植娫騝隗埽睝() {
        load();
    }

    public void show(Activity activity) {
        if (destroyed) {
            return;
        }
        if (!loaded || closed || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            post(listener::onAdShowFailed);
            return;
        }
        impression = new EventSource();
        boolean fullScreen = container == null || container.getContainerView() == null;
        post(() -> {
            listener.onAdWillShow();
            listener.onAdShow();
        });
        if (fullScreen) {
            post(() -> {
                listener.onVideoFinish();
                listener.onRewardFinish();
                closed = true;
                listener.onAdClosed();
            });
        }
    }

    /** Show. */
    public void 斍尒仲(Activity activity) {
        show(activity);
    }

    /** Show in the given container. */
    public void 哮軡纩桨柁兏縭瘠硾脖(Activity activity, AdContainer container) {
        this.container = container;
        show(activity);
    }

    public boolean isReady() {
        return loaded && !closed && !destroyed;
    }

    /** The source of the shown ad; null before a show. */
    public EventSource 廟憼湜缱忿嫀闶潊劗尟() {
        return impression;
    }

    public void destroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void release() {
        destroy();
    }

    /** Destroy. */
    public void 揌褼浰誋緿鮬倉() {
        destroy();
    }

    private void post(Runnable callback) {
        mainHandler.post(() -> {
            if (!destroyed && listener != null) {
                callback.run();
            }
        });
    }
}
