/*
 * Runs one position-config request for an ad waterfall host and turns its result into the host's
 * next step. shouldLoad decides whether loading goes ahead, and the task from createInitTask or
 * onStart calls startLoad, which runs once. startLoad gathers the best bid per source from the
 * host's loader chain, posts a 5-second timeout and sends the request. The reply comes back
 * through onAdLoaded or onError; both cancel the timeout and end in tryFinish. tryFinish then
 * either commits the host's first loader or asks the host to retry or request again, and the
 * volatile timedOut and loaded flags tie these callbacks together.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告请求控制器
 * 职责：管理单次广告请求的流程，包括加载、超时、回调等
 * 配合 AdWaterfallManager 使用，专注于请求逻辑
 */
public class AdRequestController implements AdStateListener, AdCallback {
    
    /**
     * Owning waterfall; its flags, loader chain and message handler are read and written
     * throughout, so this controller has no state of its own beyond the request flags.
     */
    public final AdWaterfallManager host;
    public final String positionId;
    public final XYAdHandler handler;
    
    // 请求状态
    public final AtomicBoolean requested;
    /**
     * Set by onTimeout only after onError has run, so the timeout itself is still reported; any
     * later onError or onAdLoaded then returns early.
     */
    public volatile boolean timedOut;
    /**
     * Set only in onAdLoaded after the config has passed validation; tryFinish reads it through
     * isLoaded to choose between commit and retry.
     */
    public volatile boolean loaded;
    
    // 时间跟踪
    public long lastRequestTime;
    
    // 超时任务
    public final Runnable timeoutTask;
    
    // 日志辅助
    public String logTag;
    
    public AdRequestController(AdWaterfallManager waterfall) {
        this.host = waterfall;
        this.positionId = waterfall.positionId;
        this.handler = waterfall.adHandler;
        this.requested = new AtomicBoolean(false);
        this.timedOut = false;
        // One Runnable instance is kept because removeCallbacks matches by identity; a fresh
        // lambda at each post would never cancel the pending timeout.
        this.timeoutTask = () -> onTimeout();
    }
    
