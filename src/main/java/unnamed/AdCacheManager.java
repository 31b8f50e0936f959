/*
 * Keeps cached ad loaders in a concurrent map from a string key to an ordered set of AdEntry
 * wrappers, and decides which ones to keep, hand out or drop. Entries come in through addLoader
 * and putAds, which then call trimAndSort to cut a set back toward the configured cache limit by
 * weight and age; removeLoader and refreshEntry take entries out again. Readers such as getAds,
 * countAds, hasAd, pickLoaders and takeAd first run removeExpired, which drops expired or already
 * shown entries, reports them through recordStats and logReport, and calls the onEmpty hook when a
 * set ends up empty. pickLoaders and takeAd then use selectEntry to prefer, among entries with the
 * same eCPM, the one whose channel or sub channel matches the request. Selection and trimming
 * depend on each set's iteration order, and several steps treat a set's first element as its top
 * entry.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableSet;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 广告加载管理器
 */
public abstract class AdCacheManager {
    /**
     * Base prefix for this manager; the String constructor extends it rather than replacing it.
     */
    public String                   prefix   = DES.decode("");
    /**
     * Read only by trimAndSort: while true, sets are never trimmed, but every other method still
     * reads and writes the cache normally.
     */
    public boolean                  disabled = false;
    /**
     * Shared state for every method below: one sorted set per key. The sets this class creates are
     * ConcurrentSkipListSet instances, so they are ordered by AdEntry's own ordering, and their
     * iterators tolerate removals made during a loop without throwing.
     */
    public final Map<String, NavigableSet<AdEntry>> cache    = new ConcurrentHashMap<>();

    /**
     * Holds one shared instance of each helper, created when the nested class is first loaded; the
     * getters below hand out these same objects.
     */
    public static class Singletons {
        public static final StringHelper2 textHelper = new AdLoaderProvider();
        public static final AdLoaderApi    logger    = new AdLoaderImpl();
        public static final Config2 config = new DefaultConfig();
        public static final AdLoaderCache utilities = new AdLoaderManager();

        /**
         * Each getter returns the stored static field; the check before the return only prints and
         * does not change which object is returned.
         */
        public static AdLoaderApi getLogger() {
            AdLoaderApi result = logger;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }

        public static AdLoaderCache getEmptyValue() {
            AdLoaderCache result = utilities;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return result;
        }

        public static Config2 getConfig() {
            Config2 result = config;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }

        public static StringHelper2 getTextHelper() {
            StringHelper2 result = textHelper;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }
    }

    /**
     * The outer static accessors only forward to Singletons, so callers get the shared instances
     * rather than new ones.
     */
    public static Config2 getAdConfig() {
        return Singletons.getConfig();
    }

    public static StringHelper2 getTextHelper() {
        return Singletons.getTextHelper();
    }

    public static AdLoaderCache getEmptyValue() {
        return Singletons.getEmptyValue();
    }

    /**
     * Unlike getDebugLogger, this builds a new logger for each call, bound to the given tag.
     */
    public static AdLoaderApi newTagLogger(String tag) {
        return new AdLoaderImpl(tag, true);
    }

    /**
     * The given tag is appended to a fixed leading string before the manager is built, so the same
     * tag always yields the same combined name.
     */
    public static AdLoaderCache newTagged(String tag) {
        return new AdLoaderManager(DES.decode("") + tag);
    }

    public static StringHelper2 newPrefixed(String prefix) {
        return new AdLoaderProvider(DES.decode("") + prefix);
    }

    /**
     * The new prefix is the field's initial value, then a fixed separator, then the argument, so
     * subclasses passing "a" and "b" get distinct prefixes with the same head.
     */
    public AdCacheManager(String prefix) {
        this.prefix = this.prefix + DES.decode("") + prefix;
    }

    public AdCacheManager() {
    }

    /**
     * Returns the same shared logger object on every call.
     */
    public static AdLoaderApi getDebugLogger() {
        return Singletons.getLogger();
    }

    /** 从缓存集合中移除与指定条目持有同一加载器的条目 */
    public final void refreshEntry(String key, NavigableSet<AdEntry> adSet, AdEntry entry) {
        // 仅处理非空条目
        if (entry == null) {
            // A null entry leaves the cache untouched, so callers may pass an entry that failed to
            // build.
            return;
        }
        // The entry is matched by loader identity rather than by AdEntry equality, which lets
        // removeLoader still remove a loader whose freshly wrapped entry did not compare equal to
        // the stored one.
        String tag = DES.decode("") + entry.loader.getPositionId();
        // Works on a copy so the set passed in is never changed; only the first entry with the
        // same loader reference is dropped, and any later duplicates stay.
        List<AdEntry> entryList = new ArrayList<>(adSet);
        // 按加载器引用查找
        AdEntry targetEntry = null;
        for (AdEntry e : entryList) {
            if (e.loader == entry.loader) {
                targetEntry = e;
                break;
            }
        }

        if (targetEntry != null) {
            entryList.remove(targetEntry);
        }
        // A new set replaces the old one in the map, so a caller still holding adSet keeps seeing
        // the old contents; re-read cache.get(key) after this call.
        final NavigableSet<AdEntry> updatedCompeteds = new ConcurrentSkipListSet<>(entryList);
        cache.put(key, updatedCompeteds);
    }

