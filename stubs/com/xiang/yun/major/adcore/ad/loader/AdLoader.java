package com.xiang.yun.major.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.component.views.style.IInteractionAdRender;
import com.xiang.yun.component.views.style.INativeAdRender;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.core.XYAdHandler;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.HashMap;

import unnamed.AdCallback2;
import unnamed.AdChainManager;
import unnamed.AdContainer;
import unnamed.AdError2;
import unnamed.AdEventListener2;
import unnamed.AdPositionConfig;
import unnamed.AdSourceInfo;
import unnamed.NativeAdItem;

/**
 * Stand-in for the in-house ad SDK's ad loader (com.xiang.yun, on no registry): the base of every loader of one
 * ad source (a network's ad unit) for one ad position. It keeps the loader's identity, price and state, links it
 * into the chain (waterfall) that holds it, and runs its life: load (after a bid where the loader bids), report
 * the result to the chain, show, close. The subclasses do the network calls (all stand-ins here, which load at
 * once and show nothing); the chain decides which loaded ad is shown.
 * <p>
 * The subclasses and the engine know many members under more than one name (the SDK is obfuscated and each file
 * was renamed on its own). Such names stand here side by side: fields set together, and overridable steps whose
 * default hands on to the next name, so that whichever name a subclass overrides is reached.
 */
public abstract class AdLoader {
    private static int loadCounter;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // ---- what the loader is for (set at construction) ----
    public Context context;
    public Context mContext;
    public Context appContext;
    public Application application;
    public AdSourceInfo adSource;
    public PositionConfigBean.PositionConfigItem slotConfig;
    public PositionConfigBean positionConfigBean;
    /** The listener of the ad's events; its load result goes to the chain first (see {@link #adListener}). */
    public final AdCallback2 outerListener;
    /** The listener the subclasses report to, under their names for it. */
    public AdCallback2 adListener;
    public AdCallback2 listener;
    public AdCallback2 callback;
    public AdCallback2 adCallback;
    public AdCallback2 presenter;
    public AdCallback2 interactionListener;
    public AdCallback2 callbackListener;
    public AdCallback2 mAdListener;
    public AdCallback2 pendingCallback;
    /** Where the ad is shown, under the subclasses' names for it. */
    public AdContainer adContainer;
    public AdContainer adSourceItem;
    public AdContainer sourceItem;
    public AdContainer slotListener;
    public AdContainer splashContainer;
    public AdContainer adContainerHolder;
    public AdContainer rewardHelper;
    /** The ad position (the app's id of the place the ad goes). */
    public String positionId;
    public String placementTag;
    public String adCode;
    public String tag;
    public String pageId;
    /** The network's id of the ad unit, under the subclasses' names for it. */
    public String adId;
    public String adUnitId;
    public String codeId;
    public String slotId;
    public String posId;
    public String placementId;
    public String AdSettings;
    public String adSettings;
    public String pendingAction;
    public String appId;
    public String sourceId;
    public String appKey;
    public String appName;
    public String adName;
    public String adTitle;
    public String channel;
    public String sceneId;
    public String logTag;
    /** The loader's name and unit, as the logs show them. */
    public String adLabel;
    public String adTag;
    public String primeRit;
    public int adloadSeq;
    public int adType;
    public int adTypeCode;
    public int adStyle;
    public int adState;
    public int bidType;
    public int muteMode;
    public int videoMuteMode;
    public int videoSoundMode;
    public int soundMode;
    public int resultCode;
    public int code;
    public String reportTemplate;
    public String cachedBidResult;
    public Double cachedPrice;
    /** The statistics of this ad, reported with its events (the loaders know them by these names too). */
    public AdPositionConfig AdTracker;
    public final unnamed.AdTracker tracker = new unnamed.AdTracker();
    public final AdPositionConfig holder = tracker;
    public final AdPositionConfig positionConfig = tracker;
    /** The network's own data of the loaded ad (its app, its advertiser). */
    public final unnamed.AdDetail adDetail = new unnamed.AdDetail();
    /** A loaded native ad, under the subclasses' names for it. */
    public NativeAdItem<?> nativeAdItem;
    public NativeAdItem<?> nativeAdData;
    public NativeAdItem<?> adHolder;
    public NativeAdItem<?> adWrapper;
    public NativeAdItem<?> cachedAd;

