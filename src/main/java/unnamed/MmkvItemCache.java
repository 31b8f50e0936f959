/*
 * Keeps banner group configuration in two layers: a soft-referenced in-memory copy stored under
 * cacheKey, and an MMKV space where each group is saved as JSON under its own label. An index
 * string joins all labels with a separator. cacheGroup fills the memory copy and schedules
 * persistGroup, which rewrites the index, stamps the update time and drops entries whose labels
 * left the index. persistGroup writes no group entries itself; those come from saveItem, which
 * mergeItem and saveItemAsync call. getCachedGroup falls back to loadGroup, which rebuilds a
 * config from the index and the per-label entries.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** 缓存的管理者，每一个item都缓存起来 */
public class MmkvItemCache {
    /** 缓存空间 ID */
    public static final String storeId = StringDecoder.decode("");

    /** 缓存的分组标签字符串 */
    public static final String pagesKey = StringDecoder.decode("");

    /** 缓存的数据 */
    public static final String cacheKey = StringDecoder.decode("");

    /** 最后更新时间 */
    public static final String lastUpdatedKey = StringDecoder.decode("");

    /** 分组索引列表 */
    public static final String indexKey = StringDecoder.decode("");

    /** 基于软引用的内存缓存 */
    public static final Map<String, SoftReference<Object>> softCache = new ConcurrentHashMap<>();

    /**
     * 移除旧列表中不再存在的分组条目，并删除对应的本地文件
     *
     * @param mmkv  MmKv实例
     * @param oldIndex 上次的索引列表
     * @param newIndex 最新的索引列表
     */
    public static void removeMissingKeys(MMKV mmkv, String oldIndex, String newIndex) throws Exception {
        // A null or empty old index means nothing was indexed before, so there is nothing to
        // remove.
        if (TextUtils.isEmpty(oldIndex)) {
            return;
        }
        String[] oldArr = oldIndex.split(StringDecoder.decode(""));
        String[] newArr = newIndex.split(StringDecoder.decode(""));

        // Each old label is compared against every new label. For example, old labels a and b with
        // new label b only: the MMKV entry for a is removed and its readable file is deleted
        // through AdStrategyManager.
        for (String oldKey : oldArr) {
            boolean match = false;
            for (String newKey : newArr) {
                if (oldKey.equals(newKey)) {
                    match = true;
                    break;
                }
            }
            if (!match) {
                mmkv.remove(oldKey);

                AdStrategyManager manager = AdStrategyManager.getInstance();
                boolean deleteResult = manager.deleteFile(manager.getReadableFile(oldKey));
                StringDecoder.decode("");
                new StringBuilder().append(StringDecoder.decode(""))
                        .append(oldKey)
                        .append(StringDecoder.decode(""))
                        .append(StringDecoder.decode(deleteResult ? "" : "")).toString();
            }
        }
    }

    /**
     * 持久化存储到本地
     *
     * @param bannerConfig 分组列表配置
     */
    @WorkerThread
    public static void persistGroup(BannerConfig bannerConfig) {
        if (bannerConfig == null) {
            return;
        }

        // storeId selects the single MMKV space that every read and write in this class uses.
        MMKV mmkv = MmkvProvider.getMmkv(storeId);

        // pagesKey is cleared on each persist and is not written again here.
        mmkv.remove(pagesKey);

        StringBuilder sbPages = new StringBuilder();
        List<BannerConfig.Group2> groups = new ArrayList<>();

        // Regular groups are added before extra groups, so the index lists labels in that order.
        if (bannerConfig.getGroups() != null) {
            groups.addAll(bannerConfig.getGroups());
        }

        if (bannerConfig.getExtraGroups() != null) {
            groups.addAll(bannerConfig.getExtraGroups());
        }
        try {
            // The separator goes only between labels, so three groups give two separators, and an
            // empty list gives an empty index.
            for (int i = 0; i < groups.size(); i++) {
                sbPages.append(groups.get(i).getLabel());
                if (i != groups.size() - 1) {
                    sbPages.append(StringDecoder.decode(""));
                }
            }

            String index = sbPages.toString();

            // The previous index is read before it is overwritten so that removeMissingKeys can
            // compare the two.
            String oldIndex = mmkv.decodeString(indexKey);

            mmkv.encode(indexKey, index);

            mmkv.encode(lastUpdatedKey, System.currentTimeMillis());

            // This runs after the new index and timestamp are stored, so a failure here leaves
            // them saved; the exception is printed and swallowed below.
            removeMissingKeys(mmkv, oldIndex, index);

            StringDecoder.decode("");
            String indexLog = StringDecoder.decode("") + index;
        } catch (Exception e) {
            e.printStackTrace();
            StringDecoder.decode("");
            String errorLog = StringDecoder.decode("") + e;
        }
    }


