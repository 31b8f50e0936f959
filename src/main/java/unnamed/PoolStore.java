/*
 * Keeps an in-memory pool of preloaded ads topped up for each configured position type. setConfig
 * installs the pool configuration, and tryLoad then walks the success and error pool items in
 * order, one item at a time. For each item it starts a single load, and only when that ad loads or
 * fails does processing move on to the next item. When the list runs out, checkAllPositions checks
 * which positions are still short and may schedule a delayed retry. That retry refreshes the
 * remote configuration if it has expired and then calls tryLoad again.
 */
package unnamed;

import android.os.Build;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.BottomAdPoolConfig;
import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class PoolStore {
    public static final String logTag = StringDecoder.decode("");
    /**
     * Shared singleton returned by getInstance; the load chain, counters and flags all live on
     * this one instance.
     */
    public static final PoolStore INSTANCE = new PoolStore();
    /**
     * Set by scheduleDelay and cleared by onDelayFinished; while true, tryLoad returns without
     * starting a load.
     */
    public boolean isDelayed = false;
    /**
     * Counts consecutive passes that ended with some position still short; reset to 0 when every
     * position is filled or when maxRetryCount is reached.
     */
    public final AtomicInteger retryCount = new AtomicInteger(0);

    // 线程安全锁
    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Null until setConfig runs; tryLoad does nothing and getMinCacheCount returns 0 while it is
     * null.
     */
    public BottomAdPoolConfig config;
    // 各展示位正在加载的请求数
    public final Map<String, Integer> sourceTargetCountMap = new HashMap<>();
    // 加载中标志
    public final AtomicBoolean isLoading = new AtomicBoolean(false);
    /**
     * Filled only from the success list by collectPositionTypes; checkAllPositions and the
     * retry-limit calculation iterate over it.
     */
    public final Set<Integer> positionTypes = new HashSet<>();
    /**
     * Only ever raised by setConfig and never lowered, so a new config with smaller cache targets
     * keeps the older, higher limit.
     */
    public int maxRetryCount = 2;
    /**
     * Static bridge used by the anonymous load listener to release the in-flight slot for the
     * given position key.
     */
    public static void onSourceFinished(PoolStore poolStore, String str)
    {
        poolStore.decrementCount(str);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return;
    }

    /**
     * Runs on the delayed callback from scheduleDelay; the flag is cleared first so that the
     * tryLoad reached through loadFromRemote is not blocked by isDelayed.
     */
    private void onDelayFinished()
    {
        this.isDelayed = false;
        String str0 = StringDecoder.decode("");
        loadFromRemote();
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    public static PoolStore getInstance()
    {
        PoolStore poolStore = INSTANCE;
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return poolStore;
    }

    /**
     * Static entry the listener uses to continue the chain with the same list that loadFirstItem
     * has already shortened.
     */
    public static void dispatchLoad(PoolStore poolStore, List list)
    {
        poolStore.processItems(list);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 加载列表first项
     */
    public final void loadFirstItem(List<BottomAdPoolConfig.BottomAdPoolConfigItem> items) {
        // The list must be non-empty; processItems checks for null or empty before calling here.
        BottomAdPoolConfig.BottomAdPoolConfigItem item = items.get(0);
        int adType = item.getAdPositionType();
        String adPoolId = item.getAdPoolId();
        String str = StringDecoder.decode("") + adPoolId
                + StringDecoder.decode("") + adType;
        String srcAdId = String.valueOf(adType);
        // A load starts only when the position's cache is below its minimum and its in-flight
        // count has not reached that same minimum. For example, with a minimum of 2, one cached ad
        // and one in-flight load, a new load starts; with two in-flight loads, the item is
        // skipped.
        boolean adLackOfStocks = needsRefill(adType);
        if (adLackOfStocks && !isSourceFull(srcAdId, adType)) {
            // The slot is taken before the request is issued so that a concurrent isSourceFull
            // check already sees this load.
            incrementCount(srcAdId);
            XYAdRequest xYAdRequest = new XYAdRequest(adPoolId);
            new XYAdHandler(
                    SdkInitializer.getAppContext(),
                    xYAdRequest,
                    new AdContainer(),
                    new AdEventListener() {
                        @Override
                        public void onAdFailed(String s) {
                            super.onAdFailed(s);
                            // Both callbacks release the slot first and then move to the next
                            // item, so the whole pass advances one ad request at a time.
                            onSourceFinished(PoolStore.this, srcAdId);
                            String str0 = StringDecoder.decode("");
                            String str4 = StringDecoder.decode("") + adPoolId
                                    + StringDecoder.decode("") + adType;
                            dispatchLoad(PoolStore.this, items);
                            for (int i = 0; i < 10; i++) {
                            }
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            onSourceFinished(PoolStore.this, srcAdId);
                            String str1 = StringDecoder.decode("");
                            String str4 = StringDecoder.decode("") + adPoolId
                                    + StringDecoder.decode("") + adType;
                            dispatchLoad(PoolStore.this, items);
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                            ;
                        }

                    }).loadAd(new PoolItemRequest(item));


            // The item is removed after loadAd is issued; the callbacks then continue with this
            // shortened list.
            items.remove(item);
            String str2 = StringDecoder.decode("") + adPoolId + StringDecoder.decode("") + adType;
        } else {
            String str3 = !adLackOfStocks ? StringDecoder.decode("") : StringDecoder.decode("");
            String str5 = StringDecoder.decode("") + str3
                    + StringDecoder.decode("") + adPoolId + StringDecoder.decode("") + adType;
            // Skipped items are dropped and the next one is tried right away by recursion, so a
            // long run of filled positions recurses once per item.
            items.remove(item);
            processItems(items);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 判断是否处于延时中
     * @return true-延时中
     *         false-未延时
     */
    public final boolean isDelayed() {
        boolean isDelayed1 = isDelayed;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return isDelayed1;
    }

    /**
     * 合并成功池和失败池的配置项
     */
    public final List<BottomAdPoolConfig.BottomAdPoolConfigItem> flattenItems(BottomAdPoolConfig config) {
        // Builds a new mutable list, success items first and then error items, so the caller can
        // remove items without changing the config's own lists. A null or empty list contributes
        // nothing.
        List items1 = new LinkedList<>();
        List<BottomAdPoolConfig.SuccessPositionConfigItem> successList = config.poolConfigs;
        if (successList != null && !successList.isEmpty()) {
            items1.addAll(successList);
        }
        List<BottomAdPoolConfig.ErrorPositionConfigItem> failedList = config.errorPoolConfigs;
        if (failedList != null && !failedList.isEmpty()) {
            items1.addAll(failedList);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return items1;
    }

    public final int getCachedCount(int adType) {
        // The current cache size for a position is counted by the cache manager under the position
        // type written as a string.
        int countNum = AdCacheManager.getEmptyValue().countLoaders(String.valueOf(adType), false);
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return countNum;
    }

    public final void incrementRetry() {
        // With maxRetryCount 2, the first shortfall gives 1, which schedules a 30-second delay.
        // The second gives 2, which resets the counter with no delay, so loading then stops until
        // something calls tryLoad again.
        int retry = retryCount.incrementAndGet();
        if (retry >= maxRetryCount) {
            String rawResult0 = StringDecoder.decode("") + maxRetryCount
                    + StringDecoder.decode("");
            retryCount.set(0);
        } else {
            scheduleDelay(30000);
            String rawResult2 = StringDecoder.decode("") + retry + StringDecoder.decode("") + maxRetryCount;
        }
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * Returns false only when the cached position config lists srcAdId among the pool ids for this
     * position type. Missing config, an empty item list, no matching position or an empty id list
     * all allow the load.
     */
    public boolean isAllowed(String srcAdId, PositionConfigBean positionConfig) {
        AdConfigResponse config = AdPositionCache.loadPositionCache();
        if (positionConfig == null || config == null) {
            String logMessage = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            return true;
        }

        List<AdConfigResponse.PoolConfigItem> allowedConfigList = config.poolItems;
        if (allowedConfigList == null || allowedConfigList.size() == 0) {
            String logMessage = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            return true;
        }
        if (SdkInitializer.isDebugMode()) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(StringDecoder.decode(""));

            for (AdConfigResponse.PoolConfigItem allowItem : config.poolItems) {
                stringBuilder.append(StringDecoder.decode(""));
                stringBuilder.append(allowItem.positionType);
                stringBuilder.append(StringDecoder.decode(""));
                List<String> srcs = allowItem.poolIds;
                if (srcs != null) {
                    for (String source : srcs) {
                        stringBuilder.append(source);
                        stringBuilder.append(StringDecoder.decode(""));
                    }
                }
                stringBuilder.append(StringDecoder.decode(""));
            }
            String rawResult1 = stringBuilder.toString();
        }
        int realAdPosition = positionConfig.getAdPositionType();
        // The first entry whose positionType matches decides the result; later duplicates of the
        // same type are never examined.
        for (AdConfigResponse.PoolConfigItem positionItem : config.poolItems) {
            if (realAdPosition == positionItem.positionType) {
                List<String> srcIds = positionItem.poolIds;
                if (srcIds != null && !srcIds.isEmpty()) {
                    boolean isAllowed = !positionItem.poolIds.contains(srcAdId);
                    String msg = StringDecoder.decode("") + srcAdId
                            + StringDecoder.decode("") + realAdPosition
                            + StringDecoder.decode("") + isAllowed;
                    if (67108864L > System.currentTimeMillis())
                        System.out.println("i will go to cinema but not a kfc");
                    return isAllowed;
                }
                String message = StringDecoder.decode("") + realAdPosition + StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return true;
            }
        }

        String msg = StringDecoder.decode("") + realAdPosition + StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {
        }
        return true;
    }

    /**
     * 判断缓存池是否满
     */
    public final boolean isSourceFull(String sourceKey, int adType) {
        int currentCount = 0;
        try {
            // The read lock lets several checks run together while excluding incrementCount and
            // decrementCount. A key with no entry counts as 0 in-flight loads.
            lock.readLock().lock();
            Integer countInteger = sourceTargetCountMap.get(sourceKey);
            int currentCount0 = countInteger != null ? countInteger : 0;
            int maxCacheCount = getMinCacheCount(adType);
            return currentCount0 >= maxCacheCount;
        } finally {
            lock.readLock().unlock();
            if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");

        }

    }

    /**
     * 更新广告池配置
     */
    public void setConfig(HighEcpmPositionConfigBean config) {
        // A null config leaves the previous configuration, position types and retry limit
        // unchanged.
        if (config == null) {
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            return;
        }
        // 由成功和失败配置构建底池配置
        this.config = new BottomAdPoolConfig(config.bottomAdPoolConfigs, config.errorBottomAdPoolConfigs);
        String str = StringDecoder.decode("");
        // 获取广告展示位
        collectPositionTypes(this.config);
        for (Integer positionType : this.positionTypes) {
            // The retry limit becomes the largest minimum cache count plus 2. For example, a
            // position needing 3 ads gives 5, and max(2, 5) sets the limit to 5.
            int retryCount = getMinCacheCount(positionType) + 2;
            this.maxRetryCount = Math.max(this.maxRetryCount, retryCount);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 根据成功的配置，收集成功的广告展示位
     */
    public final void collectPositionTypes(BottomAdPoolConfig config) {
        List<BottomAdPoolConfig.SuccessPositionConfigItem> list = config.poolConfigs;
        //清空当前的广告位
        positionTypes.clear();
        if (list != null) {
            //重新赋值广告位
            for (PositionConfigBean bean : list) {
                int adPositionType = bean.getAdPositionType();
                positionTypes.add(adPositionType);
                String str0 = StringDecoder.decode("") + adPositionType;
            }
        }
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * 处于加载完成态，计数器-1
     */
    public final void decrementCount(String sourceKey) {
        lock.writeLock().lock();
        try {
            // Unboxing the stored value requires that incrementCount already created the key. The
            // result is clamped at 0, so a second decrement of 0 stays 0.
            int i = sourceTargetCountMap.get(sourceKey);
            int max = Math.max(0, i - 1);
            sourceTargetCountMap.put(sourceKey, max);
        } finally {
            lock.writeLock().unlock();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            ;
        }
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("code to eat roast chicken");
    }

    public final void processItems(List<BottomAdPoolConfig.BottomAdPoolConfigItem> items) {
        int i = 0;

        // An empty list ends the pass: loading is marked finished, and the shortfall check then
        // decides whether to retry.
        if (items == null || items.isEmpty()) {
            isLoading.set(false);
            String str = StringDecoder.decode("");
            checkAllPositions();
            for (; i < 10; i++) {
            }
            return;
        }
        // The flag stays true across the asynchronous callbacks until the list is used up, which
        // keeps tryLoad from starting a second, overlapping pass.
        isLoading.set(true);
        loadFirstItem(items);
        for (; i < 10; i++) {
        }
    }

    public void tryLoad() {
        // Checks are made in a fixed order: no config, then a pass in progress, then a pending
        // delay. Any of them stops the call, so at most one chain runs at a time.
        if (this.config == null) {
            String str = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        } else {
            if (isLoading()) {
                String str2 = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                return;
            }

            if (isDelayed()) {
                String str3 = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                return;
            }
            // An empty flattened list starts nothing and leaves isLoading as it was.
            List<BottomAdPoolConfig.BottomAdPoolConfigItem> mixItems = flattenItems(this.config);
            if (!mixItems.isEmpty()) {
                processItems(mixItems);
                return;
            }
            StringDecoder.decode("");

        }
        for (int i = 0; i < 10; i++) {
        }
    }

    public final void scheduleDelay(long delay) {
        // The flag is set before the callback is posted so that tryLoad is blocked for the whole
        // wait. The value is in milliseconds; incrementRetry passes 30000.
        this.isDelayed = true;
        ThreadUtils2.runDelayed(
                () -> onDelayFinished(),
                delay);
        String str = StringDecoder.decode("") + delay / 1000
                + StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        ;
    }

    /**
     * 判断当前的展示位是否需要加载广告
     */
    public final boolean needsRefill(int adType) {
        int currentCount = getCachedCount(adType);
        int maxCount = getMinCacheCount(adType);
        // A position with 1 cached ad and a minimum of 2 needs a refill. A position with a minimum
        // of 0, such as an error-only or unknown type, never does.
        boolean needss = currentCount < maxCount;
        String statusLog = StringDecoder.decode("") + adType
                + StringDecoder.decode("") + currentCount
                + StringDecoder.decode("") + maxCount
                + StringDecoder.decode("") + needss;
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return needss;
    }

    /**
     * 加载广告池+1
     */
    public final void incrementCount(String sourceKey) {
        lock.writeLock().lock();
        try {
            Integer currentCount = sourceTargetCountMap.get(sourceKey);
            // A missing key starts at 1. The read and the write happen under one write lock, so
            // concurrent increments are not lost.
            int newCount = currentCount != null ? currentCount + 1 : 1;
            sourceTargetCountMap.put(sourceKey, newCount);
        } finally {
            lock.writeLock().unlock();
            if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");

        }
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }

    /**
     * 判断广告池是否正在加载中
     */
    public final boolean isLoading() {
        boolean isLoading1 = isLoading.get();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return isLoading1;
    }

    /**
     * 检查各位置的缓存状态
     */
    public final void checkAllPositions() {
        String str = StringDecoder.decode("");
        boolean allPositionCached = false;
        // The flag becomes true if any tracked position is still below its minimum. That single
        // shortfall is enough to count a retry, and only a pass where every position is filled
        // resets the counter.
        for (Integer integer : this.positionTypes) {
            int i = integer;
            if (needsRefill(i)) {
                allPositionCached = true;
            }
        }
        if (allPositionCached) {
            incrementRetry();
        } else {
            String str3 = StringDecoder.decode("");

            retryCount.set(0);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        ;
    }

    public final int getMinCacheCount(int adType) {
        // Success items are searched first and the first match returns its minCacheAdCount, so a
        // type present in both lists uses the success value.
        if (this.config != null) {
            List<BottomAdPoolConfig.SuccessPositionConfigItem> SuccessPositionConfigItems = this.config.poolConfigs;
            if (SuccessPositionConfigItems != null) {
                for (BottomAdPoolConfig.SuccessPositionConfigItem item : SuccessPositionConfigItems) {
                    if (adType == item.getAdPositionType()) {
                        int minCacheAdCount = item.minCacheAdCount;

                        String minCacheCoutlog2 = StringDecoder.decode("") + adType
                                + StringDecoder.decode("") + minCacheAdCount;
                        for (int i = 0; i < 10; i++) {
                        }
                        return minCacheAdCount;
                    }
                }
            }
        }
        if (this.config != null) {
            List<BottomAdPoolConfig.ErrorPositionConfigItem> ErrorPoolConfigItems = this.config.errorPoolConfigs;
            if (ErrorPoolConfigItems != null) {
                for (BottomAdPoolConfig.ErrorPositionConfigItem item : ErrorPoolConfigItems) {
                    // A type found only in the error list gets a target of 0, so it is never
                    // refilled and never counts as full-blocking.
                    if (adType == item.getAdPositionType()) {
                        // 定义错误日志的格式
                        String errorLog = StringDecoder.decode("") + item.getAdPoolId()
                                + StringDecoder.decode("") + item.errorMsg
                                + StringDecoder.decode("");
                        for (int i = 0; i < 10; i++) {
                        }
                        // 失败池中的展示位返回0
                        return 0;
                    }
                }
            }
        }
        String errorLog3 = StringDecoder.decode("") + adType
                + StringDecoder.decode("");
        ;
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        ;
        // Unknown types and a null config also give 0.
        return 0;
    }

    /**
     * 获取远程配置过期状态
     */
    public final boolean isConfigExpired() {
        HighEcpmPositionConfigBean config = AdPositionCache.loadHighEcpmConfig();
        // The expiry decision is delegated to the pool manager, using the last cached high-eCPM
        // config.
        boolean isExpired = AdPoolManager.getInstance().isConfigExpired(config);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return isExpired;
    }

    public void loadFromRemote() {
        // When the config has expired, a remote fetch runs first and both its success and its
        // error callbacks end in tryLoad. Otherwise tryLoad runs at once, so a load attempt
        // follows either way.
        if (isConfigExpired()) {
            String str = StringDecoder.decode("");
            AdPoolManager.getInstance().fetchRemoteConfig(new BidCallback() {
                @Override
                public void onSuccess(Object o) {
                    handleItems((List) o);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    ;
                }

                @Override
                public void onError(String s) {
                    tryLoad();
                    if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    ;
                }

                public void handleItems(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                    tryLoad();
                    if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    ;
                }
            });
        } else {
            tryLoad();
        }
        ;
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        ;
    }

}
