/*
 * Keeps a pool of pre-loaded high-eCPM ads filled, one ad per position type, and refills each type
 * on a delay after its ad loads or fails. refreshItems fetches the position configs, puts them
 * into pendingItems and starts up to a given number of load chains. Each finished load starts the
 * next pending item, and the empty queue ends in a preload flush. After each load the position
 * type is refilled through loadPool, retryLoadPool, requestPoolConfig and handleMatchedItem, with
 * a delay that grows with the type's retry count. The shared state is loadedPools (types with a
 * load in flight), loadingPools (types with a refill scheduled), retryCounts and three timestamps.
 */
package unnamed;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * One shared instance is reached through getInstance, so all callers share the queue, the maps and
 * the timestamps.
 */
public final class AdPoolManager {

    public static final String TAG = StringDecoder.decode("");
    /**
     * Each observer is sent a new AdItem by notifyObservers whenever a pool ad finishes loading.
     */
    public final List<PoolObserver<AdItem>> observers = new ArrayList<>();
    /**
     * Holds the items still to load, in order; loadPoolItem always takes the head and removes the
     * item it handled, so the list works as a queue.
     */
    public List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> pendingItems =
            new ArrayList<>();
    /**
     * Position types whose ad load has started and not yet finished; guarded by lock, and checked
     * so that a type never has two loads at once.
     */
    public final Set<String> loadedPools = new HashSet<>();
    /**
     * A plain map with no lock; it counts refills per position type, and computeRetryDelay turns
     * that count into a delay.
     */
    public final Map<String, Integer> retryCounts = new HashMap<>();
    /**
     * Position types with a delayed refill already scheduled; loadPool skips a type that is in
     * here, and retryLoadPool removes it when the delay runs out.
     */
    public final Set<String> loadingPools = Collections.synchronizedSet(new HashSet<>());
    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Set when a config is fetched from the network; it stays 0 until the first fetch, so the
     * first fetchConfig call always counts as expired.
     */
    public long lastFetchTime = 0;
    /**
     * Stamped at the start of every config fetch and passed to each startLoad call.
     */
    public long lastRequestTime = 0;
    /**
     * Stamped whenever a config is applied, whether it came from the network, the cache, or a
     * failure.
     */
    public long lastLocalLoadTime = 0;

    public static AdPoolManager getInstance() {
        return AdPoolManager.SingletonHolder.getInstance();
    }

    /**
     * Holder class: the instance is created when this class is first used.
     */
    public static class SingletonHolder {

        public static final AdPoolManager INSTANCE = new AdPoolManager();

        public static AdPoolManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * maxPoolCount caps how many load chains loadTopItems starts at once. A failed fetch only
     * builds a message, so pendingItems stays as it was.
     */
    public void refreshItems(final int maxPoolCount) {
        StringDecoder.decode("");
        fetchConfig(new AdLoadCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> data) {
                applyItems(data);
            }

            @Override
            public void onFailure(String msg) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + msg;
            }

