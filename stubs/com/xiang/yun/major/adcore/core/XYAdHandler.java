package com.xiang.yun.major.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import android.os.SystemClock;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import unnamed.AdCacheManager;
import unnamed.AdCallback;
import unnamed.AdConfigManager2;
import unnamed.AdLoaderFactory2;
import unnamed.AdSlot4;
import unnamed.AdSourceManager;
import unnamed.AdWaterfallManager;
import unnamed.PositionConfigManager;
import unnamed.AdCallback2;
import unnamed.AdChainManager;
import unnamed.AdContainer;
import unnamed.SdkInitializer;
import unnamed.AdError2;
import unnamed.AdEventListener2;
import unnamed.AdLoadListener;
import unnamed.EventSource;
import unnamed.LocationUtils;

/**
 * Stand-in for the in-house ad SDK's ad handler (com.xiang.yun, on no registry): one ad position, loaded and shown
 * for the app's listener through the app's ad engine. A load makes sure the engine knows the ad networks (the app's
 * ad config from the server, {@link AdConfigManager2}), asks the server for the position's config
 * ({@link PositionConfigManager}), has the engine build the position's chain of loaders ({@link AdLoaderFactory2})
 * and starts it; the chain reports the load. A show hands the activity to the chain, which shows its ad; the
 * network's events then reach the listener (the networks are stand-ins: they load at once with a price and show
 * nothing visible). A show before the load, after the close or without a live activity fails.
 * The obfuscated method names are the SDK's API as the app calls it.
 * <p>
 * The ad engine's chains call back into the handler of their request: its keys (position, session, cache keys),
 * its listener, and the cache of loaded ads that were not shown (they are kept under the position, so a later
 * request of it takes them). Those members are plain bookkeeping here.
 */
public class XYAdHandler {
    private static int sessions;
    /** How long a position's chain waits for its loaders before it takes what it has (ms). */
    static final long CHAIN_WAIT = 3000L;
    private static final long CONFIG_WAIT = 10000L;

    private final Context context;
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
    private final EngineListener engineListener = new EngineListener();
    private boolean loading;
    private boolean loaded;
    private boolean closed;
    private boolean destroyed;
    private AdLoader shownLoader;
    private EventSource impression;

    public XYAdHandler(Context context, XYAdRequest request, AdContainer container, AdCallback2 listener) {
        this.context = context != null ? context : SdkInitializer.getAppContext();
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
        XYAdHandler copy = new XYAdHandler(handler.context, handler.request, handler.container, handler.listener);
        copy.loadListener = handler.loadListener;
        return copy;
    }

    public void load() {
        if (destroyed || loading) {
            return;
        }
        loading = true;
        loaded = false;
        closed = false;
        withNetworks(SystemClock.uptimeMillis(), this::requestPosition);
    }

    private static boolean configAsked;

    /** Runs the step once the engine knows the ad networks (after the app's ad config came, or failed). */
    private void withNetworks(long since, Runnable step) {
        if (destroyed) {
            return;
        }
        if (AdSourceManager.instance != null) {
            step.run();
            return;
        }
        AdConfigManager2 config = AdConfigManager2.getSharedInstance();
        if (!configAsked) {
            configAsked = true;
            config.requestConfig();
        }
        boolean failed = !config.isReady() && !config.isFetching();
        if (failed || SystemClock.uptimeMillis() - since > CONFIG_WAIT) {
            // no config: the engine goes on with the networks it has built in
            AdSourceManager.getInstance(SdkInitializer.getAppSettings());
            step.run();
            return;
        }
        mainHandler.postDelayed(() -> withNetworks(since, step), 20);
    }

    private void requestPosition() {
        AdSlot4 slot = AdSlot4.newBuilder().setLabel(position)
                .setName(SdkInitializer.getAppSettings().productId)
                .setTarget(new AdCallback() {
                    @Override
                    public void onAdLoaded(PositionConfigBean config) {
                        startChain(config);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        engineListener.onAdFailed(code + ":" + msg);
                    }
                }).build();
        PositionConfigManager.getInstance(context).requestPosition(slot);
    }