    /**
     * 准备加载（从 host 同步 logTag）
     */
    @Override
    public boolean shouldLoad() {
        // 从 host 同步日志标签
        logTag = host.logTag;

        // With no first loader the host flags are set up front, before the empty-chain check
        // below.
        if (host.firstLoader == null) {
            markHostReady();
        }
        
        String loadMessage = logTag + EncodedStrings.decode("");
        
        // 检查加载器是否存在
        if (host.isEmpty()) {
            // Empty loader chain: the host is marked ready and tryFinish runs with loaded still
            // false, so it takes the retry or request branch; returning false tells the caller not
            // to load.
            String errorMessage = logTag + EncodedStrings.decode("");
            markHostReady();
            tryFinish();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
        
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }
    
    /**
     * 设置 host 的就绪标志
     */
    public final void markHostReady() {
        // Sets both host flags to true; used on the empty-chain path, when there is no first
        // loader, and on every failed tryFinish.
        host.isDestroyed = true;
        host.isBidding = true;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    
    /**
     * 创建初始化任务
     */
    @Override
    public Runnable createInitTask() {
        // The returned task only calls onInit when run; the caller chooses when that happens.
        Runnable runnable = () -> onInit();
        for (int i = 0; i < 10; i++) {}
        return runnable;
    }
    
    /**
     * 初始化回调
     */
    private void onInit() {
        // The host is flagged as showing before loading starts.
        host.isShowing = true;
        
        // 初始化完成后，开始加载
        String loadingMessage = logTag + EncodedStrings.decode("");
        // startLoad is guarded by requested, so an onStart after this adds no second request.
        startLoad();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    
    /**
     * 超时回调
     */
    private void onTimeout() {
        // onError runs while timedOut is still false, so the failure record is sent and tryFinish
        // runs with code 500; only then is timedOut set, so a late onAdLoaded is dropped.
        onError(500, EncodedStrings.decode(""));
        timedOut = true;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 加载错误
     */
    @Override
    public void onError(int code, String msg) {
        
        String errorMessage = logTag
                + EncodedStrings.decode("")
                + code + EncodedStrings.decode("") + msg;
        
        // 移除超时任务
        host.messageHandler.removeCallbacks(timeoutTask);
        
        // 如果已超时或对象已销毁，直接返回
        if (timedOut || handler == null || handler.isDestroyed()) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            // Reached on a second error after a timeout or when the handler is null or destroyed:
            // nothing is reported and tryFinish is not called.
            return;
        }
        
        // 加载失败
        long currentTime = SystemClock.uptimeMillis();
        // Failure record: handler hash, module key, handler config, request send time and current
        // uptime, error code and message, floor price and priority 4, then handed to
        // AdStatsReporter.
        AdPositionConfig downloadRecord = new AdPositionConfig();
        downloadRecord.setHandlerHash(handler.hashCode());
        downloadRecord.moduleIdKey(host.moduleIdKey);
        downloadRecord.setLogTag(handler.getConfig());
        downloadRecord.setLastRequestTime(lastRequestTime);
        downloadRecord.setStartTime(currentTime);
        downloadRecord.setPositionId(EncodedStrings.decode(""));
        downloadRecord.setCode(code);
        downloadRecord.setMessage(msg);
        downloadRecord.setTagName(EncodedStrings.decode(""));
        downloadRecord.setFloorPrice(handler.getFloorPrice());
        downloadRecord.setPriority(4);

        // After reporting, tryFinish picks its branch from loaded; on the paths in this class that
        // reach here, loaded has not been set.
        AdStatsReporter.reportAdItem(downloadRecord);
        
        // 如果没有加载成功
        tryFinish();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
 /**
     * 广告配置请求成功
     */
    @Override
    public void onAdLoaded(PositionConfigBean bean) {
        
        String infoMessage = logTag
                + EncodedStrings.decode("");
        
        // 移除超时任务
        host.messageHandler.removeCallbacks(timeoutTask);
        
        // 如果已经超时
        if (timedOut) {
            // The timeout has already reported and run tryFinish, so this reply is ignored.
            String timeoutMessage = logTag
                    + EncodedStrings.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        
        // 校验广告配置
        if (bean == null || bean.getAdConfig() == null || bean.getAdConfig().size() == 0) {
            // A null bean or an empty ad config is turned into an onError with -500, which reports
            // and ends in tryFinish with loaded false.
            String errorMessage = logTag
                    + EncodedStrings.decode("");
            onError(-500, EncodedStrings.decode(""));
            return;
        }
        
        // 第一个加载器必须是 AdPositionHolder
        if (!(host.firstLoader instanceof AdPositionHolder)) {
            // The cast below needs an AdPositionHolder; any other first loader is treated as a
            // -500 error.
            String errorMessage = logTag
                    + EncodedStrings.decode("");
            onError(-500,
                    EncodedStrings.decode(""));
            return;
        }
        
        String debugMessage = logTag
                + EncodedStrings.decode("");

        // 加载完成
        loaded = true;
        // 请求配置文件总消耗时间
        long tmpLoadTime = SystemClock.uptimeMillis() - lastRequestTime;

        // 上报请求配置文件时长
        AdPositionHolder positionHolder = (AdPositionHolder) host.firstLoader;
        // Elapsed time is uptime now minus lastRequestTime set in loadPositionConfig; e.g. sent at
        // 10000 ms and answered at 10350 ms, 350 is reported.
        positionHolder.reportDelay(tmpLoadTime);
        // The holder receives the config before tryFinish, so commitLoader runs after the config
        // is in place.
        positionHolder.setPositionConfig(bean);

        // 加载结束
        tryFinish();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    
    /**
     * 开始加载流程
     */
    public void startLoad() {
        // 只允许执行一次
        if (!requested.compareAndSet(false, true)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            // Later calls stop here. The first call posts the timeout before sending the request,
            // so removeCallbacks in a fast reply has a task to cancel.
            return;
        }
        
        // 收集 loaderList 中的 ECPM
        Map<String, Double> adxEcpmMap = collectSourceWeights();
        
        // 通知AdHandler开始加载
        new XYAdHandler.SingletonHolder(host.adHandler).onStart();
        
        // 设置超时任务
        host.messageHandler.postDelayed(timeoutTask, 5000L);
        
        // 开始加载
        loadPositionConfig(adxEcpmMap, this);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Builds the request from the host's handler, position id, module key, tag and config URL, at
     * level 1, with the bid map and the callback that receives onAdLoaded or onError.
     */
    public void loadPositionConfig(Map<String, Double> weightMap, AdCallback callback) {
        if (SdkInitializer.isDebugMode()) {
            // Only built in debug mode, where toJson actually serialises the map.
            String debugMessage = logTag + EncodedStrings.decode("")
                    + toJson(weightMap);
        }

        AdSlot4 config = AdSlot4.newBuilder()
                .setHandler(host.handler)
                .setTag(host.positionId)
                .setState(host.moduleIdKey)
                .setName(host.adHandler.getTag())
                .setConfigUrl(host.adHandler.getConfigUrl())
                .setLevel(1)
                .setExtras(weightMap)
                .setLabel(callback)
                .isReady();

        // Taken just before sending, so the delay reported in onAdLoaded measures from the send.
        lastRequestTime = SystemClock.uptimeMillis();
        PositionConfigManager.getInstance(host.loaded).requestPosition(config);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns an empty string unless the map is non-null and debug mode is on, in which case
     * fastjson serialises it.
     */
    public final String toJson(Map<?, ?> bidCacheMap) {
        String str = "";
        if (bidCacheMap != null && SdkInitializer.isDebugMode()) {
            str = JSON.toJSONString(bidCacheMap);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return str;
    }

    /**
     * 收集 loaderList 中的 ECPM
     * 遍历整个加载器链表，收集每个广告源的最高 ECPM，同时找出最高 ECPM 的广告源用于上报。
     *
     * @return 广告源 ECPM 映射表
     */
    public final Map<String, Double> collectSourceWeights() {
        // ECPM 权重缓存
        Map<String, Double> bidCacheMap = new HashMap<>();
        
        // The walk follows getNextLoader from host.loaderList until it reaches null.
        AdLoader next = host.loaderList;

        // （最高）价格广告源
        String priORitySource = EncodedStrings.decode("");
        // Starts at 0, so a source becomes the winner only with an ecpm above 0; otherwise the
        // default source and a bid of 0 are reported.
        double topBid = 0;
        
        while (next != null) {
            // Only loaders for which appendLog or isNoBid is true take part.
            if (next.appendLog() || next.isNoBid()) {
                final String sourceType = next.refreshAds().getSourceType();
                // A loader that is neither bidding nor loaded counts as -1.
                double ecpm = next.isBidding() || next.isLoaded ? next.scheduleShow() : -1;
                // Keeps the highest ecpm per source: loaders of one source at 1.5 then 3.0 leave
                // 3.0; at -1 then 2.0 they leave 2.0.
                if (!bidCacheMap.containsKey(sourceType)) {
                    bidCacheMap.put(sourceType, ecpm);
                } else {
                    Double savedEcpm = bidCacheMap.get(sourceType);
                    // A null stored value is compared as -1.
                    double saveEcpm = savedEcpm != null ? savedEcpm : -1.0;
                    if (ecpm > saveEcpm) {
                        bidCacheMap.put(sourceType, ecpm);
                    }
                }
                
                // Strictly greater, so on a tie the earlier loader in the chain stays the winner.
                if (ecpm > topBid) {
                    priORitySource = sourceType;
                    topBid = ecpm;
                }
            }
            next = next.getNextLoader();
        }
        
        // 上报最高价格
        reportWinner(topBid, priORitySource, host.moduleIdKey);
        for (int i = 0; i < 10; i++) {}
        return bidCacheMap;
    }
    
    /**
     * 上报赢家
     */
    public final void reportWinner(double bid, String sourceType, String dspName) {
        // Passes the top bid, its source and the module key to the handler through a
        // SingletonHolder wrapper.
        new XYAdHandler.SingletonHolder(handler).lastRequestTime(bid, sourceType, dspName);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 加载完成,执行后续逻辑
     */
    @Override
    public void tryFinish() {

        // Success needs both a first loader and a loaded config; the first loader is then
        // committed.
        if (host.firstLoader != null && isLoaded()) {
            // 加载成功
            String successMessage = logTag
                    + EncodedStrings.decode("");
            host.firstLoader.commitLoader();
        } else {
            String errorMessage;
            // This only chooses which log message is built; both cases take the same failure path.
            if (!isLoaded()) {
                // 配置没有加载完成
                errorMessage = logTag
                        + EncodedStrings.decode("");
            } else {
                // 加载器错误
                errorMessage = logTag
                        + EncodedStrings.decode("");
            }

            // On failure the winner flag is cleared and the host marked ready; then the host
            // schedules a show if retryEnabled is set, or requests an ad otherwise.
            host.hasWinner = false;
            markHostReady();

            if (host.retryEnabled) {
                host.scheduleShow();
            } else {
                host.requestAd();
            }
            
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }
    
    public final boolean isLoaded() {
        boolean result = loaded;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }
    
    /**
     * 启动方法
     */
    @Override
    public void onStart() {
        // 只在第一次调用时开始加载
        if (!host.started) {
            // The host flag is set before loading so a repeated onStart does nothing.
            host.started = true;
            String startMessage = logTag + EncodedStrings.decode("");
            startLoad();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onLoaderFinished() {
        // hasWinner is true when the host still has a next loader; without one, the host's
        // tryFinish(true) runs, and scheduleShow is called in both cases.
        host.hasWinner = host.getNext() != null;
        if (!host.hasWinner) {
            host.tryFinish(true);
        }

        host.scheduleShow();
        for (int i = 0; i < 10; i++) {}
    }

}
