/*
 * Preloads ad positions and keeps a bounded number of loads running at once. fetchConfig requests
 * a PreLoadBean once, and preloadPositions starts loads for up to queueSize entries of its
 * position list. Each finished load, success or failure, starts the next entry and calls refill,
 * which hands off to AdPoolManager once nothing is queued. loadingPositionIds, guarded by the
 * read/write lock, holds every key with a load in flight, so cached or busy positions are skipped.
 * processHandler and loadFromHandler use the same key set to run single loads for chain handlers
 * and cached positions.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.PreLoadBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdPreloadManager {
    public static final String TAG = StringDecoder.decode("");

    /**
     * Keys with a load in flight: a position key (virtual id if set, else ad position id) or a
     * chain tagKey. It is a plain HashSet, so it is read and written only through
     * containsPosition, addPosition and removePosition under the lock.
     */
    public final Set<String> loadingPositionIds = new HashSet<>();
    /**
     * Configs whose loads have started and not yet reported back. Load callbacks remove entries
     * while log strings iterate the list, which the copy-on-write list tolerates, and refill reads
     * an empty queue as all preloads being done.
     */
    public final List<PreLoadBean.AdConfigBean> adQueue = new CopyOnWriteArrayList<>();
    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Set by startLoading and never cleared in this class, so the pool refresh starts at most
     * once.
     */
    public final AtomicBoolean loadingFlag = new AtomicBoolean(false);
    /**
     * Set while the preload config request runs. This class clears it only in onFailed;
     * getFetchingFlag exposes it to other code.
     */
    public final AtomicBoolean fetchingFlag = new AtomicBoolean(false);
    /**
     * Ensures PoolStore.tryLoad is started at most once by startFlush.
     */
    public final AtomicBoolean flushFlag = new AtomicBoolean(false);
    /**
     * Defaults to 3 until a PreLoadBean replaces it. It caps the number of loads preloadPositions
     * starts and is the count passed to refreshItems.
     */
    public int queueSize = 3;

    /**
     * Returns the one instance held by InstanceHolder.
     */
    public static AdPreloadManager getInstance() {
        AdPreloadManager manager = InstanceHolder.getInstance();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return manager;
    }

    /**
     * Fetches with dispatch true, so pool loading follows once the preload queue drains.
     */
    public void fetchDefault() {
        fetchConfig(true);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public boolean isFetching() {
        boolean fetching = fetchingFlag.get();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return fetching;
    }

    public boolean isLoading() {
        boolean loading = loadingFlag.get();
        for (int i = 0; i < 10; i++) {}
        return loading;
    }

    /**
     * compareAndSet lets only one caller send the request while the flag is set; other callers
     * return without fetching.
     */
    public void fetchConfig(boolean dispatch) {
        if (fetchingFlag.compareAndSet(false, true)) {
            AdReporter2.reportStartup();
            PositionConfigManager.getInstance(SdkInitializer.getAppContext()).requestPreLoad(new BidCallback() {
                @Override
                public void onSuccess(Object obj) {
                    handleBean((PreLoadBean) obj);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onFailed(String reason) {
                    // Clearing the flag only on failure lets a later fetchConfig retry, while
                    // after a success further calls do nothing.
                    fetchingFlag.set(false);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                public void handleBean(PreLoadBean bean) {
                    preloadPositions(bean, dispatch);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
        } else {
            StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Works on bean.positionList in place: loadAdConfig removes each entry it takes, so the list
     * shrinks to the entries not yet started.
     */
    public final void preloadPositions(final PreLoadBean bean, final boolean dispatch) {
        // Before SDK init completes it returns without starting loads or refill, and nothing here
        // retries.
        if (!SdkInitializer.isInitDone()) {
            String message = StringDecoder.decode("") + AdPreloadManager.class.getCanonicalName()
                    + StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // queueSize must be set before the loop and before any refill, because startLoading later
        // passes it to refreshItems. An adLoadQueueSize of 0 gives target 0, so no load and no
        // refill starts.
        queueSize = bean.adLoadQueueSize;
        String sizeMessage = StringDecoder.decode("") + queueSize;
        final List<PreLoadBean.AdConfigBean> list = bean.positionList;
        String listMessage = StringDecoder.decode("") + (list == null ? "" : list.toString());
        if (list == null || list.isEmpty()) {
            StringDecoder.decode("");
            refill(dispatch);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // Example: five entries A to E, queueSize 3, B already cached. Pass 0 starts A; pass 1
        // drops B and loadHead starts C; pass 2 starts D. E waits until a callback calls loadHead.
        final int target = list.size() < queueSize ? list.size() : queueSize;
        for (int i = 0; i < target; i++) {
            // Skips drop several heads within one pass, so the list can run out before target
            // passes.
            if (list.isEmpty()) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            // Always the head, because loadAdConfig removes the entry it handles.
            loadAdConfig(list, list.get(0), dispatch);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Starts one load for config, or drops it and moves on to the next head. The skip paths
     * recurse through loadHead, one level per skipped entry in a row.
     */
    public final void loadAdConfig(final List<PreLoadBean.AdConfigBean> list,
                              final PreLoadBean.AdConfigBean config,
                              final boolean dispatch) {

        final String adPosId = config.adPosId;
        final String vAdPosId = config.vAdPosId;
        // The virtual id, when set, is the key for both the cache check and the in-flight set.
        final String positionKey = TextUtils.isEmpty(vAdPosId) ? adPosId : vAdPosId;

        // A position already cached needs no preload: drop it and try the next head instead.
        if (AdCacheManager.getDebugLogger().isCached(positionKey)) {
            String skipMessage = StringDecoder.decode("") + adPosId + StringDecoder.decode("") + vAdPosId;
            list.remove(config);
            loadHead(list, dispatch);
            for (int i = 0; i < 10; i++) {}
            return;
        }
        // Another load for the same key is running, so this entry is dropped rather than loaded
        // twice.
        if (containsPosition(positionKey)) {
            String skipMessage = StringDecoder.decode("") + adPosId + StringDecoder.decode("") + vAdPosId;
            list.remove(config);
            loadHead(list, dispatch);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // The key is marked before the load starts, so later entries with the same key are skipped
        // until a callback releases it.
        addPosition(positionKey);
        XYAdRequest request = new XYAdRequest(adPosId);
        XYAdHandler handler = new XYAdHandler(SdkInitializer.getAppContext(), request, new AdContainer(), new AdEventListener() {
            @Override
            public void onAdFailed(String reason) {
                super.onAdFailed(reason);
                // Release the key first so a later entry with the same key can load.
                releasePosition(AdPreloadManager.this, positionKey);
                adQueue.remove(config);
                StringDecoder.decode("");
                String positionMessage = StringDecoder.decode("") + adPosId + StringDecoder.decode("") + vAdPosId;
                StringDecoder.decode("");
                String queueMessage = StringDecoder.decode("") + adQueue.size() + StringDecoder.decode("") + adQueue.toString();
                // Starting the next head keeps up to queueSize loads in flight. refill then starts
                // pool loading only once adQueue has emptied.
                loadHead(list, dispatch);
                refill(dispatch);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                releasePosition(AdPreloadManager.this, positionKey);
                adQueue.remove(config);
                StringDecoder.decode("");
                String positionMessage = StringDecoder.decode("") + adPosId + StringDecoder.decode("") + vAdPosId;
                StringDecoder.decode("");
                String queueMessage = StringDecoder.decode("") + adQueue.size() + StringDecoder.decode("") + adQueue.toString();
                // The success path mirrors onAdFailed, so every finished load frees its key,
                // leaves the queue and pulls the next entry.
                loadHead(list, dispatch);
                refill(dispatch);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        // The config is queued before the load starts, so a callback that fires during load() or
        // loadVirtual() finds it in adQueue to remove.
        list.remove(config);
        adQueue.add(config);
        // A virtual position id selects loadVirtual; otherwise the ordinary load runs for adPosId.
        if (!TextUtils.isEmpty(vAdPosId)) {
            handler.loadVirtual();
        } else {
            handler.load();
        }
        String positionMessage = StringDecoder.decode("") + adPosId + StringDecoder.decode("") + vAdPosId;
        String queueMessage = StringDecoder.decode("") + adQueue.size() + StringDecoder.decode("") + adQueue.toString();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Starts the current head of list, if any. Emptying the list ends the chain of loads.
     */
    public final void loadHead(List<PreLoadBean.AdConfigBean> list, boolean dispatch) {
        if (!list.isEmpty()) {
            loadAdConfig(list, list.get(0), dispatch);
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Starts pool loading only when dispatch is true and no preload is pending. With dispatch
     * false, draining the queue never leads to pool loading.
     */
    public final void refill(boolean dispatch) {
        if (dispatch && adQueue.isEmpty()) {
            startLoading();
        } else if (!dispatch) {
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The flag is set on the first call and never cleared, so refreshItems runs at most once, with
     * the queueSize current at that moment.
     */
    public final void startLoading() {
        if (loadingFlag.compareAndSet(false, true)) {
            StringDecoder.decode("");
            AdPoolManager.getInstance().refreshItems(queueSize);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Only the first call reaches tryLoad.
     */
    public void startFlush() {
        if (flushFlag.compareAndSet(false, true)) {
            StringDecoder.decode("");
            PoolStore.getInstance().tryLoad();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Read lock lets concurrent checks proceed while addPosition and removePosition take the write
     * lock.
     */
    public final boolean containsPosition(String positionKey) {
        boolean contains;
        try {
            lock.readLock().lock();
            contains = loadingPositionIds.contains(positionKey);
        } finally {
            lock.readLock().unlock();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return contains;
    }

    /**
     * Writes take the exclusive lock because HashSet is not safe for concurrent modification.
     */
    public final void addPosition(String positionKey) {
        lock.writeLock().lock();
        try {
            loadingPositionIds.add(positionKey);
        } finally {
            lock.writeLock().unlock();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public final void removePosition(String positionKey) {
        lock.writeLock().lock();
        try {
            loadingPositionIds.remove(positionKey);
        } finally {
            lock.writeLock().unlock();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Runs processHandler with the chain checks on, so a ready cache is shown with showCached and
     * otherwise loadDirect runs.
     */
    public void processCheckedHandler(AdChainManager handler) {
        processHandler(handler, true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Loads or shows ads for the chain's handler at most once per tagKey at a time. With
     * checkChain true the scene's position config must allow cache-empty auto push and
     * handler.checkChain() must pass; when no config is found both checks are skipped.
     */
    public void processHandler(AdChainManager handler, boolean checkChain) {
        if (handler == null) {
            StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        final String sceneId = handler.getSceneId();
        final String tagKey = handler.tagKey;
        if (checkChain) {
            String tagMessage = StringDecoder.decode("") + tagKey;
            String logMessage = handler.logTag + StringDecoder.decode("");
            PositionConfigBean bean = AdPositionCache.getPositionConfig(sceneId);
            if (bean != null) {
                // Auto push turned off in the config ends processing before the tag is marked.
                if (!bean.isCacheEmptyAutoPush()) {
                    String skipTagMessage = StringDecoder.decode("") + tagKey;
                    String skipLogMessage = handler.logTag + StringDecoder.decode("");
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }
                String pushTagMessage = StringDecoder.decode("") + tagKey;
                String pushLogMessage = handler.logTag + StringDecoder.decode("");
                // A failed chain check ends processing before the tag is marked.
                if (!handler.checkChain()) {
                    String chainTagMessage = StringDecoder.decode("") + tagKey;
                    String chainLogMessage = handler.logTag + StringDecoder.decode("");
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }
            } else {
                String missingTagMessage = StringDecoder.decode("") + tagKey;
                String missingLogMessage = handler.logTag + StringDecoder.decode("");
            }
        } else {
            String tagMessage = StringDecoder.decode("") + tagKey;
            String logMessage = handler.logTag + StringDecoder.decode("");
        }
        // tagKey shares the key set with preload positions, so one that matches a preload key also
        // blocks this call.
        if (containsPosition(tagKey)) {
            String tagMessage = StringDecoder.decode("") + tagKey;
            String logMessage = handler.logTag + StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return;
        }
        addPosition(tagKey);
        String tagMessage = StringDecoder.decode("") + tagKey;
        String logMessage = handler.logTag + StringDecoder.decode("");
        XYAdHandler original = handler.getAdHandler();
        // The listener goes on the handler from XYAdHandler.copy, not on original. Both callbacks
        // release tagKey so a later call can run.
        XYAdHandler handler1 = XYAdHandler.copy(original);
        handler1.setAdEventListener(new AdEventListener() {
            @Override
            public void onAdFailed(String reason) {
                super.onAdFailed(reason);
                releasePosition(AdPreloadManager.this, tagKey);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                releasePosition(AdPreloadManager.this, tagKey);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        // Four cases: cache ready with checkChain → showCached; ready without → showCachedWait;
        // not ready with checkChain → loadDirect; not ready without → loadWait.
        if (original.isCacheReady()) {
            if (checkChain) {
                handler1.showCached();
            } else {
                handler1.showCachedWait();
            }
        } else {
            if (checkChain) {
                handler1.loadDirect();
            } else {
                handler1.loadWait();
            }
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Loads once more for a handle whose position config allows auto bidding while the cache is
     * not empty, using a snapshot of a matching loader. It does not touch the key set.
     */
    public void loadFromHandler(XYAdHandler handle) {
        if (handle == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        String positionId = handle.getPosId();
        PositionConfigBean bean = AdPositionCache.getPositionConfig(positionId);
        // A missing config or that flag off ends the call.
        if (bean == null || !bean.isCacheNotEmptyAutoBidding()) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        AdLoader loader = null;
        // First looks the loader up by slot, position and scene ids; only if none is found does it
        // fall back to the loader stored under the handle's source id.
        AdLoader adLoader = AdCacheManager.getAdConfig().findLoader(handle.getSlotId(), handle.getPosId(), handle.getSceneId(), false);
        if (adLoader != null) {
            StringDecoder.decode("");
            loader = adLoader;
        } else {
            StringDecoder.decode("");
            AdLoader loader1 = AdCacheManager.getDebugLogger().getLoader(handle.getSourceId());
            if (loader1 == null) {
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                loader = loader1;
            }
        }
        if (loader == null) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        String positionMessage = StringDecoder.decode("") + positionId;
        String loaderMessage = StringDecoder.decode("") + loader.getAdSourceBean().getSourceType() + StringDecoder.decode("") + loader.getLoaderId() + StringDecoder.decode("") + loader.getAdPosId();
        // Loader id, source type, position id, ecpm and source index go into the snapshot, which
        // is attached to the copied handle before its load starts.
        XYAdHandler newHandler = XYAdHandler.copy(handle);
        AdLoaderSnapshot snap = new AdLoaderSnapshot();
        snap.setLoaderId(loader.getLoaderId());
        snap.setSourceType(loader.getAdSourceBean().getSourceType());
        snap.setAdPosId(loader.getAdPosId());
        snap.setEcpm(loader.getStatisticsAdBean().getEcpm());
        snap.setSourceIndex(loader.getSourceIndex());
        String adPosMessage = StringDecoder.decode("") + loader.getAdPosId();
        newHandler.setLoaderInfo(snap);
        newHandler.load();
        for (int i = 0; i < 10; i++) {}
    }

    // Static access helpers for the manager's members.
    public static void callPreloadPositions(AdPreloadManager manager, PreLoadBean bean, boolean dispatch) {
        // Static helpers forward to instance members so the anonymous callbacks and other code can
        // reach them.
        manager.preloadPositions(bean, dispatch);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void callLoadHead(AdPreloadManager manager, List list, boolean dispatch) {
        manager.loadHead(list, dispatch);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void callRefill(AdPreloadManager manager, boolean dispatch) {
        manager.refill(dispatch);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns the live queue field itself, so changes made through it change the manager's queue.
     */
    public static List getAdQueue(AdPreloadManager manager) {
        List<PreLoadBean.AdConfigBean> queue = manager.adQueue;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return queue;
    }

    /**
     * Used by every load callback to free a key in the in-flight set.
     */
    public static void releasePosition(AdPreloadManager manager, String positionKey) {
        manager.removePosition(positionKey);
        for (int i = 0; i < 10; i++) {}
    }

    public static AtomicBoolean getFetchingFlag(AdPreloadManager manager) {
        AtomicBoolean flag = manager.fetchingFlag;
        for (int i = 0; i < 10; i++) {}
        return flag;
    }

    /**
     * The instance is built when this holder class is first initialized, which happens on the
     * first getInstance call; JVM class initialization ensures one instance even with concurrent
     * callers.
     */
    public static class InstanceHolder {
        public static final AdPreloadManager instance = new AdPreloadManager();

        public static AdPreloadManager getInstance() {
            AdPreloadManager manager = instance;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return manager;
        }
    }
}
