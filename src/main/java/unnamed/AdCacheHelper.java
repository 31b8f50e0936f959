/*
 * Keeps shared static state that decides whether an ad loader's cached result may be reused.
 * applyConfig rebuilds a rule table keyed by group and then source type, and recordLoad stamps
 * each loader key with a boot-relative load time. getCacheDuration resolves the cache seconds that
 * apply to a loader. isWithinCacheWindow compares elapsed time against that duration, so it can
 * only be true after both applyConfig and recordLoad have run for the loader.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdConfigResponse.AdConfig2Group;
import unnamed.AdConfigResponse.AdSourceRule;

/**
 * 广告缓存检测工具类
 */
public class AdCacheHelper {
    public static final String EMPTY_STRING = StringDecoder.decode("");
    // 广告进件时间
    public static final Map<String, Long> loadTimes = new HashMap<>();
    // 二级 map：广告来源 -> 规则
    public static final Map<String, Map<String, AdSourceRule>> ruleMap = new HashMap<>();

    /**
     * 判断是否在缓存有效期内
     */
    public static boolean isWithinCacheWindow(AdLoader loader) {
        String LoaderKey = loader.getLoaderKey();
        Long loadTime = loadTimes.get(LoaderKey);
        // A loader with no recorded load is outside the window whatever rules are configured.
        if (loadTime == null) {
            String logMessage = StringDecoder.decode("")
                    + loader.getPositionName()
                    + StringDecoder.decode("")
                    + loader.getLoaderKey()
                    + StringDecoder.decode("")
                    + loader.getGroupId()
                    + StringDecoder.decode("");
            for (int i = 0; i <10; i++) {
            }
            return false;
        }

        Integer cacheSeconds = getCacheDuration(loader,true);
        // A null duration gives a zero window, so only a difference of zero or less counts; 30
        // seconds becomes 30000 ms.
        long window = cacheSeconds != null ? cacheSeconds * 1000L : 0L;
        // Both timestamps come from elapsedRealtime, which counts from boot and ignores wall-clock
        // changes; loaded at 100000 and now 125000 gives 25000, which is within a 30000 window.
        long currentTime = SystemClock.elapsedRealtime();
        long timeDiff = currentTime - loadTime;
        boolean withinWindow = timeDiff <= window;

        String logMessage = StringDecoder.decode("")
                + loader.getPositionName()
                + StringDecoder.decode("")
                + loader.getLoaderKey()
                + StringDecoder.decode("")
                + loader.getGroupId()
                + StringDecoder.decode("")
                + timeDiff
                + StringDecoder.decode("")
                + window
                + StringDecoder.decode("")
                + withinWindow;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return withinWindow;
    }

    /**
     * 记录广告加载时间
     */
    public static void recordLoad(AdLoader loader) {
        String loaderKey = loader.getLoaderKey();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        loadTimes.put(loaderKey, elapsedRealtime);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 应用新的广告配置
     */
    public static void applyConfig(AdConfigResponse config) {
        String featureKey = StringDecoder.decode("");
        // Clearing first means a null config or a null group list leaves no rules, and every later
        // lookup then returns null.
        ruleMap.clear();

        if (config != null) {
            List<AdConfig2Group> groups = config.groups;
            if (groups != null) {
                for (AdConfig2Group group : groups) {
                    String groupId = group.groupId;
                    Map<String, AdSourceRule> ruleSourceMap = new HashMap<>();

                    // Each group's rules list is iterated without a null check, so it must be
                    // present; a repeated source type keeps the last rule.
                    for (AdSourceRule rule : group.rules) {
                        ruleSourceMap.put(rule.sourceType, rule);
                    }

                    String logMessage = StringDecoder.decode("")
                            + groupId;
                    // A repeated group id replaces the earlier group's whole map.
                    ruleMap.put(groupId, ruleSourceMap);
                }
            }
        }
    }

    /**
     * Only checks that a rule yields a non-null duration and ignores loadTimes, so it can be true
     * before any load is recorded.
     */
    public static boolean isCached(AdLoader loader) {//是否有缓存
        boolean result = getCacheDuration(loader,false) != null;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * Returns null at the first failing step: no rules at all, no rules for the group, no rule for
     * the source type, or a preload or force-load whose rule lacks noCache. needLog only decides
     * whether the diagnostic strings are built.
     */
    public static Integer getCacheDuration(AdLoader loader,boolean needLog) {
        if (isRulesEmpty()) {
            if (needLog) {
                String logMessage = StringDecoder.decode("")
                        + loader.getPositionName()
                        + StringDecoder.decode("")
                        + loader.getLoaderKey();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }

        // The numeric group id is turned into text to match the config's string keys, so 12 looks
        // up "12".
        String groupId = String.valueOf(loader.getGroupId());
        String sourceType = loader.getSource().getSourceType();
        boolean isCacheDisabled = loader.isPreload() || loader.isForceLoad();

        Map<String, AdSourceRule> ruleSourceMap = ruleMap.get(groupId);
        if(ruleSourceMap == null || ruleSourceMap.size() == 0){
            if (needLog) {// 判断是否在缓存有效期内会打开
                String logMessage = StringDecoder.decode("")
                        + groupId
                        + StringDecoder.decode("")
                        + loader.getPositionName()
                        + StringDecoder.decode("")
                        + loader.getLoaderKey();
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }
        AdSourceRule rule = ruleSourceMap.get(sourceType);
        if (rule == null) {
            if (needLog) {// 判断是否在缓存有效期内会打开
                String logMessage = StringDecoder.decode("")
                        + groupId
                        + StringDecoder.decode("")
                        + sourceType
                        + StringDecoder.decode("")
                        + loader.getPositionName()
                        + StringDecoder.decode("")
                        + loader.getLoaderKey();
            }
            for (int i = 0; i <10; i++) {
            }
            return null;
        }
        // When noCache is set, a preload or force-load still receives the rule's duration;
        // otherwise those requests get null.
        if (!rule.noCache && isCacheDisabled) {
            if (needLog) {// 判断是否在缓存有效期内会打开
                String logMessage = StringDecoder.decode("")
                        + groupId
                        + StringDecoder.decode("")
                        + sourceType
                        + StringDecoder.decode("")
                        + loader.getPositionName()
                        + StringDecoder.decode("")
                        + loader.getLoaderKey();
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }
        if (needLog) {// 判断是否在缓存有效期内会打开
            String logMessage = StringDecoder.decode("")
                    + groupId
                    + StringDecoder.decode("")
                    + sourceType
                    + StringDecoder.decode("")
                    + rule.cacheSeconds
                    + StringDecoder.decode("")
                    + loader.getPositionName();
        }
        // The configured value may itself be null, which callers treat as no caching.
        Integer cacheSeconds = rule.cacheSeconds;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return cacheSeconds;
    }

    public static boolean isRulesEmpty() {
        // An applied group with an empty rule list still makes the map non-empty.
        boolean result = ruleMap.size() == 0;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            // 不可能执行到这里
            System.out.println("i am a java");
        }
        return result;
    }
}