    /** The engine builds the position's chain of loaders from its config, and the chain starts loading. */
    private void startChain(PositionConfigBean config) {
        if (destroyed) {
            return;
        }
        AdLoaderFactory2.AdRequestParams params = new AdLoaderFactory2.AdRequestParams();
        params.key = position;
        params.isBidding = false;
        params.config = config;
        params.handler = this;
        params.context = context;
        params.userData = CHAIN_WAIT;
        params.request = request;
        params.placement = position;
        AdChainManager chain = AdLoaderFactory2.loadAdsForConfig(params);
        if (chain == null || (chain.isEmpty() && !(chain instanceof AdWaterfallManager))) {
            engineListener.onAdFailed("no loader for position " + position);
            return;
        }
        headChain = chain;
        chain.commitLoader();
        if (chain instanceof AdWaterfallManager && ((AdWaterfallManager) chain).firstLoader != null) {
            ((AdWaterfallManager) chain).firstLoader.commitLoader();
        }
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
        if (!loaded || closed || headChain == null || activity == null || activity.isFinishing()
                || activity.isDestroyed()) {
            post(() -> listener.onAdShowFailed());
            return;
        }
        shownLoader = headChain.pollLoader();
        impression = new EventSource(shownLoader != null ? shownLoader.getAdSourceType() : null);
        headChain.showAd(activity, 0);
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

    /** Load, where a pushed ad may be cached first (the stand-in keeps none). */
    public void loadPushCacheSafe() {
        load();
    }

    /** Show, with the skip delay the slot asks (the stand-in's ads play nothing, so none). */
    public void 汼染胒嘦剚梧(Activity activity, int skipDelaySeconds) {
        show(activity);
    }

    /** Pause: the stand-in's ads play nothing to pause. */
    public void 联耜剴嗃廱侌骬曒() {
        report("pause");
    }

    public void trackMGet() {
        report("track");
    }

    /** Is ready. */
    public boolean 軐毲() {
        return isReady();
    }

    /** The loader whose ad was shown (its source under the same obfuscated name); null before a show. */
    public AdLoader 瓱釙確讵踔蘉緘赤投祐嘓顨() {
        return shownLoader;
    }

    /** The loader whose ad was shown; null before a show. */
    public AdLoader getShownLoader() {
        return shownLoader;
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

    /** The listener the engine reports to: the handler's relay of the events to the app's listener. */
    public AdEventListener2 getEventListener() {
        return engineListener;
    }

    /** Takes the engine's events for the handler's state and hands them on to the listener (on the main thread). */
    private final class EngineListener implements AdEventListener2 {
        @Override
        public void onAdError(AdError2 error) {
            if (loading) {
                onAdFailed(error != null ? error.getMessage() : null);
            } else if (loaded && !closed) {
                post(() -> listener.onAdShowFailed());
            }
        }

        @Override
        public void onAdLoaded() {
            if (!loading) {
                return;
            }
            loading = false;
            loaded = true;
            post(() -> listener.onAdLoaded());
            if (loadListener != null) {
                mainHandler.post(() -> loadListener.onAdLoaded());
            }
        }

        @Override
        public void onAdFailed(String msg) {
            if (!loading) {
                return;
            }
            loading = false;
            post(() -> listener.onAdFailed(msg));
            if (loadListener != null) {
                mainHandler.post(() -> loadListener.onAdFailed(msg));
            }
        }

        @Override
        public void onAdWillShow() {
            post(() -> listener.onAdWillShow());
        }

        @Override
        public void onAdShow() {
            post(() -> {
                listener.onAdWillShow();
                listener.onAdShow();
            });
        }

        @Override
        public void onAdShowFailed() {
            post(() -> listener.onAdShowFailed());
        }

        @Override
        public void onAdClicked() {
            post(() -> listener.onAdClicked());
        }

        @Override
        public void onVideoFinish() {
            post(() -> listener.onVideoFinish());
        }

        @Override
        public void onRewardFinish() {
            post(() -> listener.onRewardFinish());
        }

        @Override
        public void onSkippedVideo() {
            post(() -> listener.onSkippedVideo());
        }

        @Override
        public void onAdClosed() {
            if (closed) {
                return;
            }
            closed = true;
            post(() -> listener.onAdClosed());
        }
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

    public void addLog(String line) {
        report(line);
    }

    /** The channel of the request (its session). */
    public String getChannel() {
        return sessionId;
    }

    /** The request's own floor price, which its loaders must beat; a request sets none. */
    public Double getFloorPrice() {
        return null;
    }

    public boolean isPriceEnabled() {
        return getFloorPrice() != null;
    }

    /** The price the request asks at least of a bid (none), and whether it runs a bid. */
    public Double getEcpm() {
        return getFloorPrice();
    }

    public boolean isBidding() {
        return isPriceEnabled();
    }

    // ---- the slots (ad units) a request's chains run, by key ----

    private final java.util.Set<String> slots = new java.util.HashSet<>();
    private final java.util.Map<String, unnamed.Snapshot> snapshots = new java.util.HashMap<>();
    private int adCount;

    public void setSlot(String slotId) {
        slots.add(slotId);
    }

    public boolean hasSlot(String slotId) {
        return slots.contains(slotId);
    }

    public void removeSlot(String slotId) {
        slots.remove(slotId);
    }

    public void markRemoved(String slotId) {
        removeSlot(slotId);
    }

    public void updateAdCount(String slotId, int count) {
        adCount = count;
        report("units " + slotId + " " + count);
    }

    public int getAdCount() {
        return adCount;
    }

    /** What was last answered for the unit (a snapshot is made on the first ask). */
    public unnamed.Snapshot getSnapshot(String unitId) {
        unnamed.Snapshot snapshot = snapshots.get(unitId);
        if (snapshot == null) {
            snapshot = new unnamed.Snapshot();
            snapshot.label = unitId;
            snapshots.put(unitId, snapshot);
        }
        return snapshot;
    }

    /** The key of the request's config, its position, and the product it belongs to. */
    public String getConfig() {
        return position;
    }

    public String getTag() {
        return position;
    }

    public String getConfigUrl() {
        return unnamed.SdkInitializer.getAppSettings().productId;
    }

    public AdChainManager getChainManager() {
        return headChain;
    }

    /** The loader the request shows (the head of its chain), and where it shows. */
    public AdLoader getAdLoader() {
        return headChain != null ? headChain.pollLoader() : null;
    }

    public AdContainer getAdContainer() {
        return container;
    }

    /** Refreshes the slots of the handler's request when a waterfall starts a round. */
    public static final class Refresher {
        private final XYAdHandler handler;

        public Refresher(XYAdHandler handler) {
            this.handler = handler;
        }

        public void refresh() {
            if (handler != null) {
                handler.slots.clear();
                handler.report("refresh");
            }
        }
    }

    /** The request's start and the winner of its bid, as its controller tells them. */
    public static final class SingletonHolder {
        private final XYAdHandler handler;

        public SingletonHolder(XYAdHandler handler) {
            this.handler = handler;
        }

        public void onStart() {
            if (handler != null) {
                handler.markRequested();
            }
        }

        public void lastRequestTime(double bid, String sourceType, String dspName) {
            if (handler != null) {
                handler.report("winner " + sourceType + " " + bid + " " + dspName);
            }
        }
    }

    /** Whether the request has an ad of its own from the caches (so it needs no load). */
    public static final class StatusChecker {
        private final XYAdHandler handler;

        public StatusChecker(XYAdHandler handler) {
            this.handler = handler;
        }

        public boolean check() {
            return handler != null && handler.loaderInfo != null;
        }
    }

    /** A load queue started a loader of the slot. */
    public void fetch(String slotId) {
        report("fetch " + slotId);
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
    /** A chain's round for the key ended. */
    public void notifyEvent(String key) {
        report("round " + key);
    }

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