    /** 修剪缓存：数量超过上限时清理过期广告并按优先级保留 */
    public final void trimAndSort(NavigableSet<AdEntry> adSet, AdLoader loader) {
        // With trimming disabled, sets can grow past the cache limit.
        if (disabled) {
            return;
        }
        // 集合为空时无需处理
        if (adSet == null || adSet.size() < 1) {
            // Nothing to trim in an empty set, and adSet.first() below would throw
            // NoSuchElementException on it.
            return;
        }
        // 确定参与筛选的广告源
        AdLoader requester = loader != null ? loader : adSet.first().loader;

        // 计算最大保留条目数
        int maxCount = AdConfig3.requesting().getCacheLimit();
        // Trimming starts only when the set is over the limit. Example: limit 3 and 5 entries
        // enters this branch; limit 3 and 3 entries returns with expired entries left in place.
        if (adSet.size() > maxCount) {
            // Collects every entry that survives, so adSet can be rebuilt from it at the end.
            NavigableSet<AdEntry> retainedSet = new ConcurrentSkipListSet<>();
            DES.decode("");
            String sizeSummary = DES.decode("") + maxCount + DES.decode("") + adSet.size();
            // Taken before any removal; its loader is passed to logReport as the second argument
            // for each entry dropped here.
            AdEntry referenceEntry = adSet.first();

            List<AdEntry> candidates = new ArrayList<>();
            // Each entry falls into one case: not trimmable is kept as is; expired is removed from
            // adSet at once and reported; unreferenced and unshown becomes a trim candidate;
            // anything else (still referenced or shown) is kept.
            for (AdEntry entry : adSet) {
                AdLoader candidate = entry.loader;
                if (!candidate.isTrimmable()) {
                    retainedSet.add(entry);
                    continue;
                }
                if (entry.isExpired()) {
                    boolean wasRemoved = adSet.remove(entry);
                    DES.decode("");
                    String logMsg = DES.decode("") + candidate.getChannel() + DES.decode("")
                            + candidate.getPositionId() + DES.decode("") + candidate.getEcpm()
                            + DES.decode("") + wasRemoved + DES.decode("") + Integer.toHexString(entry.hashCode());
                    logReport(candidate, referenceEntry.loader);
                } else if (candidate.getRefCount() == 0 && !candidate.isShown()) {
                    candidates.add(entry);
                } else {
                    retainedSet.add(entry);
                }
            }
            // Candidates are ordered by weight, highest first; when weights are equal, the entry
            // with the larger timestamp (newer) comes first, so the oldest low-weight entries end
            // up at the tail.
            Collections.sort(candidates, (entry1, entry2) -> {
                // 1. 优先按权重从高到低排序
                double ecpm1 = entry1.loader.getWeight();
                double ecpm2 = entry2.loader.getWeight();
                if (ecpm1 > ecpm2) {
                    return -1;
                } else if (entry1.loader.getWeight() < entry2.loader.getWeight()) {
                    return 1;
                } else {
                    // 2. 其次按时间戳从新到旧排序
                    return entry1.getTimestamp() <= entry2.getTimestamp() ? 1 : -1;
                }
            });
            DES.decode("");
            String messa = DES.decode("") + candidates.size();
            // The limit is applied to the candidate list alone, so kept non-trimmable or in-use
            // entries do not count toward it. Example: limit 3, two in-use entries and three
            // candidates leaves all five in the set.
            if (candidates.size() > maxCount) {
                int counter = 0;
                for (AdEntry entry : candidates) {
                    counter++;
                    // The first maxCount candidates in sorted order are kept unconditionally.
                    if (counter <= maxCount) {
                        retainedSet.add(entry);
                        continue;
                    }
                    AdLoader adapter = entry.loader;
                    // A candidate past the limit is still kept when the requester's handler or the
                    // candidate's own parent handler reports it as related, or when its retain
                    // count is above zero; only otherwise is it removed and reported.
                    boolean isHeader = (requester.getHandler() != null && requester.getHandler().isRelated(adapter));
                    boolean isFooter = (adapter.getParentHandler() != null && adapter.getParentHandler().isRelated(adapter));
                    if (isHeader || isFooter || adapter.getRetainCount() > 0) {
                        retainedSet.add(entry);
                        DES.decode("");
                        String msg = DES.decode("") + adapter.getChannel() + DES.decode("") +
                                adapter.getPositionId() + DES.decode("") +
                                adapter.getEcpm() + DES.decode("") + Integer.toHexString(entry.hashCode());
                    } else {
                        boolean wasRemoved = adSet.remove(entry);
                        DES.decode("");
                        String msg = DES.decode("") + adapter.getChannel() + DES.decode("") +
                                adapter.getPositionId() + DES.decode("") +
                                adapter.getEcpm() + DES.decode("") + wasRemoved + DES.decode("") + Integer.toHexString(entry.hashCode());
                        logReport(adapter, referenceEntry.loader);
                    }
                }
            } else {
                retainedSet.addAll(candidates);
            }

            // 同步保留集合到原集合
            if (retainedSet.size() > 0 && retainedSet.size() != adSet.size()) {
                adSet.clear();
                adSet.addAll(retainedSet);
            }
            // Debug builds walk the final set and compute, per entry, whether it is unreferenced,
            // its age in whole seconds from elapsedRealtime, and its weight.
            if (SdkInitializer.isDebugMode()) {
                String msg;
                for (AdEntry entry : adSet) {
                    AdLoader adapter = entry.loader;
                    DES.decode("");
                    msg = DES.decode("") + adapter.getChannel() + DES.decode("") +
                            adapter.getPositionId() + DES.decode("") +
                            Integer.toHexString(entry.hashCode())
                            + DES.decode("") + (adapter.getRefCount() == 0)
                            + DES.decode("") + (SystemClock.elapsedRealtime() - entry.getTimestamp()) / 1000L
                            + DES.decode("") + adapter.getWeight();
                }
            }
        }
    }

    /** 清理过期及已展示的缓存广告 */
    public void removeExpired(NavigableSet<AdEntry> adset) {
        // A null set is ignored; callers such as getAds pass map values that may be absent.
        if (adset == null) {
            return;
        }

        boolean hasExpired = false;
        Iterator<AdEntry> it = adset.iterator();

        // Stays -1 only when the set was empty; otherwise it ends as the ad type of the last entry
        // visited, which is what onEmpty receives.
        int adType = -1;
        while (it.hasNext()) {
            AdEntry entry = it.next();
            AdLoader adapter = entry.loader;
            adType = adapter.getAdType();
            if (entry.isExpired()) {
                // Removal goes through the set, not the iterator, so stats and reports below run
                // only when the entry was really still present; a concurrent remover gets false
                // and skips them.
                boolean removed = adset.remove(entry);
                DES.decode("");
                String error = DES.decode("") + adapter.getChannel() + DES.decode("") +
                        adapter.getPositionId() + DES.decode("") + adapter.getEcpm() + DES.decode("") + removed;
                if (removed) {
                    // Looks in the related backup, fallback and cache keys for the best remaining
                    // entry, whose loader is passed to logReport alongside the expired one; null
                    // when none is found.
                    AdEntry backupEntry = findBestEntry(entry);
                    AdLoader loader = backupEntry != null ? backupEntry.loader : null;
                    logReport(entry.loader, loader);
                    // The second argument marks the reason: 1 for expired here, 2 for shown below;
                    // takeAd uses the same codes.
                    recordStats(adapter, 1);
                    hasExpired = true;
                }
            } else if (adapter.isShown()) {
                // 移除已展示的广告
                boolean removed = adset.remove(entry);
                if (removed) {
                    recordStats(adapter, 2);
                    hasExpired = true;
                }
            }
        }
        // onEmpty fires only when this call itself removed something and left the set empty, not
        // when the set was already empty.
        if (hasExpired && adset.size() == 0) {
            onEmpty(adType);
        }
    }

