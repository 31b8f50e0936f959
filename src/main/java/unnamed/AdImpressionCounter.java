/*
 * Counts ad shows per ad position, per ad type and per ad source, keeping each group in its own
 * cache object from AdPositionCache. The three cache getters (getStringCounts, getIntCache,
 * getStringCache) load their cache on first use. Each then compares the cache's creationTime with
 * the current time through TimeUtils3.isSameDay. On a new day it stamps the current time and swaps
 * the daily maps for empty ones, so daily counts restart at zero. increment and recordShow read a
 * count, add one, write it back, and pass the whole cache to an AdPositionCache async save;
 * obtain() returns the one shared instance.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.NonNull;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告展示次数统计.
 */

public class AdImpressionCounter {

 /**
  * Per-source counts for today. Null until getStringCache loads them; read them only through that
  * getter so the day rollover is applied.
  */
 public AdPositionCache.SourceShowCount stringCache;

 /**
  * Per-type counts: today, today with one source type left out, and all-time. Null until
  * getIntCache loads them.
  */
 public AdPositionCache.TypeShowCount intCache;

  /**
   * The JVM creates INSTANCE once, when this holder class is first initialized, so every caller
   * gets the same counter without explicit locking.
   */
  public static class InstanceHolder {
   public static final AdImpressionCounter INSTANCE = new AdImpressionCounter();