    /**
     * 用传入分组的规则更新缓存中同名的分组，并异步保存
     *
     * @param group 分组
     */
    public static void mergeItem(BannerConfig.Group2 group) {
        // The HashSet collapses groups that Group2's equals treats as equal; matching below is by
        // label only.
        Set<BannerConfig.Group2> groups = new HashSet<>();

        // This may read from MMKV on the calling thread when the memory copy is gone.
        BannerConfig localBannerConfig = getCachedGroup();

        if (localBannerConfig != null) {
            if (localBannerConfig.getGroups() != null) {
                groups.addAll(localBannerConfig.getGroups());
            }

            if (localBannerConfig.getExtraGroups() != null) {
                groups.addAll(localBannerConfig.getExtraGroups());
            }
        }

        if (groups.size() > 0) {
            for (BannerConfig.Group2 it : groups) {
                // Every group with the same label has its rules replaced and is saved in its own
                // task. The label of the passed group must not be null. The group objects belong
                // to the config held in softCache, so the new rules are visible in memory before
                // they are saved.
                if (group.getLabel().equals(it.getLabel())) {
                    it.setRules(group.getRules());
                    MainThreadExecutor.execute(() -> saveItem(MmkvProvider.getMmkv(storeId), it));
                    StringDecoder.decode("");
                    String mergeLog = StringDecoder.decode("")
                            + it.getLabel()
                            + StringDecoder.decode("")
                            + (group.getRules() != null ? group.getRules().size() : 0);
                }
            }
        }
    }

    /**
     * 本地是否存有缓存数据
     *
     * @return 有无缓存数据
     */
    public static boolean isIndexPresent() {
        // Declared outside the try so the catch block can report it.
        String indexStr = null;
        try {
            MMKV mmkv = MmkvProvider.getMmkv(storeId);
            // Returns true only for a non-empty index; stored group entries without an index count
            // as no cache.
            return !TextUtils.isEmpty(indexStr = mmkv.decodeString(indexKey, null));
        } catch (Exception e) {
            // A storage failure is reported through AdStatsReporter and treated as having no
            // cache.
            AdPosResponse adPosResponse = new AdPosResponse();
            adPosResponse.resultInfo = indexStr;
            adPosResponse.errorType = StringDecoder.decode("");
            AdStatsReporter.reportBean(adPosResponse);
            return false;
        }
    }

    /**
     * 获取分了列表，优先从内存缓存中获取，如果没有内存缓存则到文件中读取旧的缓存，更新内存缓存。
     *
     * @return 分组列表配置
     */
    public static BannerConfig getCachedGroup() {
        // Both a missing map entry and a reference cleared by the garbage collector lead to a
        // reload from disk.
        Object cacheObject = softCache.get(cacheKey) != null ? softCache.get(cacheKey).get() : null;
        if (cacheObject instanceof BannerConfig) {
            return (BannerConfig) cacheObject;
        } else {
            BannerConfig bannerConfig = loadGroup();
            // A null result is not cached, so the next call reads the disk again.
            if (bannerConfig != null) {
                softCache.put(cacheKey, new SoftReference<>(bannerConfig));
            }
            return bannerConfig;
        }
    }

