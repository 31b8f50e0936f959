/*
 * Persists ad configuration and display counters in MMKV as fastjson strings and reads them back.
 * Most entries share the store named by KEY_POSITION_DATA_CACHE under distinct keys, while
 * per-position configs get their own store keyed by position id, and the source count map has a
 * separate store. A few grouped records are handed to MmkvItemCache. Savers swallow exceptions,
 * several of them on a background thread through ThreadUtils2, and most loaders report parse
 * failures to AdStatsReporter as an InitError carrying the raw text. Counter loaders never return
 * null and rebuild missing maps, while config loaders may return null.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every member is static, so the two collections below are process-wide state shared by all
 * callers and are never written to MMKV; they start empty on each process start.
 */
public class AdPositionCache {
    /**
     * Each key constant is resolved once at class load, and the code depends only on the keys
     * being distinct within the store they are used in, not on their text.
     */
    public static final String SP_TYPE_SOURCE_COUNT = StringDecryptor.decrypt("");

    // mmkv存储的广告位配置下发数据
    public static final transient String POSITION_CONFIG_STORE_PREFIX = StringDecryptor.decrypt("");

    /**
     * Used as an MMKV store name rather than an entry key, and it holds the response, type-count,
     * show-count, source-show-count, high-eCPM and source id list entries.
     */
    public static final String KEY_POSITION_DATA_CACHE = StringDecryptor.decrypt("");

    /**
     * Entry key for the full AdConfigResponse JSON written by savePositionCache and read back by
     * loadPositionCache.
     */
    public static final String KEY_POSITION_RESPONSE_CACHE = StringDecryptor.decrypt("");

    /**
     * Entry key for the PositionTypeHolder built from a response; isTypeCacheExpired treats a
     * missing entry here as expired.
     */
    public static final String SP_SOURCE_COUNT_KEY = StringDecryptor.decrypt("");

    /**
     * Serves as both the store name and the entry key inside that store for the source count map.
     */
    public static final String KEY_AD_SOURCE_ID_CONFIG = StringDecryptor.decrypt("");

    /**
     * Entry key for the source id list; saveSourceIdConfigJson writes it after passing the text
     * through StringCodec.encode.
     */
    public static final String KEY_AD_SOURCE_ID_LIST = StringDecryptor.decrypt("");

    public static final String SP_HIGH_ECPM_CONFIG = StringDecryptor.decrypt("");

    public static final String SP_POSITION_CACHE_KEY = StringDecryptor.decrypt("");

    public static final String KEY_TYPE_SHOW_COUNT = StringDecryptor.decrypt("");

    public static final String SP_SOURCE_SHOW_COUNT_KEY = StringDecryptor.decrypt("");

    public static final String KEY_POSITION_TYPE_CACHE = StringDecryptor.decrypt("");
    /**
     * In-memory only, so a position counts as shown for the current process alone and reverts to
     * not shown after a restart.
     */
    public static final Set<String> shownPositionIds = new HashSet<>();
    /**
     * Fallback consulted by getPositionConfig only when nothing usable is persisted for that id.
     */
    public static final Map<String, PositionConfigBean> positionConfigMemory = new HashMap<>();

    public static void savePositionCache(AdConfigResponse response) {
        // A response with no sources is neither stored nor used to build the type holder, so a
        // previously cached response survives an empty one.
        if (response == null || response.sources == null || response.sources.isEmpty()) {
            return;
        }
        try {
            MMKV store = MmkvProvider.getStore(KEY_POSITION_DATA_CACHE);
            String jsonString = JSON.toJSONString(response);
            store.encode(KEY_POSITION_RESPONSE_CACHE, jsonString);
        } catch (Exception e) {
        }
        // Runs even when the write above failed, so the type holder can be updated while the
        // stored response stays stale.
        savePositionCacheList(response);
    }