            // Replaces the whole queue with the fetched list, which flattenPoolConfigs never
            // returns as null, and then starts loading.
            private void applyItems(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                pendingItems = items;
                loadTopItems(maxPoolCount);
            }
        });
    }

    public final void loadPoolItem(final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        final String positionType = String.valueOf(item.getAdPositionType());
        final String poolId = item.getAdPoolId();
        // If this type already has a load in flight, the item is dropped rather than loaded twice,
        // and processNextItem keeps the chain going.
        if (isLoaded(positionType)) {
            String message = StringDecoder.decode("") + positionType +
                    StringDecoder.decode("") + poolId;
            pendingItems.remove(item);
            processNextItem();
            return;
        }
        XYAdRequest req = new XYAdRequest(poolId);
        final XYAdHandler handler = new XYAdHandler(AdSettings.getAppContext(), req,
                new AdContainer());
        handler.setAdLoadListener(new AdLoadListener() {
            @Override
            public void onAdLoaded() {
                StringDecoder.decode("");
                String message = StringDecoder.decode("")
                        + positionType + StringDecoder.decode("") + poolId;
                // The next queued item starts before the refill for this type is scheduled, so the
                // chain goes on whatever this ad's result was.
                processNextItem();
                // The type must leave loadedPools before loadPool, or the later handleMatchedItem
                // for it would see it as loading and return early.
                removeLoadedPool(positionType);
                notifyObservers(handler.getEventSource(), item.getAdPositionType());
                loadPool(positionType);
            }

            @Override
            public void onAdFailed(String msg) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("")
                        + positionType + StringDecoder.decode("") + poolId;
                processNextItem();
                removeLoadedPool(positionType);
                final ArrayList<PositionConfigBean.PositionConfigItem> configItems =
                        item.getAdConfig();
                final ArrayList<PositionConfigBean.PositionConfigItem> bidConfigItems =
                        item.getBidConfigs();
                final boolean hasConfig = configItems != null && !configItems.isEmpty();
                final boolean hasBidConfig = bidConfigItems != null && !bidConfigItems.isEmpty();
                // A failed item is only refilled if it has a plain or a bid config. With neither,
                // a retry would have nothing to load.
                if (hasConfig || hasBidConfig) {
                    loadPool(positionType);
                }
            }
        });
        String message = StringDecoder.decode("") + positionType +
                StringDecoder.decode("") + poolId;
        handler.setRequestTag(StringDecoder.decode("") + poolId);
        handler.startLoad(item, lastRequestTime, lastLocalLoadTime);
        // The item is taken off the queue only after the load has started, and the type is marked
        // as in flight.
        pendingItems.remove(item);
        markLoaded(positionType);
    }

    /**
     * Keeps a chain going: it loads the queue head, and once the queue is empty it starts the
     * preload flush instead.
     */
    public final void processNextItem() {
        if (!pendingItems.isEmpty()) {
            loadPoolItem(pendingItems.get(0));
        } else {
            StringDecoder.decode("");
            AdPreloadManager.getInstance().startFlush();
        }
    }

    /**
     * Does nothing unless the preload manager reports that it is loading. This check is what stops
     * the refill cycle when preloading is off.
     */
    public void requestPoolConfig(final String positionType) {
        boolean isLoading = AdPreloadManager.getInstance().isLoading();
        if (!isLoading) {
            String message = StringDecoder.decode("") +
                    positionType + StringDecoder.decode("");
            return;
        }
        String message = StringDecoder.decode("") + positionType;
        fetchConfig(new AdLoadCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> data) {
                applyItems(data);
            }

            @Override
            public void onFailure(String msg) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + msg;
            }

            private void applyItems(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                // An empty or null config list means this type cannot be refilled, so the cycle
                // for it stops here.
                if (items == null || items.isEmpty()) {
                    StringDecoder.decode("");
                    String message = StringDecoder.decode("") +
                            positionType + StringDecoder.decode("");
                    return;
                }
                // Only the first item whose position type matches is loaded; any later matches are
                // ignored.
                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : items) {
                    String type = String.valueOf(item.getAdPositionType());
                    if (positionType.equals(type)) {
                        handleMatchedItem(item);
                        return;
                    }
                }
                StringDecoder.decode("");
                String message = StringDecoder.decode("") +
                        positionType + StringDecoder.decode("");
            }
        });
    }

    /**
     * Works like requestPoolConfig, but has no isLoading check and always goes to the network
     * through fetchRemoteConfig.
     */
    public void requestRemotePoolConfig(final String positionType) {
        String message = StringDecoder.decode("")
                + positionType;
        fetchRemoteConfig(new AdLoadCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> data) {
                applyItems(data);
            }

            @Override
            public void onFailure(String msg) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + msg;
            }

            private void applyItems(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                if (items == null || items.isEmpty()) {
                    StringDecoder.decode("");
                    String message = StringDecoder.decode("") +
                            positionType + StringDecoder.decode("");
                    return;
                }
                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : items) {
                    String type = String.valueOf(item.getAdPositionType());
                    if (positionType.equals(type)) {
                        handleMatchedItem(item);
                        return;
                    }
                }
                StringDecoder.decode("");
                String message = StringDecoder.decode("") +
                        positionType + StringDecoder.decode("");
            }
        });
    }

    /**
     * Unlike fetchConfig, this ignores expiry and always asks the network. The cached config is
     * read first so that it can be used if the request fails.
     */
    public void fetchRemoteConfig(final BidCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        lastRequestTime = System.currentTimeMillis();
        final HighEcpmPositionConfigBean cached = AdPositionCache.loadHighEcpmConfig();
        PositionConfigManager.getInstance(AdSettings.getAppContext()).requestHighEcpmConfig(new AdLoadCallback() {
            @Override
            public void onSuccess(Object data) {
                HighEcpmPositionConfigBean bean = (HighEcpmPositionConfigBean) data;
                lastFetchTime = System.currentTimeMillis();
                lastLocalLoadTime = System.currentTimeMillis();
                PoolStore.getInstance().setConfig(bean);
                // The callback runs before the new config is written to the cache, so a failure
                // thrown by the callback would skip the save.
                callback.onSuccess(flattenPoolConfigs(bean));
                AdPositionCache.saveHighEcpmConfig(bean);
            }

            @Override
            public void onFailure(String msg) {
                lastLocalLoadTime = System.currentTimeMillis();
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.type = StringDecoder.decode("");
                errorInfo.message = msg;
                AdStatsReporter.reportAdItem(errorInfo);
                // When the request fails, the last cached config is used if there is one. The
                // caller gets onSuccess with that stale data and onFailure only when there is no
                // cache.
                if (cached != null) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    PoolStore.getInstance().setConfig(cached);
                    callback.onSuccess(flattenPoolConfigs(cached));
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    callback.onFailure(msg);
                }
            }
        });
    }

    /**
     * Returns true when there is no item, no cached pool config, or no entry for the item's type,
     * and also when that entry lists no pool ids. If it does list ids, the result is true when
     * poolId is missing from the list and false when it is present.
     */
    public boolean isPoolAllowed(String poolId, PositionConfigBean item) {
        AdConfigResponse poolConfig = AdPositionCache.loadPositionCache();
        if (item == null || poolConfig == null || poolConfig.poolItems == null ||
                poolConfig.poolItems.size() == 0) {
            StringDecoder.decode("");
            return true;
        }
        if (AdSettings.isDebugMode()) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""));
            for (AdConfigResponse.PoolConfigItem i : poolConfig.poolItems) {
                sb.append(StringDecoder.decode(""));
                sb.append(i.positionType);
                sb.append(StringDecoder.decode(""));
                if (i.poolIds != null) {
                    for (String pid : i.poolIds) {
                        sb.append(pid).append(StringDecoder.decode(""));
                    }
                }
                sb.append(StringDecoder.decode(""));
            }
            sb.toString();
        }
        // The first entry whose positionType matches decides the result; later entries with the
        // same type are never read.
        int type = item.getAdPositionType();
        for (AdConfigResponse.PoolConfigItem i : poolConfig.poolItems) {
            if (type == i.positionType) {
                if (i.poolIds == null || i.poolIds.isEmpty()) {
                    String message = StringDecoder.decode("")
                            + type + StringDecoder.decode("");
                    return true;
                } else {
                    boolean blocked = !i.poolIds.contains(poolId);
                    String message = StringDecoder.decode("") + poolId
                            + StringDecoder.decode("") + type
                            + StringDecoder.decode("") + blocked;
                    return blocked;
                }
            }
        }
        String message = StringDecoder.decode("")
                + type + StringDecoder.decode("");
        return true;
    }

    /**
     * Uses the cached config unless isConfigExpired says to fetch. A network failure falls back to
     * the cache in the same way as in fetchRemoteConfig.
     */
    public final void fetchConfig(
            final AdLoadCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        lastRequestTime = System.currentTimeMillis();
        final HighEcpmPositionConfigBean cached = AdPositionCache.loadHighEcpmConfig();
        // The expiry check also covers a missing cache, so in the else branch cached is never null
        // and flattenPoolConfigs can dereference it.
        boolean expired = isConfigExpired(cached);
        if (expired) {
            PositionConfigManager.getInstance(AdSettings.getAppContext()).requestHighEcpmConfig(new AdLoadCallback() {
                @Override
                public void onSuccess(Object data) {
                    applyBean((HighEcpmPositionConfigBean) data);
                }

                private void applyBean(HighEcpmPositionConfigBean bean) {
                    lastFetchTime = System.currentTimeMillis();
                    lastLocalLoadTime = System.currentTimeMillis();
                    PoolStore.getInstance().setConfig(bean);
                    callback.onSuccess(flattenPoolConfigs(bean));
                    AdPositionCache.saveHighEcpmConfig(bean);
                }

                @Override
                public void onFailure(String msg) {
                    lastLocalLoadTime = System.currentTimeMillis();
                    ErrorInfo errorInfo = new ErrorInfo();
                    errorInfo.type = StringDecoder.decode("");
                    errorInfo.message = msg;
                    AdStatsReporter.reportAdItem(errorInfo);
                    if (cached != null) {
                        PoolStore.getInstance().setConfig(cached);
                        callback.onSuccess(flattenPoolConfigs(cached));
                    } else {
                        callback.onFailure(msg);
                    }
                }
            });
        } else {
            // The cache is used with no network call; lastFetchTime is not updated, so the 12-hour
            // window still counts from the last real fetch.
            lastLocalLoadTime = System.currentTimeMillis();
            PoolStore.getInstance().setConfig(cached);
            callback.onSuccess(flattenPoolConfigs(cached));
        }
    }

    /**
     * Each observer is given its own new AdItem for the same source and type.
     */
    public final void notifyObservers(EventSource eventSource, int adPositionType) {
        for (PoolObserver<AdItem> observer : observers) {
            observer.onUpdate(new AdItem(eventSource, 2, adPositionType));
        }
    }

    /**
     * Runs when the delay from loadPool runs out. It clears the scheduled flag first, so a blocked
     * type can still be scheduled again later.
     */
    private void retryLoadPool(String positionType, int nextRetry) {
        loadingPools.remove(positionType);
        if (AdLoaderManager.getTextHelper().isBlocked(positionType)) {
            return;
        }
        // The stored count is one more than the count used for this delay, so each refill waits a
        // little longer. Within this class the count only ever goes up.
        putRetryCount(positionType, nextRetry + 1);
        requestPoolConfig(positionType);
    }

    public final void putRetryCount(String positionType, int nextRetry) {
        retryCounts.put(positionType, nextRetry);
    }

    /**
     * Success configs come first and error configs after them, and a null or empty list is
     * skipped. cfg itself must not be null.
     */
    public final List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> flattenPoolConfigs(
            HighEcpmPositionConfigBean cfg) {
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> list = new ArrayList<>();
        List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> localSuccess =
                cfg.poolConfigs;
        if (localSuccess != null && !localSuccess.isEmpty()) {
            list.addAll(localSuccess);
        }
        List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> localError =
                cfg.errorPoolConfigs;
        if (localError != null && !localError.isEmpty()) {
            list.addAll(localError);
        }
        return list;
    }

    /**
     * The refill counterpart of loadPoolItem: it does not touch the queue or start a next item,
     * and it only schedules the next refill of this type.
     */
    public final void handleMatchedItem(final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        final String positionType = String.valueOf(item.getAdPositionType());
        final String poolId = item.getAdPoolId();
        final XYAdRequest req = new XYAdRequest(poolId);
        // A type that already has a load in flight is skipped. Its own listener will schedule the
        // next refill, so the cycle is not lost.
        if (isLoaded(positionType)) {
            String message = StringDecoder.decode("")
                    + positionType + StringDecoder.decode("") + poolId;
            return;
        }
        // The handler is built with a null container here, while loadPoolItem passes a new
        // AdContainer.
        final XYAdHandler handler = new XYAdHandler(AdSettings.getAppContext(), req,
                null);
        handler.setAdLoadListener(new AdLoadListener() {
            @Override
            public void onAdLoaded() {
                StringDecoder.decode("");
                String message = StringDecoder.decode("")
                        + poolId;
                removeLoadedPool(positionType);
                notifyObservers(handler.getEventSource(), item.getAdPositionType());
                // On success or failure alike, the type is rescheduled, so each type keeps cycling
                // while refills are allowed.
                loadPool(positionType);
            }

            @Override
            public void onAdFailed(String msg) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("")
                        + poolId;
                removeLoadedPool(positionType);
                loadPool(positionType);
            }
        });
        String message = StringDecoder.decode("") + poolId;
        handler.startLoad(item, lastRequestTime, lastLocalLoadTime);
        markLoaded(positionType);
    }

    /**
     * Drops blocked types from the queue, then starts up to maxCount chains. For example, 5
     * pending items with a maxCount of 3 start 3 loads, and each finished load pulls in one of the
     * other 2.
     */
    public final void loadTopItems(int maxCount) {
        if (pendingItems == null || pendingItems.isEmpty()) {
            StringDecoder.decode("");
            AdPreloadManager.getInstance().startFlush();
            return;
        } else {
            List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> blockList = new ArrayList<>();
            for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : pendingItems) {
                if (AdLoaderManager.getTextHelper().isBlocked(String.valueOf(item.getAdPositionType()))) {
                    blockList.add(item);
                }
            }
            // If every pending item was blocked, the queue is now empty and the flush starts at
            // once.
            pendingItems.removeAll(blockList);
            if (pendingItems.isEmpty()) {
                StringDecoder.decode("");
                AdPreloadManager.getInstance().startFlush();
                return;
            }
        }
        int numToLoad = maxCount;
        if (pendingItems.size() < maxCount) {
            numToLoad = pendingItems.size();
        }
        for (int i = 0; i < numToLoad; i++) {
            // Each loadPoolItem call can also reach processNextItem, which takes items off the
            // queue, so the list may run out before numToLoad passes.
            if (!pendingItems.isEmpty()) {
                loadPoolItem(pendingItems.get(0));
            } else {
                return;
            }
        }
    }

    // The cached config is refetched after 12 hours or when there is none.
    public boolean isConfigExpired(HighEcpmPositionConfigBean cached) {
        long now = System.currentTimeMillis();
        // For example, with a fetch at time T, a call at T plus 11 hours reuses the cache and a
        // call at T plus 13 hours fetches again. With lastFetchTime still 0, the difference is
        // always larger than 12 hours.
        return now - lastFetchTime > 12 * 60 * 60 * 1000L
                || cached == null;
    }

    /**
     * Write lock, because readers on other threads call isLoaded at the same time.
     */
    public final void markLoaded(String positionType) {
        lock.writeLock().lock();
        try {
            loadedPools.add(positionType);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Read lock, so several isLoaded checks can run together, but never while the set is being
     * changed.
     */
    public final boolean isLoaded(String positionType) {
        lock.readLock().lock();
        boolean isLoaded = false;
        try {
            isLoaded = loadedPools.contains(positionType);
        } finally {
            lock.readLock().unlock();
        }
        return isLoaded;
    }

    public final void removeLoadedPool(String positionType) {
        lock.writeLock().lock();
        try {
            loadedPools.remove(positionType);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Schedules one delayed refill per type: blocked types and types already scheduled are
     * skipped. The flag in loadingPools is set right after scheduling and cleared by
     * retryLoadPool.
     */
    public final void loadPool(String positionType) {
        if (AdLoaderManager.getTextHelper().isBlocked(positionType)) return;
        if (loadingPools.contains(positionType)) {
            String message = StringDecoder.decode("")
                    + positionType + StringDecoder.decode("");
            return;
        }
        if (retryCounts.containsKey(positionType)) {
            Integer count = retryCounts.get(positionType);
            if (count == null) {
                retryCounts.put(positionType, 0);
            }
        } else {
            retryCounts.put(positionType, 0);
        }
        int currentRetry = getRetryCount(positionType);
        int delayMs = computeRetryDelay(currentRetry);
        String message = StringDecoder.decode("")
                + positionType + StringDecoder.decode("") + delayMs;
        // The lambda captures the retry count from before the increment, and retryLoadPool then
        // stores that count plus one.
        ThreadUtils2.executeDelayed(() -> {
            retryLoadPool(positionType, currentRetry);
        }, delayMs);
        loadingPools.add(positionType);
    }

    /**
     * A missing or null entry is first set to 0, so the result is never null and unboxing it
     * cannot fail.
     */
    public final int getRetryCount(String positionType) {
        if (retryCounts.containsKey(positionType)) {
            Integer count = retryCounts.get(positionType);
            if (count == null) {
                retryCounts.put(positionType, 0);
            }
        } else {
            retryCounts.put(positionType, 0);
        }
        return retryCounts.get(positionType);
    }

    // Retry delay in milliseconds, growing logarithmically with the retry count.
    public static int computeRetryDelay(int currentRetryCount) {
        // The count is offset by 34 before the log. Count 0 gives ln(34 × 0.56155) ≈ 2.9493, which
        // is 2.9493 × 71.45 − 180.00 ≈ 30.73 seconds, or about 30730 ms. Count 1 gives about 32800
        // ms.
        return (int) ((Math.log((currentRetryCount + 34) * 0.5615468709932208) * 71.45003445257866
                - 179.9974132387273) * 1000.0);
    }
}
