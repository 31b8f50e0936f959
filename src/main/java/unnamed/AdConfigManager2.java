/*
 * Keeps one shared ad configuration: it fetches the remote config, or reads a cached copy, and
 * copies its fields into this object through applyResponse. It also holds a product-to-position ID
 * mapping built from three sources: a network fetch, a cached map, or a bundled asset. A
 * read-write lock guards lookups in that mapping, and the remote map wins once it has entries.
 * Separate init scheduling uses the initStarted flag so only one task runs at a time, and
 * lastSyncElapsed times the re-init checks. shouldLoadSource decides per source ID whether to
 * load, using an allow list and then random sampling.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ResourceUtils;
import com.tencent.mmkv.MMKV;
import com.xiang.yun.major.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.xiang.yun.major.adcore.ad.loader.config.AdSourceIDConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告配置管理
 */
public class AdConfigManager2 {

    /**
     * Taken as a write lock while loadProdIdMappings and handleMappings fill the maps, and as a
     * read lock in isKeyPresent and getPositionId.
     */
    public final ReadWriteLock rwLock = new ReentrantReadWriteLock();
    /**
     * Product ID to position ID pairs from fetchRemoteConfig; once it holds any entry, lookups
     * ignore localMap.
     */
    public final Map<String, String> remoteMap = new HashMap<>();
    public final Map<String, String> localMap = new HashMap<>();
    /**
     * Filled by applyResponse from response.sources, keyed by sourceId; getSourceEntry returns a
     * default entry for unknown IDs.
     */
    public final Map<Integer, AdConfigResponse.AdSourceEntry> sourceById = new HashMap<>();
    public List<String> allowedIds;
    /**
     * Compared in shouldLoadSource against a random value from 0 to 98; reset to 100 when a
     * response is missing or has no rate.
     */
    public int sampleRate = 100;
    /**
     * elapsedRealtime of the last applied fetch or fresh cache. At -1 the 12-hour check in
     * shouldLoadSource is off; after a fetch error it is 0, so that check requests again once
     * device uptime passes 12 hours.
     */
    public long lastFetchTime = -1L;
    public List<String> tokenList;  // 渠道id
    public boolean enabled;
    public BigDecimal floorPrice;
    public BigDecimal ceilPrice;
    public String defaultSource;

    // 是否缓存位置ID
    public static boolean getCachedFlag() {
        AdConfigResponse res = AdPositionCache.loadPositionCache();
        return res != null && res.data != null && res.data.cacheEnabled;
    }

    /**
     * 是否已经初始化
     */
    public final AtomicBoolean ready = new AtomicBoolean(false);

    /**
     * Shared use goes through Holder, whose instance getInstance and getSharedInstance both
     * return.
     */
    public AdConfigManager2() {

    }

    /**
     * INSTANCE is created when Holder is first initialized, which Java class loading does once, on
     * first access.
     */
    public static class Holder {
        public static final AdConfigManager2 INSTANCE = new AdConfigManager2();

        public static AdConfigManager2 getInstance() {
            return INSTANCE;
        }
    }

    public static AdConfigManager2 getInstance() {
        return getSharedInstance();
    }

    public static AdConfigManager2 getSharedInstance() {
        return Holder.getInstance();
    }

    /**
     * Set while requestConfig or loadCachedConfig is working; each callback and branch clears it.
     */
    public final AtomicBoolean fetching = new AtomicBoolean(false);
    /**
     * At -1, refreshIfExpired does nothing. A fetch error sets it to 0, which makes the next
     * refreshIfExpired start init; a positive value is the elapsedRealtime of the last sync or
     * skipped check.
     */
    public long lastSyncElapsed = -1L;
    /**
     * Set by refreshSources when the remote mapping fetch can't be scheduled yet; consumed by
     * flushPendingRefresh.
     */
    public boolean pendingRefresh = false;  // 是否有待执行的映射刷新
    public boolean newUser;

    /**
     * Static and shared; only the synchronized logOnce touches it, so each key starts init at most
     * once per process.
     */
    public static final Set<String> loggedKeys = new HashSet<>();