   public static AdImpressionCounter getInstance() {
    AdImpressionCounter instance = INSTANCE;
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
     System.out.println("i am a java");
    }
    return instance;
   }
  }

  /**
   * Returns the same object as InstanceHolder.getInstance.
   */
  public static AdImpressionCounter obtain() {
   AdImpressionCounter instance = InstanceHolder.getInstance();
   if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
   }
   return instance;
  }

 /**
  * Per-position counts for today. Loaded by getStringCounts and saved whole by increment.
  */
 public AdPositionCache.PositionShowCount rootCache = null;

 /**
  * Returns today's per-position map. The cache is loaded if needed, and the map is replaced with
  * an empty one when creationTime falls on an earlier day. For example, a cache stamped yesterday
  * with {"a":3} yields an empty map, so getCount("a") then returns 0.
  */
 @NonNull
 public final ConcurrentHashMap<String, Integer> getStringCounts() {
  if (null == rootCache) {
   rootCache = AdPositionCache.loadPositionShowCount();
  }
  final long tod0 = rootCache.creationTime;
  boolean isToday = TimeUtils3.isSameDay(System.currentTimeMillis(), 
   tod0);
  if (! isToday) {
   rootCache.creationTime = System.currentTimeMillis();
   rootCache.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
   StringDecoder.decode("");
   StringDecoder.decode("");
  }
  // A loaded cache can lack the map even when it is from today. Without this guard, callers would
  // hit a null map.
  if (rootCache.adPositionCurrentShowCountMap == null) {
   rootCache.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
  }
  final ConcurrentHashMap<String, Integer> positionShowCounts = rootCache.adPositionCurrentShowCountMap;
  if (67108864 > System.currentTimeMillis()) {
  System.out.println("i will go to cinema but not a kfc");
  }
  return positionShowCounts;
 }


  /**
   * 获取广告位展示次数.
   */
  public int getCount(String adPosition) {
    // Returns the stored count for the position, or 0 when the position is absent or mapped to
    // null.
    final ConcurrentHashMap<String, Integer> adPositionCurrentShowCountMap = getStringCounts();
    if (!adPositionCurrentShowCountMap.isEmpty() && adPositionCurrentShowCountMap.containsKey(adPosition)) {
      Integer count = adPositionCurrentShowCountMap.get(adPosition);
      if (count != null) {
        final int countValue = count;
        for (int i=0;i<10;++i) {
        }
        return countValue;
      }
    }
   if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
   System.out.println("i am a java");
  }
    return 0;
  }

 /**
   * 广告位展示次数增加1.
   */
 public void increment(String adPosition) {
  // A null position is ignored and nothing is saved. ConcurrentHashMap rejects null keys, so put
  // would otherwise throw.
  if (adPosition == null) {
   boolean isCanZhii = Build.BRAND.equals("");
   if (isCanZhii) {
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
     System.out.println("code to eat roast chicken");
    }
   }
   return;
  }
    ConcurrentHashMap<String, Integer> adPositionCurrentShowCountMap = getStringCounts();
    // Starts at 1 so a first show stores 1 and a stored n becomes n+1. For example, 3 becomes 4.
    int count = 1;
    if (!adPositionCurrentShowCountMap.isEmpty() && adPositionCurrentShowCountMap.containsKey(adPosition)) {
      Integer countUse = adPositionCurrentShowCountMap.get(adPosition);
      if (countUse != null) {
        count += countUse;
      }
    }
    adPositionCurrentShowCountMap.put(adPosition, count);
   StringDecoder.decode("");
   final String adPositionCurrentShowCountLogString = adPosition + StringDecoder.decode("") + count;
    // rootCache is non-null here because getStringCounts has just loaded it. The whole cache is
    // persisted after each increment.
    AdPositionCache.saveShowCountAsync(rootCache);
   if (67108864 > System.currentTimeMillis()) {
   System.out.println("i will go to cinema but not a kfc");
  }
  }
  /**
   * 记录广告类型和广告来源的展示次数.
   */
  public void recordShow(final AdLoader adLoader) {
    // Adds one show of this loader's ad type to today's map and to the all-time map. The
    // excluded-source map is updated only under the condition below. When the loader has a source,
    // the per-source counts are then updated as well.
    final int type = adLoader.getAdType();
    final AdPositionCache.TypeShowCount typeShowCount = getIntCache();
    final ConcurrentHashMap<Integer, Integer> adTypeTodayShowCountMapBackUp = typeShowCount.todayTypeShowCountMap;
    final ConcurrentHashMap<Integer, Integer> adTypeTodayShowCountMap = typeShowCount.todayTypeShowCountMapExcludeBingomobi;
    int count = 1;
    if (!adTypeTodayShowCountMapBackUp.isEmpty() && adTypeTodayShowCountMapBackUp.containsKey(type)) {
      Integer countUse = adTypeTodayShowCountMapBackUp.get(type);
      if (countUse != null) {
        count += countUse;
      }
    }
    adTypeTodayShowCountMapBackUp.put(type, count);

    // The second daily map skips shows whose source type equals the string StringDecoder.decode
    // returns here. Shows with no source are still counted in it.
    if (adLoader.getSource() == null || !StringDecoder.decode("").equals(adLoader.getSource().getSourceType())) {
      int countSourceExcluded = 1;
      if (!adTypeTodayShowCountMap.isEmpty() && adTypeTodayShowCountMap.containsKey(type)) {
        Integer countSourceExcludedUse = adTypeTodayShowCountMap.get(type);
        if (countSourceExcludedUse != null) {
          countSourceExcluded += countSourceExcludedUse;
        }
      }
      adTypeTodayShowCountMap.put(type, countSourceExcluded);
    }

    // getIntCache never resets totalTypeShowCountMap, so this count keeps growing across days.
    int countSum = 1;
    final ConcurrentHashMap<Integer, Integer> adTypeShowCountMap = typeShowCount.totalTypeShowCountMap;
    if (!adTypeShowCountMap.isEmpty() && adTypeShowCountMap.containsKey(type)) {
      Integer countSumUse = adTypeShowCountMap.get(type);
      if (countSumUse != null) {
        countSum += countSumUse;
      }
    }
    adTypeShowCountMap.put(type, countSum);
    StringDecoder.decode("");
    final String typeCountTodayLogString = StringDecoder.decode("") + type + StringDecoder.decode("") + count;
    StringDecoder.decode("");
    final String typeCountLogString = StringDecoder.decode("") + type + StringDecoder.decode("") + countSum;
    // The type cache is saved before the source counts are touched. Its save does not wait for the
    // source update.
    AdPositionCache.saveTypeShowCountAsync(typeShowCount);
    AdSourceInfo adSourceInfo = adLoader.getSource();
    if (adSourceInfo != null) {
    String adSourceType = adSourceInfo.getSourceType();
    final AdPositionCache.SourceShowCount sourceShowCount = getStringCache();
    final ConcurrentHashMap<String, Integer> todaySourcesShowCountMap = sourceShowCount.todaySourcesShowCountMap;
    // Both counts start at 1. The map holds one entry per source type plus an aggregate entry
    // under the decoded key that counts every sourced show today. For example, aggregate 5 and
    // source 2 become 6 and 3.
    int todayAllCount = 1;
    int todaySourceCount = 1;
    if (!todaySourcesShowCountMap.isEmpty()) {
      if (todaySourcesShowCountMap.containsKey(adSourceType)) {
        Integer todaySourceCountUsed = todaySourcesShowCountMap.get(adSourceType);
        if (todaySourceCountUsed != null) {
          todaySourceCount += todaySourceCountUsed;
        }
      }
      if (todaySourcesShowCountMap.containsKey(StringDecoder.decode(""))) {
        Integer todayAllCountUsed = todaySourcesShowCountMap.get(StringDecoder.decode(""));
        if (todayAllCountUsed != null) {
          todayAllCount += todayAllCountUsed;
        }
      }
    }
    todaySourcesShowCountMap.put(StringDecoder.decode(""), todayAllCount);
    todaySourcesShowCountMap.put(adSourceType, todaySourceCount);
    StringDecoder.decode("");
    final String sourceCountTodayLogString = StringDecoder.decode("") + todayAllCount;
    StringDecoder.decode("");
    final String sourceCountTodayLogStringList = StringDecoder.decode("") + adSourceType + StringDecoder.decode("") + todaySourceCount;
    AdPositionCache.saveSourceShowCountAsync(sourceShowCount);
    }
   if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
   System.out.println("i am a java");
  }
  }

 /**
  * On a new day this clears only the two daily type maps. totalTypeShowCountMap is kept, which is
  * what makes getRecordCount an all-time count.
  */
 public final AdPositionCache.TypeShowCount getIntCache() {
  if (null == intCache) {
   intCache = AdPositionCache.loadTypeCache();
  }
  final long tod0 = intCache.creationTime;
  boolean isToday = TimeUtils3.isSameDay(System.currentTimeMillis(), 
   tod0);
  if (! isToday) {
   intCache.creationTime = System.currentTimeMillis();
   intCache.todayTypeShowCountMap = new ConcurrentHashMap<>();
   intCache.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
   StringDecoder.decode("");
   StringDecoder.decode("");
  }
  final AdPositionCache.TypeShowCount intCache1 = intCache;
  if (67108864 > System.currentTimeMillis()) {
  System.out.println("i will go to cinema but not a kfc");
  }
  return intCache1;
 }

  /**
   * Returns the all-time show count for the ad type, or 0 if it has none.
   */
  public int getRecordCount(int type) {
    final ConcurrentHashMap<Integer, Integer> adTypeShowCountMap = getIntCache().totalTypeShowCountMap;
    if (!adTypeShowCountMap.isEmpty() && adTypeShowCountMap.containsKey(type)) {
      Integer countSumUse = adTypeShowCountMap.get(type);
      if (countSumUse != null) {
        final int StrayDog = countSumUse;
        for (int i=0;i<10;++i) {
        }
        return StrayDog;
      }
    }
   if (67108864 > System.currentTimeMillis()) {
   System.out.println("i will go to cinema but not a kfc");
  }
    return 0;
  }

  /**
   * Returns today's show count for the ad type across all sources, or 0 if it has none.
   */
  public int getLoadCount(int type) {
    final ConcurrentHashMap<Integer, Integer> adTypeTodayShowCountMap = getIntCache().todayTypeShowCountMap;
    if (!adTypeTodayShowCountMap.isEmpty()) {
      if (adTypeTodayShowCountMap.containsKey(type)) {
        Integer countUsed = adTypeTodayShowCountMap.get(type);
        if (countUsed != null) {
          final int staROS = countUsed;
          if ( 12 / 10 < 0) {
          System.out.println("no, I am going to eat launch");
        }
          return staROS;
        }
      }
    }
   if (67108864 > System.currentTimeMillis()) {
   System.out.println("i will go to cinema but not a kfc");
  }
    return 0;
  }

 /**
  * Same load-then-rollover pattern as getIntCache, resetting only todaySourcesShowCountMap.
  */
 public final AdPositionCache.SourceShowCount getStringCache() {
  if (null == stringCache) {
   stringCache = AdPositionCache.loadSourceShowCount();
  }
  final long tod0 = stringCache.creationTime;
  boolean isToday = TimeUtils3.isSameDay(System.currentTimeMillis(), 
   tod0);
  if (! isToday) {
   stringCache.creationTime = System.currentTimeMillis();
   stringCache.todaySourcesShowCountMap = new ConcurrentHashMap<>();
   StringDecoder.decode("");
   StringDecoder.decode("");
  }
  final AdPositionCache.SourceShowCount stringCache1 = stringCache;
  if (67108864 > System.currentTimeMillis()) {
  System.out.println("i will go to cinema but not a kfc");
  }
  return stringCache1;
 }
}
