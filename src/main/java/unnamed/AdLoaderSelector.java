/*
 * Picks which ad loader to serve for a position by querying up to four loader sources, each behind
 * its own switch, and then weighing the best candidate against a preset loader on price and on a
 * status-based priority. selectBestLoader reduces the single result of each source with
 * pickHigherPrice. selectBestLoaders puts the arrays from the same sources into a TreeSet of
 * AdLoaderWrapper and takes a first and a next loader from that ordering. selectLoader is a thin
 * wrapper over selectBestLoader. getLoaderList gathers entries from the same four sources as
 * AdItem objects and sorts them with LoaderPriceComparator. Both selection methods mark the
 * handler as requested before searching, and mark the chosen loader used unless inCache is true.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * 负责选择最优的广告加载器
 */
public class AdLoaderSelector {

    /**
     * Wraps each non-null loader and adds it to the collection, skipping a null array and null
     * elements, so a source that returned nothing adds nothing. Passing one null AdLoader arrives
     * as a one-element array holding null, which is skipped. When the collection is a TreeSet, a
     * wrapper that compares equal to one already present is not added, so the first one added
     * wins; what counts as equal depends on AdLoaderWrapper's ordering.
     */
    public static void addLoaders(Collection<AdLoaderWrapper> collection, AdLoader... adLoaders) {
        if (adLoaders != null) {
            for (AdLoader adLoader : adLoaders) {
                if (adLoader != null) {
                    collection.add(new AdLoaderWrapper(adLoader));
                }
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
    }

    /**
     * 选择最佳的AdLoader
     *
     * @param posId     广告位ID
     * @param adHandler 广告处理器
     * @param presetLoader  预设的AdLoader
     * @param preferBid 传给各来源查找的标志
     * @param inCache   为false时将选中的loader标记为已使用
     * @return 最佳的AdLoader，没有更优的则为null
     */
    public static AdLoader selectBestLoader(String posId, XYAdHandler adHandler, AdLoader presetLoader, boolean preferBid, boolean inCache) {
        AdLoader adLoader1;
        AdLoader adLoader2;
        AdLoader adLoader3;
        AdLoader adLoader4;
        // Without a preset, -1 stands in as its price, so a found loader priced at 0 or more
        // passes the price test below; for example a candidate at 0.5 against -1 is neither lower
        // nor equal, so it is selected.
        double presetPrice = presetLoader != null ? presetLoader.getPrice() : -1D;

        // 拿广告位配置
        PositionConfigBean positionConfig = AdPositionCache.getPositionConfig(posId);
        String cachePosId = adHandler.getCachePosId();
        String partnerPosId = adHandler.getGroupPosId();
        String posId2 = adHandler.getSourcePosId();
        String preLoadPosId = adHandler.getPreloadPosId();
        // The handler is marked as requested before any source is checked, so this happens even
        // when no loader is found.
        adHandler.markRequested();

        // Each of the four sources is consulted only when its own switch allows it; a disabled
        // source leaves its slot null, which pickHigherPrice treats as absent.
        if (AdPoolManager.getInstance().isPoolAllowed(posId, positionConfig)) {
            StringDecoder.decode("");
            // The pool source is searched under the handler's group position id; the preset loader
            // is passed in, so this source may hand the preset back.
            adLoader1 = AdLoaderManager.getTextHelper().findLoader(partnerPosId, presetLoader, preferBid, true);
            if (adLoader1 != null) {
                String message = StringDecoder.decode("")
                        + adLoader1.getName();
                String priceMessage = StringDecoder.decode("")
                        + adLoader1.getPrice();
            } else {
                StringDecoder.decode("");
            }

        } else {
            StringDecoder.decode("");
            adLoader1 = null;
        }

        // The config source is keyed by the handler's source position id, the requested position
        // id and the scene type.
        if (AdConfig3.isCacheEnabled()) {
            StringDecoder.decode("");
            adLoader3 = AdLoaderManager.getAdConfig().fetchAd(posId2, posId, adHandler.getSceneType(), presetLoader, preferBid, true);
            if (adLoader3 != null) {
                String message = StringDecoder.decode("")
                        + adLoader3.getName();
                String priceMessage = StringDecoder.decode("")
                        + adLoader3.getPrice();
            } else {
                StringDecoder.decode("");
            }

        } else {
            StringDecoder.decode("");
            adLoader3 = null;
        }

        // 拿缓存数据价格数据
        if (positionConfig != null && positionConfig.isEnableCache()) {
            StringDecoder.decode("");
            // The cache source needs a position config with caching enabled, so a position without
            // any config never uses it.
            adLoader2 = AdLoaderManager.getDebugLogger().findCachedLoader(cachePosId, presetLoader, preferBid, true);
            if (adLoader2 != null) {
                String message = StringDecoder.decode("")
                        + adLoader2.getName();
                String priceMessage = StringDecoder.decode("")
                        + adLoader2.getPrice();
            } else {
                StringDecoder.decode("");
            }

        } else {
            StringDecoder.decode("");
            adLoader2 = null;
        }

        if (PoolStore.getInstance().isAllowed(posId, positionConfig)) {
            StringDecoder.decode("");
            // The preload source is searched under the handler's preload position id.
            adLoader4 = AdLoaderManager.getEmptyValue().findLoader(preLoadPosId, presetLoader, preferBid, true);
            if (adLoader4 != null) {
                String message = StringDecoder.decode("")
                        + adLoader4.getName();
                String priceMessage = StringDecoder.decode("")
                        + adLoader4.getPrice();
            } else {
                StringDecoder.decode("");
            }

        } else {
            StringDecoder.decode("");
            adLoader4 = null;
        }

        // Because pickHigherPrice keeps its first argument on equal prices, ties resolve cache
        // (adLoader2) over pool (adLoader1) over preload (adLoader4) over config (adLoader3). For
        // example, with prices 3.0, 3.0, 3.0 and 1.0 in that order, adLoader2 wins.
        AdLoader adLoader5 = pickHigherPrice(adLoader2, pickHigherPrice(adLoader1, pickHigherPrice(adLoader4, adLoader3)));

        if (adLoader5 != null) {
            // 选出的loader就是传入的loader时返回null
            if (adLoader5 == presetLoader) {
                StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                return null;
            }
            double price = adLoader5.getPrice();
            String summary = StringDecoder.decode("")
                    + adLoader5.getTag() + StringDecoder.decode("")
                    + adLoader5.getName() + StringDecoder.decode("") + price;
            // With preferBid set and the preset still inside its cache window, both price checks
            // are skipped and the winner replaces the preset even if it is cheaper.
            if (preferBid && presetLoader != null && AdCacheHelper.isWithinCacheWindow(presetLoader)) {
                String message = StringDecoder.decode("")
                        + price;
            } else {
                // 传入的loader价格较高则返回null
                if (price < presetPrice) {
                    String message = StringDecoder.decode("") + price
                            + StringDecoder.decode("") + presetPrice
                            + StringDecoder.decode("");
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                    return null;
                } else if (price == presetPrice) {
                    // On an exact price tie, getPriority decides, and the preset keeps its place
                    // when its priority is at least the winner's. For example, both at 5.0 with an
                    // expired winner (8) and a ready preset (9) gives null.
                    int priority1 = getPriority(adLoader5);
                    int priority2 = getPriority(presetLoader);
                    if (priority2 >= priority1) {
                        String message = StringDecoder.decode("") + price
                                + StringDecoder.decode("")
                                + adLoader5.getName()
                                + StringDecoder.decode("")
                                + presetLoader.getName()
                                + StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                        return null;
                    }
                }
            }
            // A loader is marked used only when it is actually returned, and not during a
            // cache-only pass.
            if (!inCache) {
                adLoader5.markUsed();
            }
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            return adLoader5;
        }

        // No source produced a candidate, so there is nothing better than the preset.
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        return null;
    }

    /**
     * 选择最佳的AdLoaders
     *
     * @param posId     广告位ID
     * @param adHandler 广告处理器
     * @param presetLoader  预设的AdLoader
     * @param preferBid 传给各来源查找的标志
     * @param inCache   为false时将选中的loader标记为已使用
     * @return 选择的AdLoaders，[0]为选中的loader，[1]为备选loader
     */
    public static AdLoader[] selectBestLoaders(String posId, XYAdHandler adHandler, AdLoader presetLoader, boolean preferBid, boolean inCache) {
        AdLoader[] adLoader1;
        AdLoader[] adLoader2;
        AdLoader[] adLoader3;
        AdLoader[] adLoader4;

        // As in selectBestLoader, -1 replaces the price of a missing preset, so any non-negative
        // candidate clears the price test.
        double presetPrice = presetLoader != null ? presetLoader.getPrice() : -1D;

        PositionConfigBean positionConfig = AdPositionCache.getPositionConfig(posId);
        String cachePosId = adHandler.getCachePosId();
        String partnerPosId = adHandler.getGroupPosId();
        String posId2 = adHandler.getSourcePosId();
        String preLoadPosId = adHandler.getPreloadPosId();
        adHandler.markRequested();

        // Slot 0 holds the chosen loader and slot 1 a fallback; on every early return below, slot
        // 0 is still null.
        AdLoader[] adLoaders = new AdLoader[2];

        if (AdPoolManager.getInstance().isPoolAllowed(posId, positionConfig)) {
            StringDecoder.decode("");
            AdLoader[] findLoaders = AdLoaderManager.getTextHelper().findLoaders(partnerPosId, presetLoader, preferBid);
            // The array results are only inspected at index 0 here; every non-null element is
            // added to the set later.
            if (findLoaders != null && findLoaders[0] != null) {
                AdLoader firstLoader = findLoaders[0];
                String message = StringDecoder.decode("")
                        + firstLoader.getName();
                String priceMessage = StringDecoder.decode("")
                        + firstLoader.getPrice();
            } else {
                StringDecoder.decode("");
            }
            adLoader1 = findLoaders;
        } else {
            StringDecoder.decode("");
            adLoader1 = null;
        }

        if (AdConfig3.isCacheEnabled()) {
            StringDecoder.decode("");
            AdLoader[] findLoaders2 = AdLoaderManager.getAdConfig().fetchAds(posId2, posId, adHandler.getSceneType(), presetLoader, preferBid);
            if (findLoaders2 != null && findLoaders2[0] != null) {
                AdLoader firstLoader = findLoaders2[0];
                String message = StringDecoder.decode("")
                        + firstLoader.getName();
                String priceMessage = StringDecoder.decode("")
                        + firstLoader.getPrice();
            } else {
                StringDecoder.decode("");
            }
            adLoader3 = findLoaders2;
        } else {
            StringDecoder.decode("");
            adLoader3 = null;
        }

        if (positionConfig != null && positionConfig.isEnableCache()) {
            StringDecoder.decode("");
            AdLoader[] findCachedLoaders = AdLoaderManager.getDebugLogger().findCachedLoaders(cachePosId, presetLoader, preferBid);
            if (findCachedLoaders != null && findCachedLoaders[0] != null) {
                AdLoader firstLoader = findCachedLoaders[0];
                String message = StringDecoder.decode("")
                        + firstLoader.getName();
                String priceMessage = StringDecoder.decode("")
                        + firstLoader.getPrice();
            } else {
                StringDecoder.decode("");
            }
            adLoader2 = findCachedLoaders;

        } else {
            StringDecoder.decode("");
            adLoader2 = null;

        }

        if (PoolStore.getInstance().isAllowed(posId, positionConfig)) {
            StringDecoder.decode("");
            AdLoader[] fetchLoaders = AdLoaderManager.getEmptyValue().fetchLoaders(preLoadPosId, presetLoader, preferBid);
            if (fetchLoaders != null && fetchLoaders[0] != null) {
                AdLoader adLoader5 = fetchLoaders[0];
                String message = StringDecoder.decode("")
                        + adLoader5.getName();
                String priceMessage = StringDecoder.decode("")
                        + adLoader5.getPrice();
            } else {
                StringDecoder.decode("");
            }
            adLoader4 = fetchLoaders;
        } else {
            StringDecoder.decode("");
            adLoader4 = null;
        }

        // The set orders wrappers by AdLoaderWrapper's own comparison. The order in which sources
        // are added decides only which of two equal wrappers is kept, the earlier one.
        NavigableSet<AdLoaderWrapper> set = new TreeSet<AdLoaderWrapper>();
        addLoaders(set, adLoader2);
        addLoaders(set, adLoader1);
        addLoaders(set, adLoader4);
        addLoaders(set, adLoader3);

        // The best loader is taken before the preset is added, so it can equal the preset only if
        // a source returned the preset itself.
        AdLoaderWrapper loaderWrapper = (set.isEmpty() ? null : set.first());
        AdLoader bestLoader = (loaderWrapper != null ? loaderWrapper.loader : null);
        // Adding the preset after the pick lets it take part in choosing the runner-up, the next
        // element after the best in the set's order.
        addLoaders(set, presetLoader);

        AdLoaderWrapper loaderWrapper2 = (loaderWrapper != null && !set.isEmpty() ? set.higher(loaderWrapper) : null);
        AdLoader secondLoader = (loaderWrapper2 != null ? loaderWrapper2.loader : null);

        adLoaders[0] = null;
        adLoaders[1] = secondLoader;

        if (bestLoader != null) {
            // When the best loader is the preset, nothing new is chosen: slot 0 stays null and
            // slot 1 keeps the runner-up, which may be null.
            if (bestLoader == presetLoader) {
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                return adLoaders;
            }
            double price = bestLoader.getPrice();
            String summary = StringDecoder.decode("")
                    + bestLoader.getTag() + StringDecoder.decode("")
                    + bestLoader.getName() + StringDecoder.decode("") + price;
            // A preset inside its cache window under preferBid skips the price comparison, the
            // same as in selectBestLoader.
            if (preferBid && presetLoader != null && AdCacheHelper.isWithinCacheWindow(presetLoader)) {
                String message = StringDecoder.decode("")
                        + price;
            } else if (price < presetPrice) {
                String message = StringDecoder.decode("") + price
                        + StringDecoder.decode("") + presetPrice
                        + StringDecoder.decode("");
                // A cheaper best loader is not chosen but replaces the runner-up as the fallback
                // in slot 1.
                adLoaders[1] = bestLoader;
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                return adLoaders;
            } else if (price == presetPrice) {
                int priority1 = getPriority(bestLoader);
                int priority2 = getPriority(presetLoader);
                // On an equal price with the preset's priority at least as high, the result keeps
                // slot 0 null and slot 1 as the runner-up.
                if (priority2 >= priority1) {
                    String message = StringDecoder.decode("") + price
                            + StringDecoder.decode("")
                            + bestLoader.getName()
                            + StringDecoder.decode("")
                            + presetLoader.getName()
                            + StringDecoder.decode("");
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                    return adLoaders;
                }
            }
            // Only a loader placed in slot 0 is marked used, and not when inCache is true.
            if (!inCache) {
                bestLoader.markUsed();
            }
            adLoaders[0] = bestLoader;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        return adLoaders;
    }

    /**
     * 选择最终的AdLoader
     * @param posId 位置ID
     * @param adHandler 广告处理器
     * @param presetLoader 预设的AdLoader
     * @param inCache 作为preferBid传给selectBestLoader
     * @return 选择的AdLoader
     */
    public static AdLoader selectLoader(String posId, XYAdHandler adHandler, AdLoader presetLoader, boolean inCache) {

        // The caller's flag is forwarded as preferBid, while inCache is always false, so a
        // returned loader is always marked used.
        AdLoader bestLoader = selectBestLoader(posId, adHandler, presetLoader, inCache, false);
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return bestLoader;
    }

    /**
     * 获取AdLoader的优先级
     * @param adLoader AdLoader对象
     * @return 优先级
     */
    public static int getPriority(@Nullable AdLoader adLoader) {
        // A null loader ranks -1, and a loader whose isValid is false keeps the starting value 10.
        // A valid loader ranks 9 when it is neither expired, loading nor failed; otherwise it
        // ranks 8 if expired, 7 if loading, or 6 if failed, checked in that order. For example, an
        // expired loader that is also loading ranks 8.
        int i = 10;
        if (adLoader == null) {
            if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            return -1;
        }
        boolean isExpired = adLoader.isExpired();
        boolean isLoading = adLoader.isLoading();
        boolean isFailed = adLoader.isFailed();
        if (adLoader.isValid() && !isExpired && !isLoading && !isFailed) {
            i = 9;
        } else if (adLoader.isValid()) {
            i = isExpired ? 8 : isLoading ? 7 : isFailed ? 6 : 0;
        }
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return i;
    }

    /**
     * 获取指定广告位在各来源中的AdItem列表，排序后返回
     *
     * @param posId       广告位ID
     * @param sdkDspSite  各来源查询所用的值
     * @return 广告项列表
     */
    public static List<AdItem> getLoaderList(@NonNull String posId, int sdkDspSite) {
        // The cache source is queried under the position's alternate id from its config, falling
        // back to posId when there is no config or the alternate id is empty.
        PositionConfigBean positionConfig = AdPositionCache.getPositionConfig(posId);

        String vAdPosId = null;
        if (positionConfig != null) {
            vAdPosId = positionConfig.getVAdPosId();
        }
        if (TextUtils.isEmpty(vAdPosId)) {
            vAdPosId = posId;
        }

        // The other three sources all use the same key, built from sdkDspSite, so only the cache
        // source depends on posId.
        String adConfigKey = String.valueOf(sdkDspSite);
        String poolKey = String.valueOf(sdkDspSite);
        String preloadKey = String.valueOf(sdkDspSite);

        List<AdItem> arrayList = new ArrayList<>();
        // The four switches are the same ones the selection methods use, so this list covers the
        // same sources a selection would search.
        boolean isPoolAllowed = AdPoolManager.getInstance().isPoolAllowed(posId, positionConfig);
        boolean isEnabled = AdConfig3.isCacheEnabled();
        boolean cacheEnabled = positionConfig != null && positionConfig.isEnableCache();
        boolean isAllowed = PoolStore.getInstance().isAllowed(posId, positionConfig);

        // Items are appended in the order cache, pool, preload, config. Collections.sort is
        // stable, so items the comparator ranks equal keep this source order.
        if (cacheEnabled) {
            addSetToList(arrayList, AdLoaderManager.getDebugLogger().getEntries(vAdPosId, true));
        }
        if (isPoolAllowed) {
            addSetToList(arrayList, AdLoaderManager.getTextHelper().getEntries(poolKey, true));
        }
        if (isAllowed) {
            addSetToList(arrayList, AdLoaderManager.getEmptyValue().getEntries(preloadKey, true));
        }
        if (isEnabled) {
            addSetToList(arrayList, AdLoaderManager.getAdConfig().getEntries(adConfigKey, true));
        }
        Collections.sort(arrayList, new LoaderPriceComparator());

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        return arrayList;
    }

    /**
     * 将AdEntry集合转换为AdItem添加到列表中
     */
    public static void addSetToList(List<AdItem> list, Set<AdEntry> set) {

        // A missing or empty set adds nothing and leaves the list unchanged.
        if (set == null || set.size() == 0) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            return;
        }
        // Each entry's loader becomes one AdItem, appended in the set's iteration order.
        for (AdEntry adEntry : set) {
            list.add(new AdItem(adEntry.loader));
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
    }

    /**
     * 选择价格较高的AdLoader
     */
    public static AdLoader pickHigherPrice(AdLoader adLoader1, AdLoader adLoader2) {
        // If either argument is null, the other is returned, and two nulls give null. With both
        // present, the higher price wins and a tie goes to the first argument; for example, 1.5
        // against 1.5 returns adLoader1.
        if (adLoader2 != null) {
            if (adLoader1 != null) {
                if (adLoader1.getPrice() >= adLoader2.getPrice()) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                    return adLoader1;
                }
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                return adLoader2;
            }
            for (int i = 0; i < 10; i++) ;
            return adLoader2;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        return adLoader1;
    }
}