    public static AdConfigResponse loadPositionCache() {
        String decode = null;
        AdConfigResponse response = null;
        try {
            MMKV store = MmkvProvider.getStore(KEY_POSITION_DATA_CACHE);
            // The null default makes an absent entry yield a null text, so the method returns null
            // rather than an empty response.
            decode = store.decodeString(KEY_POSITION_RESPONSE_CACHE, null);
            response = JSON.parseObject(decode, AdConfigResponse.class);
        } catch (Exception e) {
            InitError error = new InitError();
            error.rawValue = decode;
            error.message = StringDecryptor.decrypt("");
            AdStatsReporter.reportAdItem(error);
        }
        return response;
    }

    public static Map<String, AdSourceIDConfig> loadAdSourceConfigs() {
        Map<String, AdSourceIDConfig> result = new HashMap<>();
        try {
            MMKV sp = MmkvProvider.getStore(KEY_POSITION_DATA_CACHE);
            // Entries whose platform is null are skipped, and platforms are uppercased so that
            // lookups ignore case; if two entries share a platform, the later one replaces the
            // earlier, so "csj" then "CSJ" leaves only the second under "CSJ".
            String jsonString = sp.decodeString(KEY_AD_SOURCE_ID_LIST);
            List<AdSourceIDConfig> parseArray = JSON.parseArray(jsonString, AdSourceIDConfig.class);
            if (parseArray != null) {
                for (AdSourceIDConfig adSourceIDConfig : parseArray) {
                    if (null != adSourceIDConfig.platform) {
                        result.put(adSourceIDConfig.platform.toUpperCase(), adSourceIDConfig);
                    }
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static boolean isPositionCacheLoaded() {
        return MmkvItemCache.isIndexPresent();
    }

    /**
     * Each position gets its own entry in a separate store, so writing one id never rewrites the
     * others.
     */
    public static void savePositionConfig(String positionId, PositionConfigBean positionConfigBean) {
        try {
            MMKV mmkv = MmkvProvider.getStore(POSITION_CONFIG_STORE_PREFIX);
            String jsonString = JSON.toJSONString(positionConfigBean);
            mmkv.encode(positionId, jsonString);
        } catch (Exception e) {
        }
    }


    /**
     * Returns the stgId only when limitStg is null or empty; a config that carries any limitStg,
     * or no config at all, yields null.
     */
    public static String getPositionStgId(String positionId) {
        PositionConfigBean positionConfig = loadPositionConfig(positionId);
        if (positionConfig != null && TextUtils.isEmpty(positionConfig.getLimitStg())) {
            return positionConfig.getStgId();
        }
        return null;
    }

    /**
     * 标记广告位已展示
     */
    public static void markPositionShown(String positionId) {
        shownPositionIds.add(positionId);
    }

    /**
     * 判断广告位是否已经展示过
     */
    public static boolean isPositionShown(String positionId) {
        return shownPositionIds.contains(positionId);
    }

    public static void saveSourceRecord(BannerConfig bannerConfig) {
        MmkvItemCache.cacheGroup(bannerConfig);
    }

    /**
     * Applies the same empty-sources guard as savePositionCache, since it can also be called
     * directly.
     */
    public static void savePositionCacheList(AdConfigResponse response) {
        if (response == null || response.sources == null || response.sources.isEmpty()) {
            return;
        }
        PositionTypeHolder config = new PositionTypeHolder(response);
        try {
            MMKV store = MmkvProvider.getStore(KEY_POSITION_DATA_CACHE);
            String jsonString = JSON.toJSONString(config);
            store.encode(SP_SOURCE_COUNT_KEY, jsonString);
        } catch (Exception e) {
        }
    }

    public static PositionTypeHolder loadPositionTypeCount() {
        PositionTypeHolder config = null;
        try {
            MMKV sp = MmkvProvider.getStore(KEY_POSITION_DATA_CACHE);
            String jsonString = sp.decodeString(SP_SOURCE_COUNT_KEY);
            config = JSON.parseObject(jsonString, PositionTypeHolder.class);
        } catch (Exception ignored) {
        }
        return config;
    }

    /**
     * Returns true when nothing is stored or the stored text fails to parse, because
     * loadPositionTypeCount returns null in both cases.
     */
    public static boolean isTypeCacheExpired() {
        PositionTypeHolder c = AdPositionCache.loadPositionTypeCount();
        if (null == c || c.isExpired()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 缓存各个类型展示的次数
     */
    public static void saveTypeShowCountAsync(TypeShowCount saveType) {
        // Serialization happens when the task runs, not at the call, so the JSON reflects whatever
        // the object holds at that moment.
        ThreadUtils2.execute(() -> {
            try {
                MMKV store = MmkvProvider.getStore(KEY_POSITION_DATA_CACHE);
                String jsonString = JSON.toJSONString(saveType);
                store.encode(KEY_TYPE_SHOW_COUNT, jsonString);
            } catch (Exception e) {
            }
        });
    }


    /**
     * 加载缓存的各个类型展示的次数
     */
    public static TypeShowCount loadTypeCache() {
        TypeShowCount typeCache = null;
        String decode = null;
        try {
            MMKV sp = MmkvProvider.getStore(KEY_POSITION_DATA_CACHE);
            decode = sp.decodeString(KEY_TYPE_SHOW_COUNT);
            // A successfully parsed object keeps its stored creationTime; a stored object lacking
            // that field gets 0, the Java default for a long.
            typeCache = JSON.parseObject(decode, TypeShowCount.class);
        } catch (Exception e) {
            InitError error = new InitError();
            error.rawValue = decode;
            error.message = StringDecryptor.decrypt("");
            AdStatsReporter.reportAdItem(error);
        }
        // A fresh object is stamped with the current time so later age checks measure from first
        // use rather than from zero.
        if (null == typeCache) {
            typeCache = new TypeShowCount();
            typeCache.creationTime = System.currentTimeMillis();//空对象初始时间
            typeCache.todayTypeShowCountMap = new ConcurrentHashMap();
            typeCache.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap();
            typeCache.totalTypeShowCountMap = new ConcurrentHashMap();
        }
        // Each map is filled independently, so stored JSON with only the today map still comes
        // back with empty total and excluding maps and never returns a null map.
        if (null == typeCache.todayTypeShowCountMap) {
            typeCache.todayTypeShowCountMap = new ConcurrentHashMap();
        }
        if (null == typeCache.totalTypeShowCountMap) {
            typeCache.totalTypeShowCountMap = new ConcurrentHashMap();
        }
        if (null == typeCache.todayTypeShowCountMapExcludeBingomobi) {
            typeCache.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
        }
        return typeCache;
    }

    /**
     * Written to its own store, apart from the other counters, and read back by
     * loadSourceCountMap.
     */
    public static void saveSourceCounts(Map<String, String> sourceShowCountMap) {
        try {
            MMKV store = MmkvProvider.getStore(KEY_AD_SOURCE_ID_CONFIG);
            String jsonString = JSON.toJSONString(sourceShowCountMap);
            store.encode(KEY_AD_SOURCE_ID_CONFIG, jsonString);
        } catch (Exception e) {
        }
    }

    /**
     * Delegates to MmkvItemCache.mergeItem, whereas updateShowCount below uses its asynchronous
     * save.
     */
    public static void saveShowCount(BannerConfig.Group2 bannerConfig) {
        MmkvItemCache.mergeItem(bannerConfig);
    }

    public static void updateShowCount(BannerConfig.Group2 bannerConfig) {
        MmkvItemCache.saveItemAsync(bannerConfig);
    }

    /**
     * Overwrites the whole stored PositionShowCount, so any counts absent from the given object
     * are lost from storage.
     */
    public static void saveShowCountAsync(PositionShowCount showCount) {
        ThreadUtils2.execute(() -> {
            try {
                MMKV store = MmkvProvider.getStore(KEY_POSITION_DATA_CACHE);
                String jsonString = JSON.toJSONString(showCount);
                store.encode(SP_POSITION_CACHE_KEY, jsonString);
            } catch (Exception e) {
            }
        });
    }

    public static void saveSourceShowCountAsync(SourceShowCount sourceShowCountMap) {
        ThreadUtils2.execute(() -> {
            try {
                MMKV store = MmkvProvider.getStore(KEY_POSITION_DATA_CACHE);
                String jsonString = JSON.toJSONString(sourceShowCountMap);
                store.encode(SP_SOURCE_SHOW_COUNT_KEY, jsonString);
            } catch (Exception e) {
            }
        });
    }

    public static PositionConfigBean loadPositionConfig(String positionId) {
        PositionConfigBean configBean = null;
        String json = null;
        try {
            MMKV mmkv = MmkvProvider.getStore(POSITION_CONFIG_STORE_PREFIX);
            json = mmkv.decodeString(positionId, null);
            // An absent entry returns before parsing, so it is neither reported nor marked as
            // coming from the cache.
            if (json == null) {
                return null;
            }
            configBean = JSON.parseObject(json, PositionConfigBean.class);
        } catch (Exception e) {
            InitError error = new InitError();
            error.key = positionId;
            error.rawValue = json;
            error.message = StringDecryptor.decrypt("");
            AdStatsReporter.reportAdItem(error);
        }
        if (configBean != null) {
            // Only objects that actually came from storage get this flag; configs served from
            // positionConfigMemory keep their own setting.
            configBean.setConfigFromCache(true);
        }
        return configBean;
    }

    public static BannerConfig loadAdSourceIds() {
        return MmkvItemCache.getCachedGroup();
    }

    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean httpApiSourceConfigBean) {
        try {
            MMKV store = MmkvProvider.getStore(KEY_POSITION_DATA_CACHE);
            String jsonString = JSON.toJSONString(httpApiSourceConfigBean);
            store.encode(SP_HIGH_ECPM_CONFIG, jsonString);
        } catch (Exception e) {
        }
    }

    /**
     * May return null when nothing is stored or parsing fails; callers must check before use.
     */
    public static HighEcpmPositionConfigBean loadHighEcpmConfig() {
        HighEcpmPositionConfigBean configBean = null;
        String json = null;
        try {
            MMKV store = MmkvProvider.getStore(KEY_POSITION_DATA_CACHE);
            String decode = store.decodeString(SP_HIGH_ECPM_CONFIG, null);
            json = decode;
            configBean = JSON.parseObject(decode, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            InitError error = new InitError();
            error.rawValue = json;
            error.message = StringDecryptor.decrypt("");
            AdStatsReporter.reportAdItem(error);
        }
        return configBean;
    }

    public static SourceShowCount loadSourceShowCount() {
        SourceShowCount sourceCountConfig = null;
        String decode = null;
        try {
            MMKV sp = MmkvProvider.getStore(KEY_POSITION_DATA_CACHE);
            decode = sp.decodeString(SP_SOURCE_SHOW_COUNT_KEY);
            sourceCountConfig = JSON.parseObject(decode, SourceShowCount.class);
        } catch (Exception e) {
            InitError error = new InitError();
            error.rawValue = decode;
            error.message = StringDecryptor.decrypt("");
            AdStatsReporter.reportAdItem(error);
        }
        // Like loadTypeCache, this never returns null: an absent or unreadable entry yields a new
        // object timestamped now with an empty map.
        if (null == sourceCountConfig) {
            sourceCountConfig = new SourceShowCount();
            sourceCountConfig.creationTime = System.currentTimeMillis();//空对象初始时间
            sourceCountConfig.todaySourcesShowCountMap = new ConcurrentHashMap();
        }
        if (null == sourceCountConfig.todaySourcesShowCountMap) {
            sourceCountConfig.todaySourcesShowCountMap = new ConcurrentHashMap();
        }
        return sourceCountConfig;
    }

    @NonNull
    public static PositionShowCount loadPositionShowCount() {
        String decode = null;
        PositionShowCount showCount = null;
        try {
            MMKV store = MmkvProvider.getStore(KEY_POSITION_DATA_CACHE);
            decode = store.decodeString(SP_POSITION_CACHE_KEY);
            // Empty text skips parsing entirely, so a blank stored value is treated like an absent
            // one and not reported as a failure.
            if (!TextUtils.isEmpty(decode)) {
                showCount = JSON.parseObject(decode, PositionShowCount.class);
            }
        } catch (Exception e) {
            InitError error = new InitError();
            error.rawValue = decode;
            error.message = StringDecryptor.decrypt("");
            AdStatsReporter.reportAdItem(error);
        }
        // Guarantees the @NonNull contract, because both an absent value and a failed parse fall
        // through to a fresh object.
        if (null == showCount) {
            showCount = new PositionShowCount();
            showCount.creationTime = System.currentTimeMillis();//空对象初始时间
            showCount.adPositionCurrentShowCountMap = new ConcurrentHashMap();
        }
        if (null == showCount.adPositionCurrentShowCountMap) {
            showCount.adPositionCurrentShowCountMap = new ConcurrentHashMap();
        }
        return showCount;
    }

    public static Map<String, String> loadSourceCountMap() {
        String decode = null;
        Map<String, String> configBean = null;
        try {
            MMKV store = MmkvProvider.getStore(KEY_AD_SOURCE_ID_CONFIG);
            decode = store.decodeString(KEY_AD_SOURCE_ID_CONFIG, null);
            // The anonymous TypeReference keeps the generic type at runtime so values parse as
            // strings; the result may still be null when nothing is stored.
            configBean = JSON.parseObject(decode, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception e) {
            InitError error = new InitError();
            error.rawValue = decode;
            error.message = StringDecryptor.decrypt("");
            AdStatsReporter.reportAdItem(error);
        }
        return configBean;
    }

    public static void saveSourceIdConfigJson(String jsonString) {
        // Empty input is ignored, so an empty payload never overwrites a stored list.
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                MMKV mmkv = MmkvProvider.getStore(KEY_POSITION_DATA_CACHE);
                String encode = StringCodec.encode(jsonString);
                mmkv.encode(KEY_AD_SOURCE_ID_LIST, encode);
            } catch (Exception e) {
            }
        }
    }

    public static void cachePositionConfig(String positionId, PositionConfigBean positionConfigBean) {
        positionConfigMemory.put(positionId, positionConfigBean);
    }

    /**
     * The persisted copy always wins; the in-memory map is used only when no entry exists or the
     * stored JSON fails to parse, e.g. a fresh install whose config arrived only through
     * cachePositionConfig.
     */
    public static PositionConfigBean getPositionConfig(String positionId) {
        PositionConfigBean positionConfigBean = AdPositionCache.loadPositionConfig(positionId);
        if (positionConfigBean != null) {
            return positionConfigBean;
        }
        PositionConfigBean positionConfigBean1 = positionConfigMemory.get(positionId);
        return positionConfigBean1;
    }

    /**
     * Integer keys map to Integer counts; the fixed JSONField names keep the stored JSON keys
     * stable, and loadTypeCache guarantees all three maps are non-null after loading.
     */
    public static class TypeShowCount {
        /**
         * 当日展示量
         */
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap;
        /**
         * 当日展示量，不含Bingomobi
         */
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMapExcludeBingomobi;

        /**
         * 总展示量
         */
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap;
        /**
         * 被创建的系统时间
         */
        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * String keys map to Integer counts, and the fixed JSONField names keep previously stored JSON
     * readable by this class.
     */
    public static class SourceShowCount {
        /**
         * 当日来自各个广告源的展示量。
         */
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> todaySourcesShowCountMap;
        /**
         * 被创建的系统时间
         */
        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * 广告位展示量。
     */
    public static class PositionShowCount {
        /**
         * String keys map to Integer counts; loadPositionShowCount always supplies this map, so
         * callers can update it without a null check.
         */
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> adPositionCurrentShowCountMap;

        @JSONField(name = "creationTime")//被创建的系统时间
        public long creationTime;


    }
}
