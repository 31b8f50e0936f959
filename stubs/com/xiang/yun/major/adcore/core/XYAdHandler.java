package com.xiang.yun.major.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import unnamed.AdCacheManager;
import unnamed.AdCallback2;
import unnamed.AdChainManager;
import unnamed.AdContainer;
import unnamed.AdError2;
import unnamed.AdEventListener2;
import unnamed.AdLoadListener;
import unnamed.EventSource;
import unnamed.LocationUtils;

/**
 * Stand-in for the in-house ad SDK's ad handler (com.xiang.yun, on no registry): one ad position, loaded
 * and shown for the app's listener. It serves no real ad and puts nothing on screen. A load always
 * succeeds; the callbacks come on the main thread in the order the SDK reports them: loaded; on show,
 * will-show and shown; a full-screen ad (one without a container view) then plays to its end, grants its
 * reward and closes. A show before the load, after the close or without a live activity fails.
 * The obfuscated method names are the SDK's API as the app calls it.
 * <p>
 * The ad engine's chains call back into the handler of their request: its keys (position, session, cache keys),
 * its listener, and the cache of loaded ads that were not shown (they are kept under the position, so a later
 * request of it takes them). Those members are plain bookkeeping here.
 */
public class XYAdHandler {
    private static int sessions;

    private final XYAdRequest request;
    private final String position;
    private final String sessionId;
    private final StringBuilder log = new StringBuilder();
    private AdContainer container;
    private AdCallback2 listener;
    private AdLoadListener loadListener;
    private AdChainManager headChain;
    private LocationUtils.Place bestPlace;
    private String requestTag;
    private unnamed.AdLoaderSnapshot loaderInfo;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean loading;
    private boolean loaded;
    private boolean closed;
    private boolean destroyed;
    private EventSource impression;

    public XYAdHandler(Context context, XYAdRequest request, AdContainer container, AdCallback2 listener) {
        this.request = request;
        this.position = request != null ? request.帪獶騩瞦穌() : null;
        this.sessionId = position + "#" + (++sessions);
        this.container = container;
        this.listener = listener;
    }

    public XYAdHandler(Context context, XYAdRequest request, AdContainer container) {
        this(context, request, container, null);
    }

    /** A new handler of the same request. */
    public static XYAdHandler copy(XYAdHandler handler) {
        XYAdHandler copy = new XYAdHandler(null, handler.request, handler.container, handler.listener);
        copy.loadListener = handler.loadListener;
        return copy;
    }

    public void load() {
        if (destroyed || loading) {
            return;
        }
        loading = true;
        closed = false;
        mainHandler.post(() -> {
            if (destroyed) {
                return;
            }
            loading = false;
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
            if (loadListener != null) {
                loadListener.onAdLoaded();
            }
        });
    }

    public void loadVirtual() {
        load();
    }

    public void loadDirect() {
        load();
    }

    public void loadWait() {
        load();
    }

    /** Loads the ad of a high-price pool, to be kept for the positions of its type. */
    public void startLoad(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item, long requestTime, long localLoadTime) {
        load();
    }

    public void showCached() {
        load();
    }

    public void showCachedWait() {
        load();
    }