    /**
     * Hook for subclasses, called with the ad type of the last entry seen when a set has just been
     * emptied; the base version does nothing.
     */
    public void onEmpty(int ylh) {

    }

    /** 记录被淘汰的广告（日志串仅被构建），必要时交给 ChainMerger 处理 */
    public final void logReport(AdLoader loader, AdLoader adapter) {
        // Outside test mode the method returns after building text, so ChainMerger.merge is
        // reached only in test mode, when the loader is non-null, has a reference count of zero
        // and has a handler.
        if (!AdConfig3.requesting().isTestMode()) {
            DES.decode("");
            String des = DES.decode("") + loader.getSource().getSourceType() + DES.decode("") +
                    loader.getChannel() + " " + loader.getPositionId() + " " +
                    loader.getEcpm() + DES.decode("");
            DES.decode("");
            String content = DES.decode("") + loader.getChannel() + " "
                    + loader.getPositionId() + DES.decode("");
            return;
        }
        DES.decode("");
        DES.decode("");
        // A loader that is still referenced, or a null loader, skips the merge and falls through
        // to the final text at the end.
        if (loader != null && loader.getRefCount() == 0) {
            DES.decode("");
            String des = DES.decode("") + loader.getSource().getSourceType() + DES.decode("") +
                    loader.getChannel() + " " + loader.getPositionId() + " " +
                    loader.getEcpm() + DES.decode("");
            if (loader.getHandler() != null) {
                ChainMerger.merge(loader, adapter);
            } else {
                DES.decode("");
                DES.decode("");
            }
            DES.decode("");
            String result = DES.decode("") + loader.getSource().getSourceType() + DES.decode("") +
                    loader.getChannel() + " " + loader.getPositionId() + " " +
                    loader.getEcpm() + DES.decode("");
            return;
        }
        DES.decode("");
        String des = DES.decode("") + loader.getSource().getSourceType() + DES.decode("") +
                loader.getChannel() + " " + loader.getPositionId() + " " +
                loader.getEcpm() + DES.decode("");
    }

    /** 从缓存中获取广告条目集合 */
    public Set<AdEntry> getAds(String key, boolean checkExpired) {
        // The returned set is the map's own object, not a copy, so removals made by the caller
        // change the cache; null means no key or no set.
        if (key == null) {
            return null;
        }

        if (!cache.containsKey(key)) {
            return null;
        }
        NavigableSet<AdEntry> value = cache.get(key);

        // Expired and shown entries are cleaned out only when asked and when the set has entries,
        // which also avoids an onEmpty call on an empty set.
        if (checkExpired && value != null && value.size() > 0) {
            removeExpired(value);
        }

        return value;
    }

    /**
     * Reads without cleaning, so the result may still hold expired or shown entries.
     */
    public Set<AdEntry> getCachedAds(String key) {
        return getAds(key, false);
    }

    /**
     * Returns the map's live values view, so sets added or removed later show up in it.
     */
    public Collection<? extends SortedSet<AdEntry>> getAllSets() {
        return cache.values();
    }

    /** 统计缓存中有效广告的数量 */
    public int countAds(String key, boolean expired) {
        // removeExpired runs whatever the flag says; the flag only chooses what is counted
        // afterwards.
        if (key == null) {
            return 0;
        }
        if (!cache.containsKey(key)) {
            return 0;
        }

        NavigableSet<AdEntry> adCompeteds = cache.get(key);
        if (adCompeteds != null && !adCompeteds.isEmpty()) {
            removeExpired(adCompeteds);
        }

        List<AdEntry> validAds = new ArrayList<>();
        Iterator<AdEntry> it = adCompeteds != null ? adCompeteds.iterator() : null;
        while (it != null && it.hasNext()) {
            AdEntry entry = it.next();
            AdLoader adapter = entry.loader;
            // With expired true every remaining entry with a loader counts; with false, idle
            // loaders (no references and not held) are left out. Example: three entries, one idle,
            // gives 3 or 2.
            if (adapter != null) {
                // 若entry的loader当前为空闲则不有效
                if (expired) {
                    validAds.add(entry);
                } else if (!isIdle(adapter)) {
                    validAds.add(entry);
                }
            }
        }
        return validAds.size();
    }

    /**
     * Outside test mode cancelExpired is true, so any cached entry can satisfy the check; in test
     * mode the stricter reference checks below apply.
     */
    public boolean hasAdFor(String key) {
        return hasAd(key, null, null, !isTestMode());
    }