    // ---- its place in a request ----
    public XYAdHandler adHandler;
    public XYAdRequest request;
    public String key;
    public long timeout;
    public int priority;
    public int weight;
    public int level;
    public int index;
    public final int loadOrder;
    /** The id the loaders of one request share (set by the chain's binder). */
    public int requestId;
    public String sourceTag;
    /** The price this loader asks at least (null: none). */
    public Double minPrice;
    public final Throttle throttle = new Throttle();
    private AdChainManager chainManager;
    private Object owner;
    private AdLoader next;
    private AdLoader previous;
    private AdLoader upstreamLoader;

    // ---- price ----
    private double ecpm;
    private boolean counted;
    private boolean enabled = true;

    // ---- state ----
    public boolean loading;
    /** The load finished (with or without an ad). */
    public boolean loadDone;
    public boolean done;
    public boolean finished;
    public boolean ready;
    /** The load brought an ad. */
    public boolean loadSucceeded;
    public boolean loaded;
    public boolean isLoaded;
    public boolean succeeded;
    /** Set by the chain once it took the load result in. */
    public boolean loadFinished;
    public boolean failed;
    public boolean shown;
    public boolean showing;
    public boolean used;
    public boolean exhausted;
    public boolean forced;
    public boolean destroyed;
    public boolean timedOut;
    public boolean fromCache;
    public int showTimes;
    public long loadedAt;
    public String errorMessage;

    public AdLoader(Context context, AdSourceInfo sourceInfo, PositionConfigBean.PositionConfigItem item,
                    AdCallback2 listener, AdContainer container, String positionId) {
        this.context = context;
        this.mContext = context;
        this.appContext = context != null ? context.getApplicationContext() : null;
        this.application = appContext instanceof Application ? (Application) appContext : null;
        this.adSource = sourceInfo;
        this.slotConfig = item;
        this.outerListener = listener;
        this.relayTarget = listener;
        AdCallback2 relay = new Relay();
        this.adListener = relay;
        this.listener = relay;
        this.callback = relay;
        this.adCallback = relay;
        this.presenter = relay;
        this.interactionListener = relay;
        this.callbackListener = relay;
        this.mAdListener = relay;
        this.pendingCallback = relay;
        this.adContainer = container;
        this.adSourceItem = container;
        this.sourceItem = container;
        this.slotListener = container;
        this.splashContainer = container;
        this.adContainerHolder = container;
        this.rewardHelper = container;
        this.positionId = positionId;
        this.placementTag = positionId;
        this.adCode = positionId;
        this.tag = positionId;
        this.pageId = positionId;
        String unitId = item != null && item.getAdId() != null ? item.getAdId() : positionId;
        this.adId = unitId;
        this.adUnitId = unitId;
        this.codeId = unitId;
        this.slotId = unitId;
        this.posId = unitId;
        this.placementId = unitId;
        this.AdSettings = unitId;
        this.adSettings = unitId;
        this.pendingAction = unitId;
        this.appId = unitId;
        this.sourceId = unitId;
        this.adName = getName();
        this.logTag = getName() + ":" + unitId;
        this.adLabel = getName();
        this.adTag = unitId;
        if (item != null) {
            this.adType = item.getAdType();
            this.adTypeCode = item.getAdType();
            this.priority = item.getPriority();
            this.weight = item.getWeight();
            if (item.getThirdEcpm() != null) {
                this.ecpm = item.getThirdEcpm();
            }
        }
        this.loadOrder = ++loadCounter;
        this.AdTracker = tracker;
        AdTracker.setPlacementId(positionId);
        AdTracker.setCodeId(unitId);
        AdTracker.setAdPlatform(getName());
        AdTracker.setAdType(adType);
        AdTracker.setPriority(priority);
        AdTracker.setWeight(weight);
        AdTracker.setEcpm(ecpm);
    }

    // =============================== identity ===============================

    public AdSourceInfo getSource() {
        return adSource;
    }

    public AdSourceInfo getAdSource() {
        return adSource;
    }

    public AdSourceInfo getSourceInfo() {
        return adSource;
    }

    public AdSourceInfo getAdSourceInfo() {
        return adSource;
    }

    public AdSourceInfo getAdSourceItem() {
        return adSource;
    }

    public AdSourceInfo getSourceItem() {
        return adSource;
    }

    public AdSourceInfo getAdConfig() {
        return adSource;
    }

    public AdSourceInfo getConfig() {
        return adSource;
    }

    public AdSourceInfo getLoaderConfig() {
        return adSource;
    }

    public AdSourceInfo getAdSourceBean() {
        return adSource;
    }