    /**
     * 缓存分组列表。
     * 优先更新内存缓存，然后异步持久化到文件中。
     *
     * @param bannerConfig 分组列表配置
     */
    public static void cacheGroup(BannerConfig bannerConfig) {
        // A config with no extra groups is ignored, even if it has regular groups.
        if (bannerConfig != null && bannerConfig.getExtraGroups() != null && !bannerConfig.getExtraGroups().isEmpty()) {
            softCache.put(cacheKey, new SoftReference<>(bannerConfig));
            // The memory copy is set first, so getCachedGroup returns the new config before
            // persistence finishes.
            MainThreadExecutor.execute(() -> persistGroup(bannerConfig));
        }
    }

    /**
     * 缓存一条分组数据
     *
     * @param group 分组
     */
    @WorkerThread
    public static void saveItem(MMKV mmkv, BannerConfig.Group2 group) {
        // The entry is keyed by label, so saving a group with an existing label overwrites it.
        // loadGroup finds the entry only if the label also appears in the index.
        String val = JSON.toJSONString(group);
        mmkv.encode(group.getLabel(), val);

        StringDecoder.decode("");
        new StringBuilder().append(StringDecoder.decode(""))
                .append(group.getLabel())
                .append(StringDecoder.decode(""))
                .append(group.getRules() != null ? group.getRules().size() : 0).toString();
    }

    /**
     * 缓存一条分组数据，内部使用异步线程保存
     *
     * @param group 分组
     */
    public static void saveItemAsync(BannerConfig.Group2 group) {
        // The group is captured by reference, so changes made to it before the task runs are what
        // gets saved.
        MainThreadExecutor.execute(() -> {
            MMKV mmkv = MmkvProvider.getMmkv(storeId);
            saveItem(mmkv, group);
        });

        StringDecoder.decode("");
        String saveLog = StringDecoder.decode("")
                + group.getLabel()
                + StringDecoder.decode("")
                + (group.getRules() != null ? group.getRules().size() : 0);
    }

    /**
     * 从本地文件中读取分组配置，构造成BannerConfig。
     *
     * @return 分组列表配置
     */
    public static BannerConfig loadGroup() {
        MMKV mmkv = MmkvProvider.getMmkv(storeId);
        BannerConfig localBannerConfig = null;
        String index = "";
        // start feeds the elapsed time computed in the finally block.
        long start = System.currentTimeMillis();
        try {
            index = mmkv.decodeString(indexKey);
            // An empty or missing index yields a null array, and the method returns null.
            String[] indexArr = TextUtils.isEmpty(index) ? null : index.split(StringDecoder.decode(""));
            if (indexArr != null && indexArr.length != 0) {
                StringDecoder.decode("");
                String indexLog = StringDecoder.decode("") + index;
                // All loaded groups go into extraGroups, and setGroups is not called. This lets
                // the result pass cacheGroup's non-empty extra-groups check.
                localBannerConfig = new BannerConfig();
                List<BannerConfig.Group2> groups = new ArrayList<>();
                localBannerConfig.setExtraGroups(groups);
                for (String i : indexArr) {
                    // Labels with no stored entry are skipped. An index of three labels where only
                    // two were ever saved by saveItem yields two groups.
                    String json = mmkv.decodeString(i);
                    StringDecoder.decode("");
                    String keyLog = StringDecoder.decode("") + i;
                    if (!TextUtils.isEmpty(json)) {
                        BannerConfig.Group2 group = JSON.parseObject(json, BannerConfig.Group2.class);
                        groups.add(group);
                        StringDecoder.decode("");
                        new StringBuilder().append(StringDecoder.decode(""))
                                .append(i).append(StringDecoder.decode(""))
                                .append(group != null && group.getRules() != null ? group.getRules().size() : 0).toString();
                    }
                }
            }
        } catch (Exception e) {
            // If parsing fails partway through, the config is still returned, holding the groups
            // parsed so far.
            AdPosResponse adPosResponse = new AdPosResponse();
            adPosResponse.resultInfo = e.getMessage();
            adPosResponse.errorType = StringDecoder.decode("");
            AdStatsReporter.reportBean(adPosResponse);
        } finally {
            StringDecoder.decode("");
            String costLog = StringDecoder.decode("") + (System.currentTimeMillis() - start);
        }
        return localBannerConfig;
    }
}