    /** 检查广告缓存中是否存在符合条件的有效广告 */
    public boolean hasAd(String broadcast, String issue, String requestId, boolean cancelExpired) {
        if (broadcast == null) {
            return false;
        }

        // ConcurrentHashMap rejects a null key, which is why null is turned away first.
        NavigableSet<AdEntry> set;
        if (cache.containsKey(broadcast)) {
            set = cache.get(broadcast);
        } else {
            return false;
        }

        if (set != null && !set.isEmpty()) {
            removeExpired(set);
        }

        if (set == null || set.isEmpty()) {
            return false;
        }

        // The channel filter applies only to keys with the configured leading text whose channel
        // the request config allows; every other key uses the simpler checks below.
        boolean requestPolicy = broadcast.startsWith(DES.decode(""))
                && AdConfig3.requesting().isAllowed(issue);
        if (!requestPolicy) {
            // Without the filter, cancelExpired true accepts any remaining entry, while false
            // needs an entry whose loader has at least one reference.
            if (cancelExpired) {
                return true;
            } else {
                for (AdEntry entry : set) {
                    if (entry.loader.getRefCount() > 0) {
                        return true;
                    }
                }
            }
        } else {
            // With the filter, an entry counts only if it is non-idle (or cancelExpired is true)
            // and its channel equals issue, or failing that its sub channel equals requestId.
            for (AdEntry entry : set) {
                AdLoader adapter = entry.loader;
                // 若当前为空闲状态，不有效
                if (cancelExpired || !isIdle(adapter)) {
                    boolean matching = false;
                    if (!TextUtils.isEmpty(adapter.getChannel())
                            && adapter.getChannel().equals(issue)) {
                        matching = true;
                    } else if (!TextUtils.isEmpty(adapter.getSubChannel())
                            && adapter.getSubChannel().equals(requestId)) {
                        matching = true;
                    }
                    if (matching) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public AdLoader peekAd(String slotId, String sdkName, int priority) {
        // Read-only lookup: nothing is removed and removeExpired is not run, so expired and shown
        // entries are skipped here instead. slotId must not be null, since the map rejects null
        // keys.
        if (sdkName == null) {
            return null;
        }
        if (!cache.containsKey(slotId)) {
            return null;
        }
        final NavigableSet<AdEntry> loaderSet = cache.get(slotId);
        if (loaderSet == null) {
            return null;
        }
        for (AdEntry entry : loaderSet) {
            if (entry.isExpired()) {
                continue;
            }
            final AdLoader loader = entry.loader;
            if (loader == null) {
                continue;
            }
            if (loader.isShown()) {
                continue;
            }
            // Returns the first loader in set order whose SDK name matches and whose top/forced
            // flags fit the priority class; later matches are ignored.
            if (sdkName.equals(loader.getSdkName())
                    && matchesPriority(loader, priority)) {
                return loader;
            }
        }
        return null;
    }

    public boolean isTestMode() {
        return AdConfig3.requesting().isTestMode();
    }

    /**
     * A null loader counts as not idle, so callers filtering with !isIdle keep null loaders.
     */
    public boolean isIdle(AdLoader adapter) {
        return adapter != null && adapter.getRefCount() == 0 &&
                !adapter.isHeld();
    }

    /**
     * Priority 1 asks for loaders that are top or forced; any other value asks for loaders that
     * are neither. Example: priority 0 with a forced loader gives false.
     */
    public final boolean matchesPriority(AdLoader loader, int priority) {
        if (priority == 1) {
            return loader.isTop() || loader.isForced();
        } else {
            return !loader.isTop() && !loader.isForced();
        }
    }

    /**
     * 选取最多两个广告加载器
     *
     * @param request 请求参数
     * @return 长度为 2 的数组，有效加载器排在数组前部
     */
    public AdLoader[] pickLoaders(AdRequest request) {
        // Returns a two-slot array that may hold nulls; an absent key or an empty cleaned set
        // gives both slots null.
        String key = request.getKey();
        boolean useCache = request.isPreload();
        int maxCount = 2;
        String channel = request.getChannel();
        String subChannel = request.getSubKey();
        AdLoader defaultLoader = request.getDefaultLoader();
        boolean isNewUser = request.isLimited();
        AdLoader[] loaders = new AdLoader[maxCount];

        if (!cache.containsKey(key)) {
            return loaders;
        }
        NavigableSet<AdEntry> adCompeteds = cache.get(key);

        int count = 0;
        Iterator<AdEntry> it = null;
        AdEntry first = null;
        if (adCompeteds != null && !adCompeteds.isEmpty()) {
            // 先清理过期和已展示的广告
            removeExpired(adCompeteds);
            if (adCompeteds.isEmpty()) {
                return loaders;
            }

            it = adCompeteds.iterator();
            String name = DES.decode("");
            while (it.hasNext() && count < maxCount) {
                name = DES.decode("") + count;
                AdEntry entry = it.next();
                AdLoader adapter = entry.loader;
                if (entry.isExpired()) {
                    if (SdkInitializer.isDebugMode()) {
                        if (useCache) {
                            String msg = DES.decode("") + key
                                    + DES.decode("") + adapter.getPositionId()
                                    + DES.decode("") + (adapter.getHandler() != null ? adapter
                                    .getHandler().getCacheKey() : "") + DES.decode("");
                        } else {
                            String msg = DES.decode("") + key
                                    + DES.decode("") + adapter.getPositionId()
                                    + DES.decode("") + (adapter.getHandler() != null ? adapter
                                    .getHandler().getCacheKey() : "") + DES.decode("");
                        }
                    }
                    // Iterator removal is used here, so expired and shown entries found in this
                    // loop are removed without recordStats, unlike in removeExpired.
                    it.remove();
                    logReport(adapter, null);
                    continue;
                } else if (adapter.isShown()) {
                    // 已展示的广告需要删除
                    if (SdkInitializer.isDebugMode()) {
                        if (useCache) {
                            String msg = DES.decode("") + key
                                    + DES.decode("") + adapter.getPositionId()
                                    + DES.decode("") + (adapter.getHandler() != null ? adapter
                                    .getHandler().getCacheKey() : "") + DES.decode("");
                        } else {
                            String msg = DES.decode("") + key
                                    + DES.decode("") + adapter.getPositionId()
                                    + DES.decode("") + (adapter.getHandler() != null ? adapter
                                    .getHandler().getCacheKey() : "") + DES.decode("");
                        }
                    }
                    it.remove();
                    continue;
                } else if (isNewUser && AdCacheHelper.isWithinCacheWindow(adapter)) {
                    String err1 = DES.decode("") + key + DES.decode("") + adapter.getPositionId() +
                            DES.decode("") + adapter.getAdType()
                            + DES.decode("") + adapter.getSdkName() + DES.decode("");
                    if (defaultLoader != null && adapter == defaultLoader) {
                        DES.decode("");
                        String error = DES.decode("") + adapter.getChannel()
                                + DES.decode("") + adapter.getPositionId() + DES.decode("");
                    } else {
                        AdStatsReporter.reportAdError(adapter.getStatisticsAdBean(), 1);
                    }
                    continue;
                }
                if (SdkInitializer.isDebugMode()) {
                    if (useCache) {
                        String msg = DES.decode("") + key
                                + DES.decode("") + adapter.getPositionId()
                                + DES.decode("") + (adapter.getHandler() != null ? adapter
                                .getHandler().getCacheKey() : "") + DES.decode("");
                    } else {
                        String msg = DES.decode("") + key
                                + DES.decode("") + adapter.getPositionId()
                                + DES.decode("") + (adapter.getHandler() != null ? adapter
                                .getHandler().getCacheKey() : "") + DES.decode("");
                    }
                }

                if (SdkInitializer.isDebugMode()) {
                    String msg = DES.decode("") + key + DES.decode("") + adCompeteds.toString();
                }
                // 将 ecpm 置为 -1
                adapter.getStatisticsAdBean().setEcpm(-1.0);
                loaders[count++] = adapter;
                // Holds the most recently chosen entry, so when two are chosen it is the second
                // one; selectEntry receives it as its reference entry.
                first = entry;
            }
        }
        // Channel-based reordering runs only when something was picked and the request names a
        // channel or sub channel.
        if (count > 0 && (!TextUtils.isEmpty(channel) || !TextUtils.isEmpty(subChannel))) {
            AdLoader resultAd = selectEntry(request, first, adCompeteds).loader;
            // With two picks: if the channel choice is neither pick, equal eCPMs put it first and
            // push the old first to second, otherwise it replaces the second. Example: eCPMs 5 and
            // 5 with choice C gives [C, first].
            if (count == 2) {
                AdLoader adapter1 = loaders[0];
                AdLoader adapter2 = loaders[1];
                // 最终选择的广告不是轮询出来的
                if (resultAd != adapter1 && resultAd != adapter2) {
                    if (adapter1.getEcpm() == adapter2.getEcpm()) {
                        loaders[0] = resultAd;
                        loaders[1] = adapter1;

                    } else {
                        loaders[1] = resultAd;
                    }

                } else if (adapter1.getEcpm() == adapter2.getEcpm() && adapter2 == resultAd) {
                    // ecpm 相同时，将选中的广告换到前面
                    AdLoader swap = loaders[0];
                    loaders[0] = loaders[1];
                    loaders[1] = swap;
                }
            } else {
                // With one pick the channel choice replaces it, which may be a loader that was not
                // picked by the loop.
                loaders[0] = resultAd;
            }
        }
        // Show counts are raised only for real requests; preload requests leave them unchanged.
        if (!useCache) {
            // 更新展示次数
            for (int i = 0; i < loaders.length; i++) {
                if (loaders[i] != null) {
                    loaders[i].increaseShowTimes();
                }

            }
        }
        return loaders;

    }

    /**
     * 在与 highECPM 同价的广告中按渠道挑选
     *
     * @param request   请求参数
     * @param highECPM  targetSet中排在最前的元素
     * @param targetSet 候选集合
     * @return 选中的条目，未设置渠道时返回 highECPM
     */
    public final AdEntry selectEntry(AdRequest request, AdEntry highECPM,
                                NavigableSet<AdEntry> targetSet) {
        // Here useCache means the request is check-only, which differs from the preload flag that
        // pickLoaders and takeAd store under the same name.
        String key = request.getKey();
        String channel = request.getChannel();
        String subChannel = request.getSubKey();
        boolean useCache = request.isCheckOnly();
        boolean isNewUser = request.isLimited();
        // 没有设置渠道则直接返回
        if (!TextUtils.isEmpty(channel) || !TextUtils.isEmpty(subChannel)) {
            List<AdEntry> entryList = new ArrayList<>();
            // Prices are compared with exact double equality, so 1.0 and 1.0000001 count as
            // different.
            final double highest = highECPM.loader.getEcpm();
            // The walk starts at the head of targetSet, so if an eligible entry ahead of highECPM
            // has another eCPM the loop stops there and highECPM is returned; skipped entries
            // never stop the walk.
            for (AdEntry entry : targetSet) {
                final AdLoader adapter = entry.loader;
                if (adapter == null
                        || entry.isExpired()
                        || adapter.isShown()
                        || entry == highECPM) {
                    continue;
                }
                // 若当前为空闲状态，不有效
                if (!useCache && isTestMode() && isIdle(adapter)) {
                    String msg = DES.decode("") + key
                            + DES.decode("") + adapter.getPositionId()
                            + DES.decode("") + (adapter.getHandler() == null ? ""
                            : adapter.getHandler().getCacheKey()) + DES.decode("");
                    continue;
                } else if (isNewUser && AdCacheHelper.isWithinCacheWindow(adapter)) {
                    continue;
                }
                if (highest == adapter.getEcpm()) {
                    // 同价
                    if (entryList.size() == 0) {
                        entryList.add(highECPM);
                    }
                    entryList.add(entry);
                } else {
                    // 后续没有同价，直接跳出
                    break;
                }
            }
            if (entryList.size() > 0) {
                // Sort order: channel equal to the request's first, then sub channel equal to its
                // sub key, then older timestamp first within each group. Each loader's channel
                // must be non-null, since equals is called on it.
                Collections.sort(entryList, (entry1, entry2) -> {
                    boolean eqOfChannel =
                            entry1.loader.getChannel().equals(channel);
                    boolean neOfChannel =
                            entry2.loader.getChannel().equals(channel);
                    boolean eqOfSub = (entry1.loader.getSubChannel() != null &&
                            entry1.loader.getSubChannel().equals(subChannel));
                    boolean neOfSub = (entry2.loader.getSubChannel() != null &&
                            entry2.loader.getSubChannel().equals(subChannel));
                    if (eqOfChannel && neOfChannel) {
                        // 都匹配时按时间排序
                        return entry1.getTimestamp() < entry2.getTimestamp() ? -1 : 1;
                    } else if (eqOfChannel) {
                        return -1;
                    } else if (neOfChannel) {
                        return 1;
                    } // 渠道都不匹配时比较子渠道
                    else if (eqOfSub && neOfSub) {
                        return entry1.getTimestamp() < entry2.getTimestamp() ? -1 : 1;
                    } else if (eqOfSub) {
                        return -1;
                    } else if (neOfSub) {
                        return 1;
                    } // 父渠道 子渠道 都不匹配时按时间排序
                    return entry1.getTimestamp() < entry2.getTimestamp() ? -1 : 1;
                });
                addLoaderSortLog(entryList, key, channel, subChannel);
                // The head of the sorted tie list wins and may differ from the entry passed in.
                highECPM = entryList.get(0);
                String err = DES.decode("") + key + DES.decode("") + highECPM.loader.getChannel()
                        + DES.decode("") + highECPM.loader.getPositionId();
                return highECPM;
            }
            String err = DES.decode("") + key + DES.decode("") + highECPM.loader.getPositionId();
            return highECPM;
        }
        return highECPM;
    }

    /**
     * A null loader is ignored; otherwise the event is reported with the handler's adset id, the
     * reason code and the position id.
     */
    public final void recordStats(AdLoader adapter, int after) {
        if (adapter == null) {
            return;
        }

        AdPositionConfig stats = adapter.getStatisticsAdBean();
        String keyInfo;
        if (adapter.getHandler() != null) {
            keyInfo = adapter.getHandler().getAdsetId();
        } else {
            keyInfo = null;
        }
        // Key info is attached only when the handler gives a non-empty adset id, and it lists the
        // entries cached under that id.
        if (!TextUtils.isEmpty(keyInfo)) {
            stats.setKeyInfo(buildKeyInfo(keyInfo));
        }

        AdStatsReporter.reportEvent(stats, keyInfo, after, adapter.getPositionId());
    }

    /**
     * Builds text from the entries cached under adsetId in set order, appending each position id;
     * with no set under that id only the leading text is returned.
     */
    public String buildKeyInfo(String adsetId) {
        StringBuilder builder = new StringBuilder(DES.decode(""));
        NavigableSet<AdEntry> set = cache.get(adsetId);
        if (set != null) {
            builder.append(DES.decode(""));
            builder.append(adsetId);
            builder.append(DES.decode(""));
            for (AdEntry entry : set) {
                builder.append(entry.loader.getPositionId());
                builder.append(DES.decode(""));
            }
        }
        return builder.toString();
    }

    /**
     * Same as hasAd, with cancelExpired true outside test mode, so outside test mode any remaining
     * entry can satisfy it.
     */
    public boolean hasAdCached(String key, String adnName, String adsetId) {
        return hasAd(key, adnName, adsetId, !isTestMode());
    }

    public final void addLoaderSortLog(List<AdEntry> entries, String key,
                                  String adnName, String adsetId) {
        StringBuilder builder = new StringBuilder();
        builder.append(DES.decode(""));
        builder.append(key);
        builder.append(DES.decode(""));
        builder.append(DES.decode(""));
        builder.append(adnName);
        builder.append(DES.decode(""));
        builder.append(adsetId);
        builder.append(DES.decode(""));
        builder.append(DES.decode(""));
        new SimpleDateFormat(DES.decode(""), Locale.CHINA);
        for (AdEntry adEntry : entries) {
            builder.append(DES.decode(""));
            builder.append(DES.decode(""));
            builder.append(adEntry.loader.getChannel());
            builder.append(DES.decode(""));
            builder.append(adEntry.loader.getSubChannel());
            builder.append(DES.decode(""));
            builder.append(adEntry.loader.getPositionId());
            builder.append(DES.decode(""));
            builder.append(adEntry.loader.getSource().getSourceType());
            builder.append(DES.decode(""));
            builder.append(adEntry.loader.getWeight());
            builder.append(DES.decode(""));
            builder.append(adEntry.getTimestamp());
            builder.append(DES.decode(""));
            builder.append(DES.decode(""));
        }
        builder.append(DES.decode("")).toString();
    }

    /** 在关联的缓存键中找出权重最高的首个条目 */
    public final AdEntry findBestEntry(AdEntry entry) {
        // Three related keys come from the handler: backup and fallback keys with a leading text
        // added, and the cache key as is; without a handler all three stay empty strings.
        XYAdHandler handler = entry.loader.getHandler();
        String cacheKey = "";
        String backupKey =
                handler != null ?
                        DES.decode("") + entry.loader.getHandler().getBackupKey() : "";
        String fallbackKey =
                entry.loader.getHandler() != null ?
                        DES.decode("") + entry.loader.getHandler().getFallbackKey() : "";
        if (entry.loader.getHandler() != null) {
            cacheKey = entry.loader.getHandler().getCacheKey();
        }
        AdEntry targetAdEntry = null;
        try {
            // Among matching keys, the first entry of each non-empty set is compared by weight and
            // the heaviest wins; on equal weight the entry found first is kept.
            for (String key : cache.keySet()) {
                if (key.equals(backupKey) || key.equals(fallbackKey) || key.equals(cacheKey)) {
                    NavigableSet<AdEntry> entrySet = cache.get(key);
                    if (entrySet == null || entrySet.size() == 0) {
                        continue;
                    }
                    if (targetAdEntry == null) {
                        targetAdEntry = entrySet.first();
                    } else {
                        if (targetAdEntry.loader.getWeight() < entrySet.first().loader.getWeight()) {
                            targetAdEntry = entrySet.first();
                        }
                    }
                }
            }
        } catch (NoSuchElementException e) {
            // 集合在遍历中被清空，返回已找到的结果
        }
        return targetAdEntry;
    }

    public AdLoader takeAd(AdRequest request) {
        String key = request.getKey();
        // useCache is the preload flag and useCache1 the check-only flag; they steer show counting
        // and the idle check separately.
        boolean useCache = request.isPreload();
        String channel = request.getChannel();
        String subChannel = request.getSubKey();
        AdLoader defaultLoader = request.getDefaultLoader();
        boolean isNewUser = request.isLimited();
        boolean useCache1 = request.isCheckOnly();
        NavigableSet<AdEntry> set;
        if (cache.containsKey(key)) {
            set = cache.get(key);
        } else {
            return null;
        }
        if (set == null || set.isEmpty()) {
            return null;
        }

        // Size before cleaning, so a removal by removeExpired counts as a change for the onEmpty
        // check at the end.
        int beforeSize = set.size();
        // 清理过期和已展示过的广告
        removeExpired(set);

        if (set.isEmpty()) {
            return null;
        }
        // 对应广告位请求
        boolean requestPolicy = key.startsWith(DES.decode("")) &&
                AdConfig3.requesting().isAllowed(channel);
        // 默认广告是否已被跳过
        boolean flag = false;
        boolean adSetModified = false;
        Iterator<AdEntry> iterator = set.iterator();
        // 判断是否被修改
        adSetModified = set.size() < beforeSize;
        int ylh = -1;
        while (iterator.hasNext()) {

            AdEntry entry = iterator.next();
            AdLoader adapter = entry.loader;
            // For filtered keys, entries matching neither channel nor sub channel are passed over
            // untouched, so they can stay in the set.
            if (requestPolicy) {
                boolean matching = false;
                if (!TextUtils.isEmpty(adapter.getChannel()) && adapter.getChannel().equals(channel)) {
                    matching = true;
                } else if (!TextUtils.isEmpty(adapter.getSubChannel()) && adapter.getSubChannel().equals(subChannel)) {
                    matching = true;
                }
                if (!matching) {
                    continue;
                }
            }
            ylh = adapter.getAdType();

            // An expired entry met here is reported with reason 1, removed through the iterator,
            // and handed to logReport with no backup.
            if (entry.isExpired()) {
                if (SdkInitializer.isDebugMode()) {
                    if (useCache) {
                        String msg = DES.decode("") + key
                                + DES.decode("") + adapter.getPositionId()
                                + DES.decode("") + (adapter.getHandler() != null ? adapter
                                .getHandler().getCacheKey() : "") + DES.decode("");
                    } else {
                        String msg = DES.decode("") + key
                                + DES.decode("") + adapter.getPositionId()
                                + DES.decode("") + (adapter.getHandler() != null ? adapter
                                .getHandler().getCacheKey() : "") + DES.decode("");
                    }
                }
                recordStats(adapter, 1);
                iterator.remove();
                logReport(adapter, null);
            } else if (!adapter.isShown()) {
                String err = DES.decode("") + channel + DES.decode("") + subChannel;
                // In test mode, a request that is not check-only skips idle loaders, leaving them
                // cached.
                if (!useCache1 && isTestMode() && isIdle(adapter)) {
                    String msg = DES.decode("") + key
                            + DES.decode("") + adapter.getPositionId()
                            + DES.decode("") + adapter.getEcpm()
                            + DES.decode("") + (adapter.getHandler() != null ? adapter
                            .getHandler().getCacheKey() : "") + DES.decode("");
                } else {
                    // The current entry is only the reference; the returned loader is the
                    // channel-preferred one among its same-eCPM peers, which may sit elsewhere in
                    // the set.
                    AdLoader bestAdLoader = selectEntry(request, entry, set).loader;
                    // A limited request cannot take a loader inside the cache window; the loop
                    // then moves on to the next entry.
                    if (!isNewUser || !AdCacheHelper.isWithinCacheWindow(bestAdLoader)) {
                        // When the default loader was passed over earlier and a different loader
                        // is now returned, an error is reported for the default loader.
                        if (flag && bestAdLoader != defaultLoader) {
                            AdStatsReporter.reportAdError(defaultLoader.getStatisticsAdBean(), 1);
                        }
                        if (SdkInitializer.isDebugMode()) {
                            if (useCache) {
                                String msg = DES.decode("") + key
                                        + DES.decode("") + bestAdLoader.getPositionId()
                                        + DES.decode("") + (bestAdLoader.getHandler() != null ? bestAdLoader
                                        .getHandler().getCacheKey() : "") + DES.decode("");
                            } else {
                                String msg = DES.decode("") + key
                                        + DES.decode("") + bestAdLoader.getPositionId()
                                        + DES.decode("") + (bestAdLoader.getHandler() != null ? bestAdLoader
                                        .getHandler().getCacheKey() : "") + DES.decode("");
                            }
                        }

                        if (SdkInitializer.isDebugMode()) {
                            String msg = DES.decode("") + key + DES.decode("") + set.toString();
                        }
                        // Preload requests leave the show count unchanged; real requests increase
                        // it before returning.
                        if (!useCache) {
                            // 更新展示次数
                            bestAdLoader.increaseShowTimes();
                        }

                        // 将 ecpm 置为 -1
                        bestAdLoader.getStatisticsAdBean().setEcpm(-1.0);
                        return bestAdLoader;
                    }

                    String msg = DES.decode("") + key + DES.decode("") +
                            bestAdLoader.getPositionId() + DES.decode("") + bestAdLoader
                            .getAdType() + DES.decode("") +
                            bestAdLoader.getSdkName() + DES.decode("");
                    // Passing over the default loader sets the flag without reporting, so the
                    // report happens only if another loader is later returned.
                    if (defaultLoader != null && bestAdLoader == defaultLoader) {
                        flag = true;
                        continue;
                    }
                    // Any other loader blocked by the cache window gets an error report here and
                    // stays in the set.
                    AdStatsReporter.reportAdError(bestAdLoader.getStatisticsAdBean(), 1);
                }
                continue;
            } else {
                // 已展示的广告需要删除
                if (SdkInitializer.isDebugMode()) {
                    if (useCache) {
                        String msg = DES.decode("") + key
                                + DES.decode("") + adapter.getPositionId()
                                + DES.decode("") + (adapter.getHandler() != null ? adapter
                                .getHandler().getCacheKey() : "") + DES.decode("");
                    } else {
                        String msg = DES.decode("") + key
                                + DES.decode("") + adapter.getPositionId()
                                + DES.decode("") + (adapter.getHandler() != null ? adapter
                                .getHandler().getCacheKey() : "") + DES.decode("");
                    }
                }
                // A shown entry is reported with reason 2 and removed.
                recordStats(adapter, 2);
                iterator.remove();
            }
            // Reached only after the expired or shown branch, because the unshown branch always
            // returns or continues.
            adSetModified = true;
        }
        // onEmpty runs only when this call changed the set and left it empty, passing the ad type
        // of the last entry handled.
        if (adSetModified && set.size() == 0) {
            onEmpty(ylh);
        }

        return null;
    }

    /** 将广告集合加入缓存，可排除指定条目 */
    public void putAds(String key, Set<AdEntry> myAds, Set<AdEntry> cid) {
        String pos = DES.decode("") + key + DES.decode("");

        // An empty or null batch changes nothing and creates no set for the key.
        if (myAds == null || myAds.isEmpty()) {
            String msg = DES.decode("") + key + DES.decode("");
            return;
        }

        String msg = DES.decode("") + key + DES.decode("") + myAds.toString();

        // A key without a set gets a new empty set stored before adding, so the entries land in
        // the map's own set.
        NavigableSet<AdEntry> set = cache.get(key);
        if (set == null) {
            set = new ConcurrentSkipListSet<>();
            cache.put(key, set);
        }

        // cid 中的条目不加入缓存
        if (cid == null || cid.size() == 0) {
            set.addAll(myAds);
        } else {
            for (AdEntry entry : myAds) {
                if (!cid.contains(entry)) {
                    set.add(entry);
                } else {
                    msg = DES.decode("") + key + DES.decode("") +
                            entry.loader.getPositionId() + DES.decode("");
                }
            }
        }

        // Taken before myAds is cleared; this loader is the requester that trimAndSort uses for
        // its related-handler check.
        AdLoader loaderExample = myAds.iterator().next().loader;
        trimAndSort(set, loaderExample);
        msg = DES.decode("") + key + DES.decode("") + set.toString();
        // The caller's set is emptied, so it must be mutable and must not be relied on after the
        // call.
        myAds.clear();
        msg = DES.decode("") + key + DES.decode("") + myAds.toString();
    }

    /**
     * Adds the whole batch with no exclusions and then clears the caller's set, as putAds does.
     */
    public void putAll(String adSetId, Set<AdEntry> loader) {
        putAds(adSetId, loader, null);
    }

    /** 将单个广告加载器加入缓存 */
    public void addLoader(String broadcast, AdLoader loader) {
        // Null, non-cacheable and already shown loaders return before any cache change.
        if (loader == null) {
            return;
        }
        boolean cacheable = loader.canCache();
        String empty = "";
        if (!cacheable) {
            if (SdkInitializer.isDebugMode()) {
                String msg = DES.decode("") + broadcast + DES.decode("") + loader.getPositionId()
                        + DES.decode("") + (loader.getHandler() != null
                        ? loader.getHandler().getCacheKey() : empty) + DES.decode("");
            }
            return;
        }
        // 已展示的广告不再缓存
        if (loader.isShown()) {
            if (SdkInitializer.isDebugMode()) {
                String msg = DES.decode("") + broadcast + DES.decode("") + loader.getPositionId()
                        + DES.decode("") + (loader.getHandler() != null
                        ? loader.getHandler().getCacheKey() : empty) + DES.decode("");
            }
            return;
        }
        // The handler decides trimming: no handler, or a handler marked no-reuse or single-use,
        // trims after adding; a handler needing a refresh or marked reusable skips the trim, and
        // one that is neither trims.
        XYAdHandler listener = loader.getHandler();
        int positionOffset = 1;
        boolean needTrim;
        if (listener != null) {
            if (!listener.isNoReuse() && !listener.isSingleUse()) {
                if (listener.isRefreshNeeded()) {
                    loader.onCacheRefresh();
                    needTrim = false;
                } else if (!listener.isReusable()) {
                    needTrim = true;
                } else {
                    loader.onCacheReuse();
                    needTrim = false;
                }
            } else {
                loader.onCacheDiscard();
                needTrim = true;
            }
        } else {
            needTrim = true;
        }
        // The entry stores the loader returned by getCacheLoader, which may be a different object
        // from the one passed in; trimming still uses the original as requester.
        AdLoader loaded = loader.getCacheLoader();
        NavigableSet<AdEntry> adSet;
        // An absent key gets a new set stored at once, so concurrent readers can see it before the
        // entry is added.
        if (cache.containsKey(broadcast)) {
            adSet = cache.get(broadcast);
            if (adSet == null) {
                adSet = new ConcurrentSkipListSet<>();
            }
        } else {
            adSet = new ConcurrentSkipListSet<>();
            cache.put(broadcast, adSet);
        }
        adSet.add(AdEntry.of(loaded));
        if (SdkInitializer.isDebugMode()) {
            String msg = DES.decode("") + broadcast + DES.decode("") + loaded.getPositionId()
                    + DES.decode("") + (loaded.getHandler() == null ? ""
                    : loaded.getHandler().getCacheKey()) + DES.decode("");
        }
        // Trimming runs right after the add, so the new entry itself can be removed if it falls
        // outside the limit.
        if (needTrim) {
            trimAndSort(adSet, loader);
        }
        // Positions restart from 0, or from 1 when the handler asks for offset positions and the
        // loader has a cache target. Example: three entries get 1, 2, 3 in the offset case and 0,
        // 1, 2 otherwise.
        assignPositions(adSet, listener == null || !listener.isOffsetPosition() || loader.getCacheTarget() == null
                ? 0 : positionOffset);
        if (SdkInitializer.isDebugMode()) {
            String msg = DES.decode("") + broadcast + DES.decode("") + loaded.getPositionId()
                    + DES.decode("") + loaded.getEcpm() + DES.decode("")
                    + (loaded.getHandler() != null ? loaded.getHandler().getCacheKey() : empty)
                    + DES.decode("");
        }
        // Stores the set under the key again, so the key ends up mapped to the set just modified.
        cache.put(broadcast, adSet);
        if (SdkInitializer.isDebugMode()) {
            String msg = DES.decode("") + broadcast + DES.decode("") + adSet.toString();
        }
    }

    public Set<AdEntry> getAdSet(String key, boolean checkExpired) {
        return getAds(key, checkExpired);
    }

    /** 从缓存中移除指定加载器 */
    public void removeLoader(String key, AdLoader loader) {
        // A null key returns without effect; any other key with no stored set is also a no-op.
        String tag = DES.decode("") + key;
        if (key == null) {
            return;
        }
        if (cache.containsKey(key)) {
            NavigableSet<AdEntry> set = cache.get(key);
            if (SdkInitializer.isDebugMode()) {
                String msg = DES.decode("") + key + DES.decode("") + set.toString();
            }
            // An empty set is left alone, so neither removal path runs on it.
            if (!set.isEmpty()) {
                AdEntry entry = AdEntry.of(loader);
                // A freshly wrapped entry is removed only if the set treats it as equal to the
                // stored one.
                boolean removed = set.remove(entry);
                String result = DES.decode("") + removed;
                if (removed) {
                    String msg = DES.decode("") + key + DES.decode("") + loader.getPositionId()
                            + DES.decode("") + (loader.getHandler() == null ? ""
                            : loader.getHandler().getCacheKey()) + DES.decode("");
                    if (SdkInitializer.isDebugMode()) {
                        String content = DES.decode("") + key + DES.decode("") + set.toString();
                    }
                } else {
                    // 按加载器引用再移除一次
                    refreshEntry(key, set, entry);
                    if (SdkInitializer.isDebugMode()) {
                        String content = DES.decode("") + key + DES.decode("") + cache.get(key).toString();
                    }
                }
            }
        }
    }

    /**
     * Gives each loader a consecutive position in set order, so positions follow the set's
     * ordering rather than insertion order; a null set is ignored.
     */
    public final void assignPositions(NavigableSet<AdEntry> adset, int startPosition) {
        if (adset == null) {
            return;
        }

        int position = startPosition;
        for (AdEntry entry : adset) {
            entry.loader.setPosition(position);
            position++;
        }
    }

}