    /**
     * 强制拉取远程配置（可被多处触发）
     */
    public void requestConfig() {
        // Set before the asynchronous call; ready becomes true only on success.
        fetching.set(true);
        BidCallbackFactory.create(AdSettings.getAppContext()).execute(new BidCallback<AdConfigResponse>() {
            @Override
            public void onSuccess(AdConfigResponse response) {
                handleConfig(response);
            }

            @Override
            public void onError(String error) {
                // On failure the cached response is applied, or a null one, which applyResponse
                // turns into defaults; ready stays unchanged.
                AdConfigManager2.this.fetching.set(false);
                AdConfigResponse response = AdPositionCache.loadPositionCache();
                AdConfigManager2.this.applyResponse(response);
                AdConfigManager2.this.lastFetchTime = 0;
            }

            public void handleConfig(AdConfigResponse response) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // The fresh response is applied before it is cached, and lastFetchTime marks it.
                // The IDs are persisted only when the data section exists.
                AdConfigManager2.this.ready.set(true);
                AdConfigManager2.this.fetching.set(false);
                AdConfigManager2.this.applyResponse(response);
                AdPositionCache.savePositionCache(response);   // 写入缓存
                AdConfigManager2.this.lastFetchTime = SystemClock.elapsedRealtime();
                if (null != response.data) {
                    ConfigPersister.save(response.data.adId, response.data.adType, response.data.appId, response.data.posId);
                }
            }
        });
    }

    /** Asks for the config again (the launch's name for it). */
    public void refresh() {
        requestConfig();
    }

    /**
     * Uses the cached response only if it exists, holds a value and is younger than 30 minutes
     * (1,800,000 ms); a cache written 31 minutes ago falls through to requestConfig.
     */
    public void loadCachedConfig() {
        fetching.set(true);
        CachedConfig cache = AdPositionCache.loadPositionTypeCount();
        if (cache == null || System.currentTimeMillis() - cache.timestamp >= 30 * 60 * 1000 || cache.value == null) {
            // 都没有，就说明 需要请求
            fetching.set(false);
            requestConfig();
        } else {
            fetching.set(false);
            applyResponse(cache.value);
            lastFetchTime = SystemClock.elapsedRealtime();
            StringDecoder.decode("");
        }
    }

    public final AtomicBoolean initStarted = new AtomicBoolean(false);

    /**
     * 触发初始化（进行中时不重复触发）
     */
    public void startInit() {

        // compareAndSet lets only the first caller schedule the task; onRequestSuccess or
        // onFetchError clears the flag so a later call can run again.
        if (initStarted.compareAndSet(false, true)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            //拉取广告配置
            AdTaskScheduler.getInstance().execute(this::onRequestSuccess,
                    this::onFetchError);       //网络请求
        }

    }

    /**
     * 刷新各 source 的配置在本地状态
     */
    public void refreshSources() {
        // Loads the source repo, then the local mapping, and only then considers the remote
        // mapping fetch, which is delayed 3000 ms or deferred to flushPendingRefresh.
        AdSourceRepo.load();   // 加载 广告配置
        loadLocalMapping();  // 映射

        if (AdSettings.getAppSettings().isPreloaded()) {
            if (AdSettings.isPendingInit() && !AdSettings.getAppSettings().isBlocked()) {
                // 延迟3秒拉取映射
                TaskExecutor.schedule(this::fetchRemoteConfig, 3000L);
            } else {
                pendingRefresh = true;    // 否则  pendingRefresh 就标记为true
            }
        }
    }

    public void flushPendingRefresh() {
        if (pendingRefresh) {   // 等于true
            // The flag is cleared before posting, so a repeated call posts no second fetch.
            pendingRefresh = false;
            MainThreadExecutor.execute(new Runnable() {
                @Override public void run() {
                    fetchRemoteConfig();
                }
            });
        }
    }

    public boolean shouldLoadSource(String sourceID) {
        // 1000 × 60 × 60 × 12 = 43,200,000 ms, which is 12 hours since the last applied config.
        if (lastFetchTime >= 0 && SystemClock.elapsedRealtime() - lastFetchTime > 1000L * 60 * 60 * 12) {   // 12个小时
            requestConfig();
        }

        refreshIfExpired();

        // IDs on the allow list skip sampling and always return true.
        if (allowedIds != null && allowedIds.contains(sourceID)) { // 在白名单中的广告ID直接加载
            String message = sourceID + StringDecoder.decode("");
            return true;
        }

        // nextInt(99) yields 0 to 98. With sampleRate 30, 30 of the 99 outcomes load; any rate of
        // 99 or more loads every time.
        int rate = new Random().nextInt(99);
        System.out.println(rate);
        String rateMessage = sourceID + StringDecoder.decode("") + sampleRate;
        if (rate < sampleRate) {
            // 按采样率随机决定是否加载
            String message = sourceID + StringDecoder.decode("");
            return true;
        } else {
            String message = sourceID + StringDecoder.decode("");
            return false;
        }

    }

    public void checkLateNightReset() {
        // If no position cache has been loaded yet, init starts at once and the time checks below
        // are skipped.
        if (!AdPositionCache.isPositionCacheLoaded()) {
            startInit();
            return;
        }
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // True from 00:00 through 00:10 inclusive, by the device's local clock.
        boolean isMidnight = (hour == 0 && (minute >= 0 && minute <= 10));
        // 零点至00:10之间且满足机型策略时跳过
        if (AdPolicy.isManufacturerTrimmedMatch() && isMidnight) {
            StringDecoder.decode("");
            lastSyncElapsed = SystemClock.elapsedRealtime();
            return;
        }

        // 检查上次刷新时间，超过2小时则刷新
        MMKV store = MmkvProvider.getStore(StringDecoder.decode(""));
        long lastCheckTime = store.decodeLong(StringDecoder.decode(""));
        // A stored time under 2 hours old (7,200,000 ms) skips init; one stored 90 minutes ago
        // skips, and a missing value of 0 starts init. This method never writes that stored time.
        if (lastCheckTime > 0 && System.currentTimeMillis() - lastCheckTime < 2 * 60 * 60 * 1000) {
            StringDecoder.decode("");
            lastSyncElapsed = SystemClock.elapsedRealtime();
            // 2小时内不重复检查
            return;
        }

        startInit();

    }

    public String getDefaultSource() {
        return defaultSource;
    }

    public int getRetryLimit() {
        // A limit of 0 or less, for example an absent retryCount copied in by applyResponse, is
        // reported as 3.
        if (retryLimit < 1) {
            return 3;
        }
        return retryLimit;
    }

    public String getAppKey() {
        AdConfigResponse response = AdPositionCache.loadPositionCache();
        // Empty when no response is cached.
        return response != null ? response.appKey : "";
    }

    // 是否新用户
    public boolean isNewUserFlag() {
        // The in-memory flag from markNewUser takes precedence over the cached data flag.
        if (newUser) {
            StringDecoder.decode("");
            return true;
        }
        AdConfigResponse response = AdPositionCache.loadPositionCache();
        return response != null && response.data != null && response.data.newUserFlag;
    }

    public int getBidType() {
        // Loaded lazily from the source repo; reported as 1 if still unset after that.
        if (bidType == null) {
            loadBidType();
        }
        return bidType == null ? 1 : bidType;
    }

    public String getToken() {
        AdConfigResponse response = AdPositionCache.loadPositionCache();
        return response != null ? response.token : "";
    }

    public boolean isTokenValid(String token) {
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        // An empty or null token list rejects every token.
        if (tokenList != null && tokenList.size() > 0) {
            boolean valid = tokenList.contains(token);
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + token + StringDecoder.decode("") + valid;
            return valid;
        }
        return false;
    }

    /**
     * 由业务代码调用，标记为新用户
     */
    public void markNewUser() {
        this.newUser = true;
    }

    /**
     * 是否已经初始化
     */
    public boolean isReady() {
        return ready.get();
    }

    public boolean isFeatureEnabled() {
        AdConfigResponse response = AdPositionCache.loadPositionCache();
        return response != null && response.data != null && response.data.featureEnabled;
    }

    public boolean isFetching() {
        return fetching.get();
    }

    private void onRequestSuccess(BannerConfig config) {
        if (SdkInitializer.isDebugMode()) {
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + LogFormatter.format(config);
        }

        // Clears initStarted so startInit can run again, stores the record, and stamps the time
        // that refreshIfExpired measures 12 hours from.
        initStarted.set(false);
        AdPositionCache.saveSourceRecord(config);
        lastSyncElapsed = SystemClock.elapsedRealtime();

    }

    private void onFetchError(VolleyError error) {
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + error.getMessage();
        initStarted.set(false);
        // 0 rather than -1, so the next refreshIfExpired retries init.
        lastSyncElapsed = 0;
    }


    public final void loadBidType() {
        AdSourceIDConfig cfg = AdSourceRepo.getInstance().getConfig(StringDecoder.decode(""));
        if (cfg != null) {
            // bidType keeps its previous value when no config is found.
            bidType = cfg.bidType;
        }
    }


    public static Double getCachedCeil() {
        AdConfigResponse res = AdPositionCache.loadPositionCache();
        // Null when no cache or data exists.
        return res != null && res.data != null ? res.data.ecpm : null;
    }

    public final void loadLocalMapping() {
        Map<String, String> cachedMap = AdPositionCache.loadSourceCountMap();
        // A non-empty cached map is copied in directly. Otherwise the asset is parsed on a
        // background thread, and until it finishes getPositionId returns the product ID unchanged.
        if (cachedMap != null && !cachedMap.isEmpty()) {
            localMap.putAll(cachedMap);
        } else {
            ThreadUtils2.execute(this::loadProdIdMappings);
        }
    }

    private void loadProdIdMappings() {
        String json = ResourceUtils.readAssets2String(StringDecoder.decode(""));
        // A missing asset or unparsable JSON leaves localMap as it was; parse exceptions are only
        // printed.
        if (json == null) {
            return;
        }

        List<AdProdID2PosAdIDBean> dataList = null;
        try {
            dataList = JSON.parseArray(json, AdProdID2PosAdIDBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dataList == null) {
            return;
        }
        // 加锁
        try {
            rwLock.writeLock().lock();
            int size = dataList.size();
            for (int i = 0;i < size; i++) {
                AdProdID2PosAdIDBean bean = dataList.get(i);
                localMap.put(bean.productID, bean.positionId);
            }
        } finally {
            // 解锁
            rwLock.writeLock().unlock();
        }

    }

    public boolean isKeyPresent(String key) {
        try {
            rwLock.readLock().lock();
            Map<String, String> target = localMap;
            // The remote map replaces the local one only when non-empty, so an empty remote fetch
            // result keeps the local mapping usable.
            if (remoteMap != null && !remoteMap.isEmpty()) {
                target = remoteMap;
            }
            return target != null && target.containsKey(key);
        } finally {
            rwLock.readLock().unlock();
        }
    }

    // 未找到映射时原样返回 productId
    public String getPositionId(String productId) {
        try {
            rwLock.readLock().lock();
            Map<String, String> target = localMap;
            if (remoteMap != null && !remoteMap.isEmpty()) {
                target = remoteMap;
            }
            // A key mapped to an empty value also falls back to the product ID, e.g. "p1" mapped
            // to "" returns "p1".
            if (target != null && target.containsKey(productId)) {
                String positionId = target.get(productId);
                if (!TextUtils.isEmpty(positionId)) {
                    return positionId;
                }
            }
            return productId;
        } finally {
            rwLock.readLock().unlock();
        }
    }

    public synchronized void logOnce(String key) {
        // Matching keys are ignored; otherwise a key is recorded only when init is actually
        // started. Keys turned away by an init already in progress or by no network can try again
        // later.
        if (StringDecoder.decode("").equals(key)) {
            return;
        }
        if (loggedKeys.contains(key)) {
            return;
        }
        // 检查初始化状态（初始化进行中则不再启动）
        if (initStarted.get()) {
            return;
        }
        // 检查网络连接（无网络不启动初始化）
        if (!AdPolicy.isNetworkConnected(AdSettings.getAppContext())) {
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + key + StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + key + StringDecoder.decode("");
        loggedKeys.add(key);
        startInit(); // 在key不存在时才启动初始化

    }

    public AdConfigResponse.AdSourceEntry getSourceEntry(int sourceId) {
        // Unknown IDs get a fresh default entry, which is not stored in sourceById.
        return sourceById.containsKey(sourceId) ? sourceById.get(sourceId)
                : AdConfigResponse.AdSourceEntry.createDefault();
    }

    /**
     * 拉取 productID 到 positionId 的映射
     */
    public final void fetchRemoteConfig() {
        AdPositionConfig config = new AdPositionConfig();
        // Start and end use uptimeMillis so the reported duration ignores wall-clock changes;
        // status -1 marks a failed request and 0 a non-empty success.
        config.setStartTime(SystemClock.uptimeMillis());
        PositionConfigManager.getInstance(AdSettings.getAppContext()).requestProdIdMapping(new BidCallback<List<AdProdID2PosAdIDBean>>() {

            @Override
            public void onSuccess(List<AdProdID2PosAdIDBean> dataList) {

                handleMappings(dataList);
            }

            @Override
            public void onError(String error) {

                config.setStatus(-1); // 网络请求失败
                config.setEndTime(SystemClock.uptimeMillis());
                AdStatsReporter.logAdEvent(config);
            }

            public void handleMappings(List<AdProdID2PosAdIDBean> dataList) {
                // An empty result reports no event and leaves both maps untouched.
                if (dataList.isEmpty()) {
                    return;
                }

                config.setEndTime(SystemClock.uptimeMillis());  // 网络请求结束
                config.setStatus(0);  // 网络请求成功
                AdStatsReporter.logAdEvent(config);
                try {
                    rwLock.writeLock().lock();
                    int len = dataList.size();   // 锁
                    for (int i = 0;i < len; i++) {
                        AdProdID2PosAdIDBean adIdMapping = dataList.get(i);
                        // Entries are merged into remoteMap, so keys missing from a newer list
                        // stay. Once it is non-empty, localMap is cleared and the remote map is
                        // persisted for loadLocalMapping.
                        remoteMap.put(adIdMapping.productID, adIdMapping.positionId);
                    }
                    if (!remoteMap.isEmpty()) {  // 不为空
                        localMap.clear();  // 清空
                        AdPositionCache.saveSourceCounts(remoteMap);   //保存映射 存
                    }
                } finally {
                    rwLock.writeLock().unlock();
                }
            }
        });

    }

    /**
     * 从未同步（为0）或距离上次同步超过12小时时重新初始化
     */
    public final void refreshIfExpired() {
        // Never-synced (-1) never triggers init here. A value of 0 always triggers it, and a
        // positive value triggers it after 12 hours of elapsedRealtime.
        if (lastSyncElapsed == 0 || (lastSyncElapsed > 0 && android.os.SystemClock.elapsedRealtime() - lastSyncElapsed > 1000 * 60 * 60 * 12)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            startInit();
        }
    }

    public BigDecimal getFloorPrice() {
        if (null == floorPrice) {
            // Defaults to 1 when applyResponse never parsed a floor price.
            floorPrice = BigDecimal.valueOf(1);
        }
        return floorPrice;
    }

    public BigDecimal getCeilPrice() {
        if (null == ceilPrice) {
            ceilPrice = BigDecimal.valueOf(1);
        }
        return ceilPrice;
    }

    public boolean getEnabled() {
        return enabled;
    }

    // 应用响应
    public final void applyResponse(AdConfigResponse response) {
        if (response != null) {
            this.allowedIds = response.allowedIds;
            // A missing rate becomes 100.
            this.sampleRate = response.sampleRate != null ? response.sampleRate : 100;  //采样率
            if (response.data != null) {
                this.tokenList = response.data.channel;
                this.enabled = response.data.enabled;
            }

            // If the floor price parses but the ceiling doesn't, the floor is updated and the
            // ceiling keeps its old value; a failed floor skips both.
            try {
                this.floorPrice = new BigDecimal(response.floorPriceStr);
                this.ceilPrice = new BigDecimal(response.ceilPriceStr);
            } catch (Exception ignored) {

            }

            String sourceCfg = response.sourceIdJson;

            this.defaultSource = response.defaultSourceId;

            // 保存 source 配置 JSON 并刷新
            if (!TextUtils.isEmpty(sourceCfg)) {
                AdPositionCache.saveSourceIdConfigJson(sourceCfg);
                AdSourceRepo.refresh();
                try {
                    AdSourceManager.requireInstance().loadFromConfig();
                    loadBidType();
                } catch (Exception ignored) {

                }
            }

            // 按 sourceId 记录各广告源配置
            if (response.sources != null && !response.sources.isEmpty()) {
                for (AdConfigResponse.AdSourceEntry entry : response.sources) {
                    sourceById.put(entry.sourceId, entry);
                }
            }
            // 更新预加载配置
            AdCacheHelper.applyConfig(response);
            this.retryLimit = response.retryCount;

        } else {
            // With no response, only the allow list and sample rate are reset; tokens, prices and
            // sources keep their values.
            this.allowedIds = new ArrayList<>();
            this.sampleRate = 100;
        }

        // A handler is registered on every call, including with a null response.
        AdInitializer.getInstance().register(new AdConfigHandler(response));
    }

    public int retryLimit = 3;
    public Integer bidType;
}
