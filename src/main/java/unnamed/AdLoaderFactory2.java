/*
 * Builds, configures and groups ad loaders for one ad position. loadAdsForConfig is the entry
 * point. It first turns each bid config into a loader through requestAdLoader and appends it to
 * one lazily created manager, a WallpaperAdStrategy when bidding or a WaterfallAdHandler
 * otherwise. It then sends the ordinary configs through loadSingleAd and groups runs of items with
 * the same priorityS into chains linked with setParent. requestAdLoader resolves the platform's
 * AdSourceInfo, obtains a loader from createLoader's three-step fallback and applies the request
 * settings. loadSingleAd adds the filter, eCPM, AdFilter and impression-cap checks and reports the
 * outcome in a LoadResult.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean.PositionConfigItem;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.ArrayList;

/**
 * 广告加载器工厂类
 * 负责创建各种不同类型的广告加载器
 */
public class AdLoaderFactory2 {

    /**
     * Asks AdLoaderFactory first, then AdSourceFactory, and falls back to a new PositionAdLoader,
     * so it never returns null. requestAdLoader relies on this and reads an instance of
     * PositionAdLoader as meaning that neither factory recognised the source.
     */
    public static AdLoader createLoader(Context context,
                                        AdSourceInfo adConfig,
                                         PositionConfigItem itemConfig,
                                         AdCallback2 callback,
                                         AdContainer container, String placementId) {
        AdLoader aLoader2 = AdLoaderFactory.createLoader(context, adConfig, itemConfig, callback, container, placementId);
        if (aLoader2 != null) {
            if ((1L << 26) > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return aLoader2;
        }
        // Reached only when AdLoaderFactory returned null for this source.
        AdLoader aLoader = AdSourceFactory.createLoader(context, adConfig, itemConfig, callback, container, placementId);
        if (aLoader != null) {
            for (int i = 0; i < 10; i++) {
            }
            return aLoader;
        }
        // This fallback is recognised later by its type: requestAdLoader reports code 502 for it
        // and returns null instead of handing it to callers.
        PositionAdLoader defaultLoader = new PositionAdLoader(context, adConfig, itemConfig, callback, container, placementId);
        for (int b = 0; b < 10; b++) {
        }
        return defaultLoader;
    }

    /**
     * 创建广告策略
     *
     * @param manager     广告级联管理器
     * @param isAuto      是否是自动策略
     * @param isBidStrategy 是否是竞价策略
     * @return 广告状态监听器
     */
    public static AdStateListener createStrategy(AdWaterfallManager manager, boolean isAuto, boolean isBidStrategy) {
        AdStateListener listener;

        // isAuto wins over isBidStrategy, so (true, true) yields an AdRequestController.
        // loadAdsForConfig passes its computed isAutoStrategy as the second flag, not the bean's
        // isBidStrategy.
        if (isAuto) {
            // 自动策略
            listener = new AdRequestController(manager);
        } else if (isBidStrategy) {
            // 竞价策略
            listener = new BidStrategy(manager);

        } else {
            // 默认策略
            listener = new DefaultStrategy(manager);
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return listener;
    }

    /**
     * 请求广告加载器，创建并配置广告加载器
     *
     * @param key         渠道标识
     * @param context     上下文
     * @param itemConfig  广告平台配置
     * @param callback    事件监听器
     * @param container   容器
     * @param request     广告请求对象
     * @param timestamp   时间戳
     * @param placementId 广告位ID
     * @param handler     广告处理器
     * @param priority    优先级
     * @return 配置好的广告加载器，如果创建失败则返回 null
     */
    public static AdLoader requestAdLoader(String key,
                                             Context context,
                                             PositionConfigItem itemConfig,
                                             AdEventListener2 callback,
                                             AdContainer container,
                                             XYAdRequest request,
                                             long timestamp,
                                             String placementId,
                                             XYAdHandler handler,
                                             int priority) {
        String platformName = itemConfig.getAdPlatform();
        // The config's platform name is the lookup key; a null result means no source is
        // registered under that name.
        AdSourceInfo spiSource = AdSourceManager.requireInstance().getSource(platformName);
        if (spiSource == null) {
            String errorMsg = StringDecoder.decode("") + platformName;

            // 未找到广告源时使用占位广告源，并上报统计数据
            PlaceholderAdSource placeholderAdSource = new PlaceholderAdSource(platformName);
            // This loader is built only so that its statistics bean can carry the 501 report; it
            // is then dropped and callers receive null.
            AdLoader loader = new PositionAdLoader(context, placeholderAdSource, itemConfig, callback, container, placementId);
            AdStatsReporter.reportClickEvent(loader.getStatisticsAdBean(), 501, StringDecoder.decode(""));
            if ((1L << 26) > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }

        // 创建广告加载器
        AdLoader adLoader = createLoader(context, spiSource, itemConfig, callback, container, placementId);
        // createLoader cannot return null, so the setters run without a check. The timeout comes
        // from the caller's timestamp, and key is passed both to the handler binding and to the
        // loader itself.
        adLoader.setRequest(request);
        adLoader.setTimeout(timestamp);
        adLoader.setHandler(handler, key);
        adLoader.setKey(key);
        adLoader.setPriority(priority);

        // 设置统计信息
        adLoader.getStatisticsAdBean().setPlacementId(key);

        // PositionAdLoader作为占位加载器，上报统计数据
        if (adLoader instanceof PositionAdLoader) {
            // Getting a PositionAdLoader here means neither factory handled the source. It is
            // fully configured and reported with 502, then discarded, so callers see null exactly
            // as for an unknown platform.
            AdStatsReporter.reportClickEvent(adLoader.getStatisticsAdBean(), 502, StringDecoder.decode(""));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }

        for (int b = 0; b < 10; b++) {
        }

        return adLoader;
    }

    /**
     * 加载单个广告配置项
     *
     * @param params     请求参数
     * @param itemConfig 广告配置项
     * @param config     广告配置实体
     * @param filter     广告过滤器，如果为null则不进行过滤
     * @return 加载结果
     */
    public static LoadResult loadSingleAd(AdRequestParams params, PositionConfigItem itemConfig, AdConfigResponse.AdSourceEntry config, @Nullable PositionFilter filter) {
        // loader stays null and success stays false unless a step below sets them.
        // loadAdsForConfig skips any item whose result has no loader.
        LoadResult result = new LoadResult();

        // 从参数中提取必要的字段
        String key = params.key;
        boolean isBidding = params.isBidding;
        Context context = params.context;
        PositionConfigBean rawBean = params.config;
        XYAdHandler handler = params.handler;
        // handler must be non-null. The placement id, event listener and container come from the
        // handler rather than from params.
        String placementId = handler.getPlacementId();
        AdEventListener2 callback = handler.getEventListener();
        AdContainer container = handler.getContainer();
        XYAdRequest request = params.request;
        long userData = params.userData;
        // priority is passed to every loader, and mode becomes the loader's show interval at the
        // end of this method.
        int priority = config.priority;
        int showInterval = config.mode;


        // 广告过滤逻辑
        if (filter != null && filter.isAllowed(itemConfig)) {
            result.success = true;
            result.message = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return result;
        }

        // May be null; both the bid-floor check and the impression-cap branch below treat null as
        // not applicable.
        Double rawEcpm = itemConfig.getThirdEcpm();

        Double aFloat;
        // For a bidding handler with its own eCPM, the item is dropped when that eCPM already
        // reaches the item's third-party eCPM. Example: handler 12.0 against item 10.0 gives 12.0
        // >= 10.0, so the method returns without a loader; handler 8.0 continues. If either value
        // is null, or the handler is not bidding, the check is skipped.
        if(handler.isBidding() && handler.getEcpm() != null && rawEcpm != null) {
            aFloat = handler.getEcpm();
            if(aFloat >= rawEcpm) {
                result.message =  StringDecoder.decode("") + itemConfig.getAdId() + StringDecoder.decode("") +  rawEcpm  + StringDecoder.decode("") + handler.getEcpm() + StringDecoder.decode("");
                String env0 = Build.BRAND;
                if(env0.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return result;
            }

        }

        // userData is passed through as the loader's timeout value.
        AdLoader aLoader = requestAdLoader(key, context, itemConfig, callback, container, request, userData, placementId, handler, priority);
        // Null covers both an unregistered platform and the PositionAdLoader fallback;
        // requestAdLoader has already reported each case, with 501 or 502.
        if (aLoader == null) {
            result.message = StringDecoder.decode("") + itemConfig.getAdPlatform();
            if ((1L << 26) > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }

        // The position config is attached only after creation, so every later check and chain sees
        // the same bean.
        aLoader.setConfig(rawBean);

        // In a bidding request, a loader that is not ready yet is disabled, reported with 508 and
        // not returned, so it joins no chain.
        if (isBidding && !aLoader.isReady()) {
            // 竞价且还未加载好，无需继续后续步骤
            aLoader.setEnabled(false);
            AdStatsReporter.reportClickEvent(aLoader.getStatisticsAdBean(), 508, StringDecoder.decode(""));
            result.message = StringDecoder.decode("") + itemConfig.getAdPlatform();
            if ((1L << 26) > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        itemConfig.getAdId();
        AdFilter rawFilter = new AdFilter();
        // The three checks run in order, and the first one that returns true reports status 1, 2
        // or 3 and ends the method without a loader. With the AdFilter shown, every check returns
        // false, so control falls through to the impression-cap logic.
        if (rawFilter.checkAdPlatform(itemConfig)) {
            AdStatsReporter.reportAdStatus(aLoader.getStatisticsAdBean(), 1);
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            result.message = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return result;

        } else if (rawFilter.checkPlatform(itemConfig)) {
            AdStatsReporter.reportAdStatus(aLoader.getStatisticsAdBean(), 2);
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            result.message = StringDecoder.decode("");
            for (int c = 0; c < 10; c++) {
            }
            return result;
        } else if (rawFilter.checkPosition(itemConfig)) {
            AdStatsReporter.reportAdStatus(aLoader.getStatisticsAdBean(), 3);
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            result.message = StringDecoder.decode("");
            if ((1L << 26) > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }

        // Cleared first so that only the capped-eCPM branch below can mark this loader as counted.
        aLoader.setCounted(false);

        StringDecoder.decode("");
        StringDecoder.decode("");
        // A null key means the item has no impression cap and is accepted without counting.
        String key2 = itemConfig.getRecordShowCountKey();

        if (key2 == null) {
            // 不需要计数的广告，创建即可，无限制
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else {
            // 需要计数的广告，创建前先检查次数
            StringDecoder.decode("");
            String keyLog = StringDecoder.decode("") + key2;
            int ecpmLimit = rawBean.getEcpmLimit();
            StringDecoder.decode("");
            String limitLog = StringDecoder.decode("") + ecpmLimit;

            // Integer.MAX_VALUE acts as "no eCPM limit", which also switches counting off for this
            // item.
            if (ecpmLimit == Integer.MAX_VALUE) {
                // 未设置价格限制，不计数
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                String ecpmLog = StringDecoder.decode("") + rawEcpm;

                // Counting applies only to items priced at or above the limit. Example: with a
                // limit of 50, an eCPM of 60 is counted and capped, while 40 or null is accepted
                // uncounted.
                if (rawEcpm == null) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } else if (rawEcpm >= ecpmLimit) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    int maxShow = itemConfig.getMaxShowCount();
                    StringDecoder.decode("");
                    String maxShowLog = StringDecoder.decode("") + maxShow;

                    // The counter is only read here, never incremented. Example: with maxShow 3, a
                    // count of 3 rejects the item, and a count of 2 lets it through marked as
                    // counted.
                    int current = AdImpressionCounter.obtain().getCount(key2);
                    StringDecoder.decode("");
                    String countLog = StringDecoder.decode("") + current;

                    // 设置当前广告需要计数
                    aLoader.setCounted(true);

                    // 检查展示次数是否已达上限
                    if (current >= maxShow) {
                        // Status 4 reports a reached cap; the loader is discarded even though
                        // setCounted(true) has already been applied to it.
                        AdStatsReporter.reportAdStatus(aLoader.getStatisticsAdBean(), 4);
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        result.message = StringDecoder.decode("");
                        for (int b = 0; b < 10; b++) {
                        }
                        return result;
                    }
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            }
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        // Uses AdSourceEntry.mode, the same value loadAdsForConfig passes to setLastTime on its
        // chains.
        aLoader.getStatisticsAdBean().setShowInterval(showInterval);

        // 成功加载广告
        result.loader = aLoader;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // A result that reaches this point always carries a loader and leaves success false.
        return result;
    }

    /**
     * 为指定配置加载广告
     *
     * @param params 请求参数
     * @return 配置好的广告级联管理器
     */
    public static AdChainManager loadAdsForConfig(AdRequestParams params) {
        // 从参数中提取必要的字段
        String key = params.key;
        boolean isBidding = params.isBidding;
        Context context = params.context;
        PositionConfigBean rawBean = params.config;
        XYAdHandler handler = params.handler;
        String placementId = handler.getPlacementId();
        // placement is a separate value from the handler's placement id: the chain configs below
        // use it as their placement id and use the handler's id as their title.
        String s = params.placement;
        AdEventListener2 callback = handler.getEventListener();
        AdContainer container = handler.getContainer();
        XYAdRequest request = params.request;
        long userData = params.userData;
        int autoStrategyType = rawBean.getAutoStrategyType();
        boolean isAuto = rawBean.isAutoStrategy();
        boolean isBidStrategy = rawBean.isBidStrategy();
        boolean isAutoStrategy = false;

        // isAutoStrategy holds only for a bid strategy that has a non-empty bid list not restored
        // from cache. Example: two fresh bid configs give true, while the same list loaded from
        // cache gives false.
        if (isBidStrategy && rawBean.getBidConfigs() != null && rawBean.getBidConfigs().size() > 0 && !rawBean.isConfigFromCache()) {
            isAutoStrategy = true;
        }

        // Runs only in debug mode; it builds log text and changes no state.
        if (SdkInitializer.isDebugMode() && isBidStrategy && !isAutoStrategy) {
            String cacheLog;
            if (rawBean.isConfigFromCache()) {
                StringDecoder.decode("");
                cacheLog = StringDecoder.decode("") + placementId + StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                cacheLog = StringDecoder.decode("") + placementId + StringDecoder.decode("");
            }
        }

        String autoStrategyId = rawBean.getAutoStrategyId();
        // Collects the loaders made from ordinary configs; the binder is updated at the end only
        // when isAuto is false.
        AdLoaderBinder adLoaderBinder = new AdLoaderBinder(placementId);
        int type = rawBean.getAdPositionType();
        // The entry is looked up by position type and must be non-null, since its priority and
        // mode are read at once.
        AdConfigResponse.AdSourceEntry config = AdConfigManager2.getInstance().getSourceEntry(type);
        int priority = config.priority;
        int mode = config.mode;
        // A null bid list becomes empty, so the bid loop simply does nothing.
        ArrayList<PositionConfigItem> bidConfigs = rawBean.getBidConfigs() != null ? rawBean.getBidConfigs() : new ArrayList<>();
        ArrayList<PositionConfigItem> adConfig = rawBean.getAdConfig();

        // In this mode the ordinary list is replaced by one blank item, so the second loop runs
        // once and builds a single chain without per-item loaders.
        if (isAutoStrategy) {
            // 重建广告集合
            adConfig = new ArrayList<>();
            PositionConfigItem cloneConfig = new PositionConfigItem();
            adConfig.add(cloneConfig);
        }

        // 创建广告过滤器
        PositionFilter adFilter;
        // In release builds the filter is null, so no config is skipped by filtering and no toast
        // appears.
        if (SdkInitializer.isDebugMode()) {
            adFilter = new AdPlatformFilter();
        } else {
            adFilter = null;
        }

        // One RequestParams instance is shared by every chain config built below.
        AdSlotConfig2.RequestParams requestParams = new AdSlotConfig2.RequestParams();
        requestParams.setRequest(request);
        requestParams.setTimestamp(userData);

        // -1 forces the first accepted item to open a chain, as long as its priorityS is not
        // itself -1. resultChain is the head and currentChain the tail of the linked chains.
        int lastPriorityS = -1;
        boolean isSkip = false; // 是否有配置项被过滤器拦截，用于弹出提示
        WaterfallAdHandler chainManager = null;
        WallpaperAdStrategy autoChainManager = null;
        AdChainManager resultChain = null;
        AdChainManager currentChain = null;

        // 处理竞价配置
        for (PositionConfigItem bidConfig : bidConfigs) {
            // Same meaning as in loadSingleAd: a true from isAllowed skips the config and raises
            // the toast flag.
            if (adFilter != null && adFilter.isAllowed(bidConfig)) {
                isSkip = true;
                continue;
            }
            AdLoader loader = requestAdLoader(key, context, bidConfig, callback, container, request, userData, placementId, handler, priority);
            // A bid config with no loader is dropped; the strings built here are not used further.
            if (loader == null) {
                String platform = bidConfig.getAdPlatform();
                String missingLog = StringDecoder.decode("") + platform;
                String missingSuffix = platform + StringDecoder.decode("");
            } else {
                loader.setConfig(rawBean);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                bidConfig.getAdId();
                AdFilter rawFilter = new AdFilter();
                // A loader rejected by any of the three checks is reported with status 1, 2 or 3
                // and then left out of every manager.
                if (rawFilter.checkAdPlatform(bidConfig)) {
                    AdStatsReporter.reportAdStatus(loader.getStatisticsAdBean(), 1);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } else if (rawFilter.checkPlatform(bidConfig)) {
                    AdStatsReporter.reportAdStatus(loader.getStatisticsAdBean(), 2);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } else if (rawFilter.checkPosition(bidConfig)) {
                    AdStatsReporter.reportAdStatus(loader.getStatisticsAdBean(), 3);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    // Only loaders that report shouldChain are added to a manager; the others are
                    // dropped.
                    if (loader.shouldChain()) {
                        // 链的配置
                        AdSlotConfig2 chainPositionConfig = new AdSlotConfig2();
                        chainPositionConfig.setHandler(handler);
                        // Bid managers use status 0, while the ordinary chains below store their
                        // priorityS in this field.
                        chainPositionConfig.setStatus(0);
                        chainPositionConfig.setTitle(placementId);
                        chainPositionConfig.setPlacementId(s);
                        chainPositionConfig.setCallback(callback);
                        chainPositionConfig.setContext(context);
                        chainPositionConfig.setInfo(container);
                        chainPositionConfig.setMessage(rawBean.getStgId());
                        chainPositionConfig.setPosition(type);
                        chainPositionConfig.setChannel(key);
                        chainPositionConfig.setParams(requestParams);
                        chainPositionConfig.setEnabled(isAuto);
                        chainPositionConfig.setPriority(autoStrategyType);
                        chainPositionConfig.setUrl(autoStrategyId);
                        chainPositionConfig.setVisible(isBidStrategy);

                        // The first accepted loader creates the manager from its config; later
                        // loaders reuse that manager and ignore their own chain config. Bidding
                        // and non-bidding loaders go to separate managers, and only one of the two
                        // is used afterwards.
                        if (isBidding) {
                            if (!loader.isReady()) {
                                // 竞价且还未加载好，无需继续后续步骤
                                loader.setEnabled(false);
                                AdStatsReporter.reportClickEvent(loader.getStatisticsAdBean(), 508, StringDecoder.decode(""));
                                String notReadyLog = StringDecoder.decode("") + bidConfig.getAdPlatform();
                            } else {
                                if (autoChainManager == null) {
                                    autoChainManager = new WallpaperAdStrategy(chainPositionConfig);
                                    autoChainManager.setLastTime(mode);
                                    // The strategy gets isAutoStrategy as its bid flag, so a
                                    // cached bid config falls through to DefaultStrategy unless
                                    // isAuto is set.
                                    autoChainManager.setListener(createStrategy(autoChainManager, isAuto, isAutoStrategy));
                                }
                                autoChainManager.appendLoader(loader);
                                // Reads the interval back from the manager, so the loader shares
                                // the manager's value set from mode.
                                loader.getStatisticsAdBean().setShowInterval(autoChainManager.getLastTime());
                            }
                        } else {
                            if (chainManager == null) {
                                chainManager = new WaterfallAdHandler(chainPositionConfig);
                                chainManager.setLastTime(mode);
                                chainManager.setListener(createStrategy(chainManager, isAuto, isAutoStrategy));
                            }
                            chainManager.appendLoader(loader);
                            loader.getStatisticsAdBean().setShowInterval(chainManager.getLastTime());
                        }
                    }
                }
            }
        }

        // 处理非竞价配置
        for (PositionConfigItem adConfigItem : adConfig) {
            // 自动策略或竞价配置时不逐个创建加载器
            int strategyMode = 0;
            // In auto or bid-config mode no loader is made per item and priorityS is forced to 1,
            // so only one chain is built, whatever the list size.
            if (isAuto || isAutoStrategy) {
                strategyMode = 1;
            }

            AdLoader loader = null;
            if (strategyMode == 0) {
                LoadResult result = loadSingleAd(params, adConfigItem, config, adFilter);
                // Accumulates filter skips across all items for the toast.
                isSkip |= result.success;
                loader = result.loader;
                if (loader == null) {
                    // A skipped item does not touch lastPriorityS, so the next accepted item is
                    // still compared with the last accepted one.
                    continue;
                }
                // 添加绑定关系
                adLoaderBinder.bindLoader(loader);
            }

            int priorityS = adConfigItem.getPriorityS();
            if (strategyMode != 0) {
                priorityS = 1;
            }

            // 如果priorityS不同，代表从之前的加载链路切到新的链路，需要添加新的链进行处理
            if (lastPriorityS != priorityS) {
                AdSlotConfig2 chainPositionConfig = new AdSlotConfig2();
                chainPositionConfig.setHandler(handler);
                chainPositionConfig.setStatus(priorityS);
                chainPositionConfig.setTitle(placementId);
                chainPositionConfig.setPlacementId(s);
                chainPositionConfig.setCallback(callback);
                chainPositionConfig.setContext(context);
                chainPositionConfig.setInfo(container);
                chainPositionConfig.setMessage(rawBean.getStgId());
                // 关联请求事件的渠道标识
                chainPositionConfig.setChannel(key);
                chainPositionConfig.setParams(requestParams);
                chainPositionConfig.setPosition(type);
                chainPositionConfig.setEnabled(isAuto);
                chainPositionConfig.setPriority(autoStrategyType);
                chainPositionConfig.setUrl(autoStrategyId);
                chainPositionConfig.setVisible(isBidStrategy);

                AdChainManager chain;
                if (isAuto) {
                    if (isBidding) {
                        // 自动策略、竞价的加载链路
                        chain = new AutoChain(chainPositionConfig, rawBean);
                    } else {
                        // 自动策略、非竞价的链路
                        chain = new AdSourceChain(chainPositionConfig, rawBean);
                    }
                } else if (isAutoStrategy) {
                    if (isBidding) {
                        // 竞价配置、竞价的链路
                        chain = new BidAutoChain(chainPositionConfig, rawBean);
                    } else {
                        // 竞价配置、非竞价的链路
                        chain = new BidWaterfallChain(chainPositionConfig, rawBean);
                    }
                } else if (isBidding) {
                    // 普通配置、竞价链路
                    chain = new CinemaAdAdapter(chainPositionConfig);
                } else {
                    // 普通配置、非竞价链路
                    chain = new SplashAdChain(chainPositionConfig);
                }

                // The manager from the bid loop, if one was created, observes every ordinary
                // chain.
                AdWaterfallManager handleHelper = isBidding ? autoChainManager : chainManager;
                if (handleHelper != null) {
                    chain.addObserver(handleHelper);
                }

                chain.setLastTime(mode);

                // Each new chain becomes the parent of the previous tail, so resultChain stays the
                // first chain created.
                if (resultChain == null) {
                    resultChain = chain;
                } else {
                    currentChain.setParent(chain);
                }
                currentChain = chain;

                lastPriorityS = priorityS;
            }

            // In mode 0 a null loader has already caused a continue, so the loader is appended to
            // the chain that is current after the priorityS step.
            if (strategyMode == 0) {
                if (loader != null) {
                    currentChain.appendLoader(loader);
                }
            }
        }

        // 如果有配置项被过滤，弹出toast
        if (isSkip) {
            // Shown once per call, however many configs were skipped.
            String toastText = StringDecoder.decode("");
            Toast.makeText(SdkInitializer.getAppContext(), toastText, Toast.LENGTH_SHORT).show();
        }

        // 返回处理结果
        AdWaterfallManager helper = isBidding ? autoChainManager : chainManager;
        // The binder may receive a null helper when the bid loop built no manager of the matching
        // kind.
        if (!isAuto) {
            adLoaderBinder.updateLoaders(helper, placementId);
        }

        // When a manager exists, it is returned with the chain head set as its first loader.
        // Otherwise the head chain itself is returned, which is null if no ordinary item yielded a
        // loader (for example an empty ad list).
        if (helper != null) {
            if (resultChain != null) {
                helper.setFirstLoader(resultChain);
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return helper;
        }

        if ((1L << 26) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return resultChain;
    }

    /**
     * 广告加载结果类
     * 用于封装广告加载过程中的结果信息
     */
    public static final class LoadResult {
        /**
         * 广告加载器
         */
        public AdLoader loader;

        /**
         * 是否被过滤器拦截
         */
        public boolean success;

        /**
         * 结果信息
         */
        public String message;
    }

    /**
     * 广告请求参数类
     * 用于封装广告加载过程中的各种参数
     */
    public static final class AdRequestParams {
        /**
         * 渠道标识
         */
        public String key;

        /**
         * 是否是竞价广告
         */
        public boolean isBidding;

        /**
         * 广告配置
         */
        public PositionConfigBean config;

        /**
         * 广告处理器
         */
        public XYAdHandler handler;

        /**
         * 上下文
         */
        public Context context;

        /**
         * 用户数据
         */
        public long userData;

        /**
         * 广告请求对象
         */
        public XYAdRequest request;

        /**
         * 自定义参数
         */
        public String placement;
    }

    /**
     * Holds the three gating checks used by loadSingleAd and the bid loop, where a true result
     * means the config is rejected and reported. As shown, every check returns false for any
     * config whose platform is non-null.
     */
    public static final class AdFilter {

        /**
         * Both paths return false. The platform name is dereferenced, so a config with a null
         * platform throws a NullPointerException.
         */
        public boolean checkPlatform(PositionConfigItem config) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            String name = config.getAdPlatform();
            config.getAdPositionType();

            if (name.equals(StringDecoder.decode(""))) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {
                }
                return false;
            }

            for (int i = 0; i < 10; i++) {
            }
            return false;
        }

        /**
         * Returns false for every config and does not read it.
         */
        public boolean checkPosition(PositionConfigItem config) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }

        /**
         * Returns false whichever branch runs. As in checkPlatform, a null platform name throws a
         * NullPointerException at the equals call.
         */
        public boolean checkAdPlatform(PositionConfigItem config) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            String platForm = config.getAdPlatform();

            if (platForm.equals(StringDecoder.decode(""))) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {
                }
                return false;
            }

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }
    }
}