    public AdSourceInfo getPositionConfig() {
        return adSource;
    }

    public AdSourceInfo tokenMacro() {
        return adSource;
    }

    public AdSourceInfo refreshAds() {
        return adSource;
    }

    /** The network's name (its source type). */
    public String getName() {
        return adSource != null ? adSource.getSourceType() : "";
    }


    public String getAdName() {
        return getName();
    }

    public String getSourceName() {
        return getName();
    }

    public String getSdkName() {
        return getName();
    }

    public String getPlatform() {
        return getName();
    }

    public String getLoaderLabel() {
        return getName();
    }

    public String getPositionId() {
        return positionId;
    }

    /** The loader's tier in its chain (the key bids are kept under). */
    public int getAdPositionId() {
        return level;
    }

    public String getPlacementId() {
        return positionId;
    }

    public String getPositionName() {
        return positionId;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdUnitId() {
        return adId;
    }

    public String getSourceId() {
        return adId;
    }

    public String getAdPosId() {
        return adId;
    }

    public String getLoaderId() {
        return adId;
    }

    /** The revenue one show of this loader's ad brings: its eCPM. */
    public double getRevenueKey() {
        return getEcpm();
    }

    public String getKey() {
        return key;
    }

    public String getSlotKey() {
        return key;
    }

    public String getLoaderKey() {
        return key;
    }

    public String getLoaderTag() {
        return key;
    }

    public String getTag() {
        return sourceTag;
    }

    public String getChannel() {
        return channel;
    }

    public String getSubChannel() {
        return sceneId;
    }

    public String getDescription() {
        return getName() + " " + adId + " " + getEcpm();
    }

    public String getStatus() {
        return loadSucceeded ? "loaded" : failed ? "failed" : loading ? "loading" : "idle";
    }

    public String getLoadStatus() {
        return getStatus();
    }

    public int getAdType() {
        return adType;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public int getPositionType() {
        return positionConfigBean != null ? positionConfigBean.getAdPositionType() : adType;
    }

    public int getGroupId() {
        return slotConfig != null ? slotConfig.getPriorityS() : 0;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
        AdTracker.setPriority(priority);
    }

    public int getWeight() {
        return weight;
    }

    public int getLevel() {
        return level;
    }

    public int getRank() {
        return index;
    }

    public int getLoadOrder() {
        return loadOrder;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /** Its place in a cache's order. */
    public void setPosition(int position) {
        this.index = position;
    }

    public int getLoaderIndex() {
        return index;
    }

    public int getSourceIndex() {
        return index;
    }

    public AdPositionConfig getStatisticsAdBean() {
        return AdTracker;
    }

    /** The kind of ad this loader serves; the subclasses say, under one of these names. */
    public AdSourceType getAdSourceType() {
        return getSourceType();
    }

    public AdSourceType getSourceType() {
        return getSourceType2();
    }

    public AdSourceType getSourceType2() {
        return isRewardVideo() ? AdSourceType.REWARD_VIDEO : AdSourceType.OTHER;
    }

    public boolean isRewardVideo() {
        return false;
    }

    public boolean isPrimaryType() {
        return getAdSourceType() == AdSourceType.REWARD_VIDEO || getAdSourceType() == AdSourceType.FULL_VIDEO;
    }

    public boolean isSecondaryType() {
        return getAdSourceType() == AdSourceType.INTERACTION;
    }

    public String getUserId() {
        return "";
    }

    public String getCustomData() {
        return "";
    }

    public String getMediaExtra() {
        return "";
    }

    public String getRewardExtra() {
        return "";
    }

    public HashMap<String, Object> buildExtraInfo(boolean rewarded) {
        return new HashMap<>();
    }

    public Activity getActivity() {
        return context instanceof Activity ? (Activity) context : null;
    }

    // =============================== set up by the chain ===============================

    public void setRequest(XYAdRequest request) {
        this.request = request;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setHandler(XYAdHandler handler, String key) {
        this.adHandler = handler;
        this.key = key;
    }

    public XYAdHandler getAdHandler() {
        return adHandler;
    }

    public XYAdHandler getHandler() {
        return adHandler;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setConfig(PositionConfigBean config) {
        this.positionConfigBean = config;
    }

    public void setCounted(boolean counted) {
        this.counted = counted;
    }

    public boolean isCounted() {
        return counted;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean shouldChain() {
        return enabled;
    }

    public boolean canLoad() {
        return enabled && !destroyed;
    }

    // =============================== the chain ===============================

    public void setChainManager(AdChainManager chainManager) {
        this.chainManager = chainManager;
        this.owner = chainManager;
    }

    public AdChainManager getChainManager() {
        return chainManager;
    }

    public AdChainManager getChain() {
        return chainManager;
    }

    /** The chain (or waterfall) the loader shows through. */
    public Object getHolder() {
        return owner;
    }

    /** The chain that holds the loader, if a chain does. */
    public AdChainManager getCurrentAd() {
        return owner instanceof AdChainManager ? (AdChainManager) owner : null;
    }

    /** The loader as its chain's head shows it: itself, while its ad is not used. */
    public AdLoader peek() {
        return used || destroyed ? null : this;
    }

    public AdLoader getActiveLoader() {
        return peek();
    }

    public XYAdHandler getParentHandler() {
        return adHandler;
    }

    public void attachHandler(Object owner) {
        this.owner = owner;
    }

    public void attachRotation(Object owner) {
        this.owner = owner;
    }

    public void bindManager(Object owner) {
        this.owner = owner;
    }

    public void addObserver(Object owner) {
        this.owner = owner;
    }

    public AdLoader getNext() {
        return next;
    }

    public void setNext(AdLoader next) {
        this.next = next;
    }

    public AdLoader nextInChain() {
        return next;
    }

    public AdLoader getNextLoader() {
        return next;
    }

    public AdLoader getPrevious() {
        return previous;
    }

    public void setPrevious(AdLoader previous) {
        this.previous = previous;
    }

    public AdLoader getLastLoader() {
        return previous;
    }

    public AdLoader getUpstreamLoader() {
        return upstreamLoader;
    }

    public AdLoader getCacheLoader() {
        return this;
    }

    public AdLoader getCacheTarget() {
        return fromCache ? this : null;
    }

    /** A new loader of the same source and unit for another request (a cached ad is shown through it). */
    public AdLoader copyWith(Context context, XYAdHandler handler, AdContainer container, String positionId,
                             AdEventListener2 listener) {
        this.adHandler = handler;
        this.context = context;
        this.adContainer = container;
        this.positionId = positionId;
        this.relayTarget = listener;
        return this;
    }

    public AdLoader createNextLoader(Context context, XYAdHandler handler, AdContainer container, String positionId,
                                     AdEventListener2 listener) {
        return copyWith(context, handler, container, positionId, listener);
    }

    public AdLoader buildNext(Context context, XYAdHandler handler, AdContainer container, String positionId,
                              AdEventListener2 listener) {
        return copyWith(context, handler, container, positionId, listener);
    }

    // =============================== price ===============================

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
        AdTracker.setEcpm(ecpm);
    }

    public void setEcpm(Double ecpm) {
        setEcpm(ecpm != null ? ecpm : 0d);
    }

    public double getPrice() {
        return ecpm;
    }

    public double getScore() {
        return ecpm;
    }

    public double getBidPrice() {
        return ecpm;
    }

    public void applyPrice(double price) {
        setEcpm(price);
    }

    public void applyPrice(Double price) {
        setEcpm(price);
    }

    /** The network's price came with the loaded ad. */
    public void reportEcpm(double price) {
        setEcpm(price);
    }

    public void reportPrice(double price) {
        setEcpm(price);
    }

    public void applyEcpm(Double price) {
        setEcpm(price);
    }

    public void recordEcpm(Double price) {
        setEcpm(price);
    }

    /** The network's price came in cents (GDT). */
    public void onPriceReceived(int cents, String level) {
        setEcpm(cents / 100d);
        AdTracker.setPriceLevel(level);
    }

    /** The network's extra data of the loaded ad. */
    public void applyExtras(java.util.Map<String, Object> extras) {
    }

    public boolean canReportEcpm() {
        return isBiddingEnabled();
    }

    public boolean isBiddingMode() {
        return isBiddingEnabled();
    }

    /** The result of an S2S bid, reported to the bidding server. */
    public void reportBidResult(String token, int price, int result) {
        AdTracker.setBidPrice(price / 100d);
    }

    /** The price segment the chain found for this loader. */
    public void applyPlace(unnamed.LocationUtils.Place place, unnamed.BannerConfig.Segment segment) {
        if (place != null && place.latitude > 0) {
            minPrice = place.latitude;
        }
    }

    public boolean isPriceEnabled() {
        return false;
    }

    /** The price segment a position's price table puts the unit in. */
    public void applyPriceSegment(unnamed.LocationUtils.Place place, unnamed.BannerConfig.Segment segment) {
        applyPlace(place, segment);
    }

    public boolean isBiddingEnabled() {
        return false;
    }

    public boolean isBidding() {
        return isBiddingEnabled();
    }

    public boolean isBiddingAd() {
        return isBiddingEnabled();
    }

    public boolean supportsBidding() {
        return supportsBidding2();
    }

    public boolean supportsBidding2() {
        return isBiddingEnabled();
    }

    public boolean supportsPreload() {
        return false;
    }

    public boolean canBid() {
        return isBiddingEnabled() && !destroyed;
    }

    public boolean canLoadBid() {
        return isEnabled() && isPriceEnabled();
    }

    public boolean hasPendingBid() {
        return loading && !loadDone;
    }

    public boolean isNoBid() {
        return !isBiddingEnabled();
    }

    public void markBidDone() {
        exhausted = true;
    }

    /** This loader won the bid over the given one (or over none). */
    public void onWin(AdLoader winner) {
        upstreamLoader = winner;
        notifyBidWin(winner);
    }

    /** This loader lost the bid to the given one. */
    public void onLose(AdLoader winner) {
        upstreamLoader = winner;
        notifyBiddingFailed(winner);
    }

    public void notifyBidWin(AdLoader loser) {
        loadBiddingAd();
    }

    /** Hook: a won bid is told to the network. */
    public void loadBiddingAd() {
    }

    /** Hook: a lost bid is told to the network, under the subclasses' names for it. */
    public void notifyBiddingFailed(AdLoader winner) {
        notifyBiddingFail(winner);
    }

    public void notifyBiddingFail(AdLoader winner) {
        onBiddingFail(winner);
    }

    public void onBiddingFail(AdLoader winner) {
        onBiddingLost(winner);
    }

    public void onBiddingLost(AdLoader winner) {
        reportBiddingFail(winner);
    }

    public void reportBiddingFail(AdLoader winner) {
        notifyBidLoss(winner != null ? winner.getName() : "", winner != null ? (int) (winner.getEcpm() * 100) : 0);
    }

    public void notifyBidLoss(String winnerName, int price) {
    }

    public String getBiddingFailReason() {
        return "";
    }

    public HashMap<String, Object> buildBiddingFailInfo(AdLoader winner) {
        HashMap<String, Object> info = new HashMap<>();
        if (winner != null) {
            info.put("ecpm", (int) (winner.getEcpm() * 100));
            info.put("adn", winner.getName());
        }
        return info;
    }

    public void setBidStatus(int status) {
        AdTracker.setBidType(status);
    }

    public void setShowStatus(int status) {
        AdTracker.setShowMode(String.valueOf(status));
    }

    public void onBidPriceSet() {
        AdTracker.setBidEcpm(ecpm);
    }

    /** A bid came back: load the ad it won. */
    public void onBidDataReady() {
        reportAndLoad();
    }

    /** No bid is made: load as usual. */
    public void skipBidding() {
        reportAndLoad();
    }

    public Object getBidResult() {
        return null;
    }

    public void saveResult(String result) {
        recordError(result);
        notifyLoadFailed();
    }

    // =============================== load ===============================

    /** Starts the load (the chain calls it when it runs this loader). */
    public void prepare() {
        start();
    }

    public void load(Activity activity, int type) {
        if (activity != null) {
            context = activity;
        }
        start();
    }

    private void start() {
        if (destroyed || loading || loadSucceeded) {
            return;
        }
        loading = true;
        loadDone = done = finished = ready = false;
        failed = false;
        AdTracker.setRequestTime(System.currentTimeMillis());
        if (isBiddingEnabled() && canBid()) {
            startBidding();
        } else {
            reportAndLoad();
        }
    }

    /** Hook: a bidding loader asks the network's server for a price first; by default none is asked. */
    public void startBidding() {
        requestBid();
    }

    public void requestBid() {
        loadBidAd();
    }

    public void loadBidAd() {
        skipBidding();
    }

    public void reportAndLoad() {
        prepareLoad();
        loadAd();
    }

    public void prepareLoad() {
        AdTracker.setLoadCount(AdTracker.getLoadCount() + 1);
    }

    /** Hook: the network's load, under the subclasses' names for it; they report its result to {@link #adListener}. */
    public void loadAd() {
        doLoad();
    }

    public void doLoad() {
        requestAd();
    }

    public void requestAd() {
        load();
    }

    public void load() {
    }

    public boolean isLoading() {
        return loading && !loadDone;
    }

    public boolean isLoaded() {
        return loadSucceeded;
    }

    public boolean isDone() {
        return loadDone;
    }

    public boolean isFinished() {
        return loadDone;
    }

    public boolean isCompleted() {
        return loadDone;
    }

    public void markCompleted() {
        loadDone = done = finished = ready = true;
    }

    public boolean isFailed() {
        return failed;
    }

    public void markFailed() {
        onLoadResult(false);
    }

    public void notifyLoadFailed() {
        onLoadResult(false);
    }

    public void markTimeout() {
        timedOut = true;
    }

    public boolean isExpired() {
        return timedOut;
    }

    public boolean isValid() {
        return !destroyed;
    }

    public boolean isInvalid() {
        return !isValid();
    }

    /** Whether a loaded ad of this loader may be kept for a later request. */
    public boolean canCache() {
        return loadSucceeded && !used && (adSource == null || adSource.canCache(getPositionType()));
    }

    /** A line that tells the loader apart in logs. */
    public String getInfo() {
        return getName() + ":" + adId + "@" + ecpm;
    }

    public boolean isReady() {
        return isAvailable();
    }

    public boolean isAvailable() {
        return canShowReward();
    }

    public boolean canShowReward() {
        return loadSucceeded && !destroyed && !used;
    }

    public boolean isCacheValid() {
        return loadSucceeded && !isExpired();
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void markCached() {
        fromCache = true;
    }

    public void prepareForCache() {
        fromCache = true;
        owner = null;
    }

    public void onCacheDiscard() {
        destroy();
    }

    public void onCacheRefresh() {
        loadedAt = SystemClock.uptimeMillis();
    }

    public void onCacheReuse() {
        fromCache = true;
    }

    public boolean isIssued() {
        return loading;
    }

    public boolean isDetached() {
        return chainManager == null;
    }

    public boolean isTop() {
        return chainManager != null && chainManager.headLoader == this;
    }

    public boolean isForced() {
        return forced;
    }

    public boolean isForceLoad() {
        return forced;
    }

    public boolean isPreload() {
        return supportsPreload();
    }

    public boolean isTrimmable() {
        return !showing;
    }

    public boolean isHeld() {
        return owner != null;
    }

    public int getRefCount() {
        return owner != null ? 1 : 0;
    }

    public int getRetainCount() {
        return getRefCount();
    }

    public boolean isReusable() {
        return fromCache;
    }

    public boolean isShared() {
        return fromCache;
    }

    public boolean isPrefetched() {
        return fromCache;
    }

    public boolean isLocked() {
        return showing;
    }

    public boolean hasSlot() {
        return adContainer != null && adContainer.getContainerView() != null;
    }

    public boolean hasActivity() {
        return getActivity() != null;
    }

    public boolean appendLog() {
        return false;
    }

    /** How long the chain waits for this loader. */
    public long getWaitTime() {
        return timeout;
    }

    /** The price the loader is shown at after a load. */
    public double scheduleShow() {
        return ecpm;
    }

    public String getErrorCode() {
        return errorMessage;
    }

    public void setErrorMessage(String message) {
        errorMessage = message;
        AdTracker.setErrorMessage(message);
    }

    public void setLoadErrorMessage(String message) {
        setErrorMessage(message);
    }

    public void setError(String message) {
        setErrorMessage(message);
    }

    public void recordError(String message) {
        setErrorMessage(message);
    }

    public void recordFailure(String message) {
        setErrorMessage(message);
    }

    public void recordReason(String message) {
        setErrorMessage(message);
    }

    public void reportError(String message) {
        setErrorMessage(message);
        onLoadResult(false);
    }

    public void handleError(String message) {
        reportError(message);
    }

    public void reportLoadFailure(String message) {
        reportError(message);
    }

    public void reportFail(String message) {
        reportError(message);
    }

    public void notifyFailed(int code, String message) {
        reportError(code + ":" + message);
    }

    public void reportLoadFail(String message) {
        setErrorMessage(message);
    }

    // the loaders' names for a failed load: the network's ad is let go, then the error is recorded and the load ends
    public void releaseAd() {
        clearPending();
    }

    public void onAdRequestError() {
        clearPending();
    }

    public void handleLoadFailure() {
        clearPending();
    }

    public void recordLoadError(String message) {
        reportError(message);
    }

    public void reportLoadError(String message) {
        reportError(message);
    }

    public void sendLoadError(String message) {
        reportError(message);
    }

    public void setLoadError(String message) {
        reportError(message);
    }

    public void reportErrorMessage(String message) {
        reportError(message);
    }

    public void reportNoAd(String message) {
        reportError(message);
    }

    public void notifyLoadFailed(String message) {
        reportError(message);
    }

    public void markLoadFailed() {
        notifyLoadFailed();
    }

    /** An error that ends no load (a failed show, a reward not verified): recorded only. */
    public void recordErrorMessage(String message) {
        setErrorMessage(message);
    }

    public void sendErrorNotice(String message) {
        setErrorMessage(message);
    }

    /** The shown ad could not play. */
    public void notifyShowFailed(String message) {
        setErrorMessage(message);
        showing = false;
        if (relayTarget != null) {
            relayTarget.onAdShowFailed();
        }
    }

    public void resetLoadState() {
        resetState();
    }

    public void loadNextAd() {
        loadNext();
    }

    /** The load ended without an ad (its message set before). */
    public void finishFailedLoad() {
        notifyLoadFailed();
    }

    public void reportLoadComplete() {
        notifyLoadFailed();
    }

    public void onLoadFailed() {
        notifyLoadFailed();
    }

    public void recordLoadResult() {
        notifyLoadFailed();
    }

    public void loadNext() {
        notifyLoadFailed();
    }

    public void cleanup() {
        clearAd();
    }

    public void clearAdState() {
        clearAd();
    }

    /** The load's end: the chain that holds the loader is told, else the listener. */
    private void onLoadResult(boolean success) {
        if (loadDone) {
            return;
        }
        loading = false;
        loadDone = done = finished = ready = true;
        loadSucceeded = loaded = isLoaded = succeeded = success;
        failed = !success;
        if (success) {
            loadedAt = SystemClock.uptimeMillis();
            AdTracker.setLoadedUptime(loadedAt);
            AdTracker.setFillSuccess(true);
        } else {
            AdTracker.setFillSuccess(false);
        }
        if (chainManager != null) {
            if (success) {
                chainManager.runLoaderAsync(this);
            } else {
                chainManager.finishLoaderAsync(this);
            }
        } else if (relayTarget != null) {
            if (success) {
                relayTarget.onAdLoaded();
            } else {
                relayTarget.onAdFailed(errorMessage);
            }
        }
    }

    /** The chain took the load result in. */
    public void finishLoad() {
        loading = false;
    }

    public void stopLoad() {
        loading = false;
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void cancelTimeout() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void clearPending() {
        cancelTimeout();
    }

    public void reset() {
        resetState();
    }

    public void resetState() {
        loading = false;
        loadDone = done = finished = ready = false;
        loadSucceeded = loaded = isLoaded = succeeded = false;
        failed = false;
    }

    public void refresh() {
        resetState();
        load();
    }

    public void clearAd() {
        resetState();
    }

    public void recycle() {
        destroy();
    }

    public void release() {
        destroy();
    }

    /** Hook: the network's ad is let go. */
    public void destroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
    }

    // =============================== show ===============================

    public void show(Activity activity, int type) {
        if (destroyed || !loadSucceeded) {
            if (relayTarget instanceof AdEventListener2) {
                ((AdEventListener2) relayTarget).onAdError(new AdError2(500, "ad not ready"));
            } else if (relayTarget != null) {
                relayTarget.onAdShowFailed();
            }
            return;
        }
        showing = true;
        markUsed();
        showAd(activity);
    }

    /** Hook: the network's show; the subclasses know it under several names. */
    public void showAd(Activity activity) {
        show(activity);
    }

    public void show(Activity activity) {
        doShow(activity);
    }

    public void doShow(Activity activity) {
        showInActivity(activity);
    }

    public void showInActivity(Activity activity) {
        onShow(activity);
    }

    public void onShow(Activity activity) {
        showSplash(activity);
    }

    public void showSplash(Activity activity) {
        attachToActivity(activity);
    }

    public void attachToActivity(Activity activity) {
        attachDrawView(activity);
    }

    public void attachDrawView(Activity activity) {
        attachExpressView(activity);
    }

    public void attachExpressView(Activity activity) {
    }

    /** Whether the ad can be shown now (a subclass may say no). */
    public boolean canShow() {
        return isReady();
    }

    public void notifyShow(Activity activity) {
        notifyShown();
    }

    public void notifyShown() {
        markShown();
    }

    public void markShown() {
        setShown(true);
    }

    public void setShown(boolean shown) {
        this.shown = shown;
        if (shown) {
            AdTracker.setShowStartTime(System.currentTimeMillis());
        }
    }

    public boolean isShown() {
        return shown;
    }

    public boolean isExposed() {
        return shown;
    }

    public boolean isShowing() {
        return showing && !destroyed;
    }

    public boolean isUsed() {
        return used;
    }

    public void markUsed() {
        used = true;
    }

    /** The chain takes the loader's ad for its request: it leaves the cache of its position. */
    public void consume() {
        if (key != null) {
            ((unnamed.AdCacheManager) unnamed.AdCacheManager.getAdConfig()).removeLoader(key, this);
        }
    }

    public void increaseShowTimes() {
        showTimes++;
        AdTracker.setShowCount(showTimes);
    }

    public boolean needsRetry() {
        return destroyed || used;
    }

    // =============================== reporting hooks ===============================

    public boolean isReportEnabled() {
        return false;
    }

    public void reportResult() {
    }

    public void trackSdkInfo() {
        reportExtras();
    }

    public void reportExtras() {
        bindAppInfo();
    }

    public void bindAppInfo() {
    }

    public void reportCachedNotices() {
    }

    /** Hook: the network's own data of the loaded ad, read for the statistics; none by default. */
    public Object getExtraInfo() throws Throwable {
        return fetchAdInfo();
    }

    public Object fetchAdInfo() throws Throwable {
        return getExtraData();
    }

    public Object getExtraData() throws Throwable {
        return getAdInfo();
    }

    public Object getAdInfo() throws Throwable {
        return getReportData();
    }

    public Object getReportData() throws Throwable {
        return getResult();
    }

    public Object getResult() throws Throwable {
        return getExtra();
    }

    public Object getExtra() throws Throwable {
        return getAdData();
    }

    public Object getAdData() throws Throwable {
        return getExtras();
    }

    public Object getExtras() throws Throwable {
        return null;
    }

    public INativeAdRender wrapNativeRender(INativeAdRender render) {
        return render;
    }

    public IInteractionAdRender wrapInteractionRender(IInteractionAdRender render) {
        return render;
    }

    /** The source of this loader's ad, as the handler hands it out after a show. */
    public unnamed.EventSource 瓱釙確讵踔蘉緘赤投祐嘓顨() {
        return new unnamed.EventSource(getAdSourceType());
    }

    public AdCallback2 getAdListener() {
        return relayTarget;
    }

    // =============================== the relay ===============================

    /** Where the ad's events go: the listener given at construction, or the one of a later request. */
    private AdCallback2 relayTarget;

    /** Takes the load result for the chain and hands every other event to the listener. */
    private final class Relay implements AdEventListener2 {
        @Override
        public void onAdLoaded() {
            onLoadResult(true);
        }

        @Override
        public void onAdFailed(String msg) {
            setErrorMessage(msg);
            onLoadResult(false);
        }

        @Override
        public void onAdError(AdError2 error) {
            setErrorMessage(error != null ? error.getMessage() : null);
            onLoadResult(false);
        }

        @Override
        public void onAdWillShow() {
            if (relayTarget != null) {
                relayTarget.onAdWillShow();
            }
        }

        @Override
        public void onAdShow() {
            markShown();
            unnamed.AdStatsReporter.reportAdShow(AdTracker);
            if (relayTarget != null) {
                relayTarget.onAdShow();
            }
        }

        @Override
        public void onAdShowFailed() {
            showing = false;
            if (relayTarget != null) {
                relayTarget.onAdShowFailed();
            }
        }

        @Override
        public void onAdClicked() {
            if (relayTarget != null) {
                relayTarget.onAdClicked();
            }
        }

        @Override
        public void onVideoFinish() {
            if (relayTarget != null) {
                relayTarget.onVideoFinish();
            }
        }

        @Override
        public void onRewardFinish() {
            if (relayTarget != null) {
                relayTarget.onRewardFinish();
            }
        }

        @Override
        public void onAdClosed() {
            showing = false;
            if (relayTarget != null) {
                relayTarget.onAdClosed();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (relayTarget != null) {
                relayTarget.onSkippedVideo();
            }
        }
    }

    /** When a loader last did something, for the waterfall's pacing. */
    public static final class Throttle {
        private long time;

        public void markTime(long time) {
            this.time = time;
        }

        public long getTime() {
            return time;
        }
    }
}