    public boolean isCacheReady() {
        return loaded && !closed;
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

    // ---- the request's keys ----

    public String getPosition() {
        return position;
    }

    public String getPosId() {
        return position;
    }

    public String getSlotId() {
        return position;
    }

    public String getSceneId() {
        return position;
    }

    public String getPlacementId() {
        return position;
    }

    public String getSourceId() {
        return position;
    }

    public String getTagKey() {
        return position;
    }

    public String getCacheKey() {
        return position;
    }

    public String getCachePosId() {
        return position;
    }

    public String getGroupPosId() {
        return position;
    }

    public String getSourcePosId() {
        return position;
    }

    public String getPreloadPosId() {
        return position;
    }

    public String getAdsetId() {
        return position;
    }

    public String getBackupKey() {
        return position;
    }

    public String getFallbackKey() {
        return position;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getAdType() {
        return 0;
    }

    public int getAdStyle() {
        return 0;
    }

    public int getSceneType() {
        return 0;
    }

    public String getHandlerInfo() {
        return sessionId + (requestTag != null ? " " + requestTag : "");
    }

    /** A loaded ad the caches hold for this request, to be taken first. */
    public void setLoaderInfo(unnamed.AdLoaderSnapshot snapshot) {
        this.loaderInfo = snapshot;
    }

    public unnamed.AdLoaderSnapshot getLoaderInfo() {
        return loaderInfo;
    }

    public void refreshSlot(String slotId) {
        report("refresh " + slotId);
    }

    public void setRequestTag(String tag) {
        this.requestTag = tag;
    }

    public void report(String line) {
        log.append(line).append('\n');
    }

    public AdContainer getContainer() {
        return container;
    }

    /** The listener the engine reports to (the app's, seen as one that takes errors too). */
    public AdEventListener2 getEventListener() {
        AdCallback2 target = listener;
        if (target instanceof AdEventListener2) {
            return (AdEventListener2) target;
        }
        return new AdEventListener2() {
            @Override
            public void onAdError(AdError2 error) {
                onAdFailed(error != null ? error.getMessage() : null);
            }

            @Override
            public void onAdLoaded() {
                if (target != null) {
                    target.onAdLoaded();
                }
                if (loadListener != null) {
                    loadListener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailed(String msg) {
                if (target != null) {
                    target.onAdFailed(msg);
                }
                if (loadListener != null) {
                    loadListener.onAdFailed(msg);
                }
            }

            @Override
            public void onAdWillShow() {
                if (target != null) {
                    target.onAdWillShow();
                }
            }

            @Override
            public void onAdShow() {
                if (target != null) {
                    target.onAdShow();
                }
            }

            @Override
            public void onAdShowFailed() {
                if (target != null) {
                    target.onAdShowFailed();
                }
            }

            @Override
            public void onAdClicked() {
                if (target != null) {
                    target.onAdClicked();
                }
            }

            @Override
            public void onVideoFinish() {
                if (target != null) {
                    target.onVideoFinish();
                }
            }

            @Override
            public void onRewardFinish() {
                if (target != null) {
                    target.onRewardFinish();
                }
            }

            @Override
            public void onAdClosed() {
                if (target != null) {
                    target.onAdClosed();
                }
            }
        };
    }

    public void setAdEventListener(AdCallback2 listener) {
        this.listener = listener;
    }

    /** Told of the load's result besides the listener. */
    public void setAdLoadListener(AdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /** The source of the ad this handler loaded (null before a show). */
    public EventSource getEventSource() {
        return impression;
    }

    public boolean isValid() {
        return !destroyed;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** Whether the result of a slot can still go to the listener. */
    public boolean canHandle(String slotId) {
        return !destroyed && listener != null;
    }

    public boolean isRelated(AdLoader loader) {
        return loader != null && loader.getAdHandler() == this;
    }

    // ---- the chains ----

    public AdChainManager getHeadChain() {
        return headChain;
    }

    public void setHeadChain(AdChainManager chain) {
        this.headChain = chain;
    }

    public boolean isFallbackEnabled() {
        return false;
    }

    public boolean isSlotLimited(String slotId) {
        return false;
    }

    /** Loads the ad of a bottom pool, to be kept for the positions of its type. */
    public void loadAd(unnamed.PoolItemRequest request) {
        load();
    }

    /** A chain finished without an ad for the slot; the stand-in loads nothing more for it. */
    public void loadAd(String slotId) {
        report("reload " + slotId);
    }

    public void notifyChange(String key) {
        report("change " + key);
    }

    public void markNewRequest(String slotId) {
        report("request " + slotId);
    }

    public void markRequested() {
        report("requested");
    }

    public void resetSlot(String slotId) {
        report("reset " + slotId);
    }

    public void updateBestPlace(String slotId, LocationUtils.Place place) {
        this.bestPlace = place;
    }

    public LocationUtils.Place getBestPlace() {
        return bestPlace;
    }

    // ---- the cache of loaded ads not shown ----

    /** A loaded ad the chain will not show now: kept under the key for a later request. */
    public void notifyEvent(String key, AdLoader loader) {
        if (key != null && loader != null && loader.isLoaded()) {
            ((AdCacheManager) AdCacheManager.getAdConfig()).addLoader(key, loader);
        }
    }

    public void onLoaderRemoved(String key, AdLoader loader) {
        if (key != null && loader != null) {
            ((AdCacheManager) AdCacheManager.getAdConfig()).removeLoader(key, loader);
        }
    }

    /** The loader a chain takes next from the cache of its position (taken out when {@code next}). */
    public AdLoader getActiveLoader(boolean offset, boolean next) {
        return next ? AdCacheManager.getAdConfig().pollLoader(getAdType(), position, getAdStyle())
                : AdCacheManager.getAdConfig().peekLoader(getAdType(), position, getAdStyle(), offset);
    }

    public AdLoader findLoader(String tag, String slotId, int adSlotId) {
        return null;
    }

    public boolean isNoReuse() {
        return false;
    }

    public boolean isSingleUse() {
        return false;
    }

    public boolean isRefreshNeeded() {
        return false;
    }

    public boolean isReusable() {
        return true;
    }

    public boolean isOffsetPosition() {
        return false;
    }

    /** Reports the price segment a chain found for its position. */
    public static final class PriceReporter {
        private final XYAdHandler handler;

        public PriceReporter(XYAdHandler handler) {
            this.handler = handler;
        }

        public void report(LocationUtils.Place place) {
            if (handler != null && place != null) {
                handler.report("price " + place.describe());
            }
        }
    }
}
