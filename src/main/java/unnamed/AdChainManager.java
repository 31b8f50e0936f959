/*
 * Keeps one ad slot's loaders in a doubly linked chain that runs from headLoader to tailLoader,
 * plus the state around that chain. Loaders are appended at the tail or moved to the head. They
 * are unlinked through the manager that owns them and walked to test readiness, find pending
 * entries, count them or index them. tryLoad can collapse the chain to a single loader taken from
 * the caches. applyPrices turns per-source prices into a maximum and an average and hands the
 * resulting places to the loaders, the handler and the parent managers. Subclasses supply
 * peekLoader, isReady, scheduleRetry and the two load callbacks, which startLoader and
 * finishLoader call at most once per loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;

public abstract class AdChainManager {

    public final int sourceMode;
    public String logTag;
    public final Context context;
    public final AdContainer dispatcher;
    public final XYAdHandler adHandler;
    public final String sceneId;
    public final String tagName;
    public final String tagKey;
    public String slotId;
    /**
     * Set only through setParent, which demands the same runtime class; release() and applyPrices
     * walk upward through these links.
     */
    public AdChainManager parent;
    /**
     * Cleared by release(); notifyListener reads it once and skips the call when it is null.
     */
    @Nullable
    public AdEventListener2 listener;
    public boolean enabled;
    public boolean released;
    public boolean statsEnabled;
    public boolean finished;
    /**
     * Set to true only when tryLoad makes a cached loader the head with no excluded ad; the
     * replacement branch of tryLoad leaves it unchanged.
     */
    public boolean hasLoaded;
    public boolean destroyed;
    public long lastTime;
    public AdSlotConfig2.RequestParams poolFactory;
    public boolean cacheable;
    public boolean autoRetry;
    public boolean parentEnabled;
    @Nullable
    public final String placementId;
    public List<AdLoader> loaders;
    public StringBuffer log;
    public boolean paused;
    public final int retryCount;
    public final int maxCount;
    /**
     * A null headLoader means the chain is empty. appendLoader checks only this field, so a
     * tailLoader left behind by clearHead or by unlinking a sole loader is simply overwritten.
     */
    public AdLoader headLoader;
    public AdLoader tailLoader;
    public String sessionId;
    /**
     * Written by applyPrices and null after a call with an empty price map.
     */
    public Map<String, LocationUtils.Place> priceMap;

    // The same values under the names the chain classes use for them (set once, in the constructor).
    public final String positionId;
    public final String pendingTag;
    public final String nextSlot;
    public final String tag;
    public final String tagPrefix;
    public final String tagSuffix;
    public final String sceneTag;
    public final String imagePath;
    public final boolean multiLoad;
    public final StringBuffer logBuffer;
    public final StringBuffer logBuilder;
    public final AdEventListener2 adCallback;
    public final AdContainer notifyHandler;
    /** The prefix of the chain's log lines (a subclass writes its own). */
    public String prefix;

    public AdChainManager(AdSlotConfig2 config) {
        this.adHandler = config.getHandler();
        this.slotId = config.getChannel();
        this.sourceMode = config.getStatus();
        this.sceneId = config.getTitle();
        this.tagName = config.getPlacementId();
        // The handler returned by config.getHandler() is dereferenced here, so it must not be
        // null; later methods rely on adHandler being set.
        this.tagKey = adHandler.getTagKey();
        this.listener = config.getCallback();
        this.dispatcher = config.getInfo();
        this.context = config.getContext();
        this.retryCount = config.getPosition();
        this.poolFactory = config.getParams();
        this.enabled = false;
        this.sessionId = adHandler.getSessionId() + StringDecoder.decode("");
        this.loaders = new ArrayList<>();
        this.parentEnabled = AdConfig3.getInstance().isParentEnabled();
        this.log = new StringBuffer();
        this.cacheable = config.isEnabled();
        this.autoRetry = config.isVisible();
        this.placementId = config.getUrl();
        this.maxCount = config.getPriority();
        this.destroyed = false;
        // These final aliases capture the values at construction. logBuffer and logBuilder share
        // the log object, so appends show through them. adCallback keeps the original listener
        // even after release() nulls listener.
        this.positionId = tagKey;
        this.pendingTag = tagKey;
        this.nextSlot = tagKey;
        this.tag = tagName;
        this.tagPrefix = sceneId;
        this.tagSuffix = tagName;
        this.sceneTag = sceneId;
        this.imagePath = tagName;
        this.multiLoad = parentEnabled;
        this.logBuffer = log;
        this.logBuilder = log;
        this.adCallback = listener;
        this.notifyHandler = dispatcher;
        this.prefix = tagKey;
    }

    // The chain's steps under the names the chain classes call them by.

    public boolean isFinished() {
        // Delegates to getFinished and reads the same finished flag.
        return getFinished();
    }

    public void reportError(AdError2 error) {
        notifyListener(error);
    }

    /**
     * Only compares the two loaders and returns compareLoaders' sign; nothing is moved or swapped.
     */
    public int swapLoader(AdLoader first, AdLoader second) {
        return compareLoaders(first, second);
    }

    public void releaseLoader(AdLoader loader) {
        detachAndRelease(loader);
    }

    public void addLoader(AdLoader loader) {
        appendLoader(loader);
    }

    /** The key the chain's loaders are kept and counted under. */
    public String getSlotKey() {
        return slotId;
    }

    /** Shows the chain's ad (a chain class writes this step under one of these two names). */
    public void showAd(Activity activity, int dataIndex) {
        // loadNextBatch is empty here, so this does nothing unless a subclass overrides one of the
        // two methods.
        loadNextBatch(activity, dataIndex);
    }

    public void loadNextBatch(Activity activity, int type) {
    }


    /**
     * The loadFinished flag is shared with finishLoader, so for any loader only the first of
     * startLoader or finishLoader runs finishLoad and a callback. The flag is set before the
     * callback, so a re-entrant call returns early.
     */
    private void startLoader(AdLoader loader) {
        if (loader.loadFinished) {
            return;
        }
        loader.finishLoad();
        loader.loadFinished = true;
        onLoaderLoaded(loader);
    }

    public void finishLoader(AdLoader loader) {
        if (loader.loadFinished) {
            return;
        }
        loader.finishLoad();
        loader.loadFinished = true;
        // Here finishLoader calls onLoaderStarted, while startLoader calls onLoaderLoaded.
        onLoaderStarted(loader);
        // When stats are enabled, a bid is recorded with both boolean arguments false, the
        // loader's statistics fields and the current time.
        if (statsEnabled) {
            BidCache.getInstance().putBid(false, String.valueOf(loader.getStatisticsAdBean().getAdType()), String.valueOf(loader.getAdStyle()), loader.getStatisticsAdBean()
                    .getPositionId(), loader.getSourceName(), loader.getAdPositionId(), loader.getStatisticsAdBean().getEcpm(), loader.getStatisticsAdBean().getSessionId(), false, System.currentTimeMillis());
        }
    }

    /**
     * 将广告加载器插入到广告链头部
     */
    public void insertLoader(AdLoader current) {
        log.append(StringDecoder.decode("")).append(current.getSourceName()).append(StringDecoder.decode("")).append(current.getPriority()).append(StringDecoder.decode(""));
        // A loader that is already the head needs no move; only the log line is written.
        if (current == headLoader) {
            return;
        }
        log.append(StringDecoder.decode(""));
        // Unlinks the loader without stopping it, so a loader already in this chain is moved
        // rather than linked twice, and a loader owned by another manager is removed from that
        // chain first.
        detachLoader(current, false);
        if (headLoader != null) {
            // 头部有数据源，则插在原头部之前
            headLoader.setPrevious(current);
            current.setNext(headLoader);
            // If the old head had no next, it was the only node and so becomes the tail once the
            // new loader sits in front of it.
            if (headLoader.getNext() == null) {
                // 旧的头是唯一的节点，也是最后节点，需要给结尾赋值
                tailLoader = headLoader;
            }
        } else {
            // 头部没有数据源，新节点同时作为尾部
            current.setPrevious(null);
            current.setNext(null);
            tailLoader = current;
        }
        headLoader = current;
        // 再将新插入的广告加载器挂上本加载链
        current.setChainManager(this);
        // Walks from the new head, so the index recorded here is 0; the stored indices of the
        // other loaders are not recomputed.
        current.setIndex(indexOf(current));
    }

    /**
     * 获取场景ID
     */
    public String getSceneId() {
        return sceneId;
    }

    /**
     * 异步加载广告
     */
    public void runLoaderAsync(AdLoader loader) {
        // Posts startLoader to MainThreadExecutor, so the finish-once check runs inside the posted
        // task.
        MainThreadExecutor.execute(() -> startLoader(loader), false);
    }

    /**
     * 获取广告位ID
     */
    public String getSlotId() {
        return slotId;
    }

    /**
     * 广告链是否为空
     */
    public boolean isEmpty() {
        return headLoader == null;
    }


    /**
     * 获取开启状态
     */
    public boolean getEnabled() {
        return enabled;
    }

    /**
     * 获取数据源
     */
    public AdLoader pollLoader() {
        // Whether the loader is removed is decided by the subclass's peekLoader(true).
        return peekLoader(true);
    }

    /**
     * 判断前面的单元是否可以被抢占
     *
     * @param target 目标单元
     * @return 是否可以抢占
     */
    public boolean canPreempt(AdLoader target) {
        // Walks from the head toward target. It stops with false at an earlier loader that is
        // still loading, or that succeeded but was not shown. It stops with true at the end of the
        // chain, or when the next loader's priority exceeds target's. Example: A (done, failed), B
        // (priority 2, loading), target priority 2 gives false; if B's priority is 3, the walk
        // stops before B and gives true. headLoader must be non-null unless it is target.
        AdLoader entry = headLoader;
        while (entry != target) {
            if (!entry.loadDone || (entry.loadSucceeded && !entry.shown)) {
                return false;
            }
            entry = entry.getNext();
            if (entry == null || entry.getPriority() > target.getPriority()) {
                break;
            }
        }
        return true;
    }

    public void detachLoader(AdLoader current, boolean recycle) {
        log.append(StringDecoder.decode("")).append(current.getSourceName()).append(StringDecoder.decode("")).append(current.getPriority()).append(StringDecoder.decode(""));
        unlinkLoader(current, recycle);
    }

    /**
     * 获取是否需要打点
     */
    public boolean getStatsEnabled() {
        return statsEnabled;
    }

    /**
     * 通知广告事件
     */
    public void notifyHandler(String key, AdLoader loader) {
        adHandler.notifyEvent(key, loader);
    }

    /**
     * 广告链上的加载器是否都已加载结束且均未成功
     */
    public boolean isChainReady() {
        // An empty chain counts as ready. Example: A (done, failed), B (done, succeeded) returns
        // false at B; A and B both done and failed returns true.
        AdLoader current = headLoader;
        while (current != null) {
            if (!current.loadDone) {
                return false;
            }
            if (current.loadSucceeded) {
                return false;
            }
            current = current.getNext();
        }
        return true;
    }

    /**
     * 判断是否能够通知广告结果
     */
    public boolean canHandleSlot() {
        return getAdHandler() != null && getAdHandler().canHandle(slotId);
    }

    /**
     * 获取广告事件分发器
     */
    public XYAdHandler getAdHandler() {
        return adHandler;
    }

    /**
     * 通知广告模型
     */
    public void notifyListener(AdError2 error) {
        // listener is read once so that the null check and the call use the same reference.
        AdEventListener2 callback = listener;
        if (callback == null) {
            return;
        }
        callback.onError(error);
    }

    public boolean checkChain() {
        // Walks from the head and returns false at the first loader whose isValid() fails. A
        // loader seen twice means a cycle: the chain up to it is logged, the next link of its
        // previous node is cleared, the log is reported with code 1, and the walk ends with true.
        AdLoader head = headLoader;
        AdLoader current = head;
        Set<AdLoader> loaderSet = new HashSet();
        while (current != null) {
            if (!isLoaderValid(current)) {
                return false;
            }
            if (loaderSet.contains(current)) {
                // 链中出现环：记录日志并在此处断开
                log.append(StringDecoder.decode(""));
                appendLoaders(headLoader, current);
                log.append(StringDecoder.decode(""));
                if (current.getPrevious() != null) {
                    current.getPrevious().setNext(null);
                }
                AdStatsReporter.reportErrorCode(1, log.toString());
                current = null;
                continue;
            }
            loaderSet.add(current);
            AdLoader next = current.getNext();
            current = next;
        }
        return true;
    }

    /**
     * 当前广告加载器管理器是否已经废弃
     */
    public boolean getDestroyed() {
        return destroyed;
    }

    /**
     * 广告加载是否有效（是否是异常的广告）
     */
    public boolean isLoaderValid(AdLoader p_item) {
        return p_item.isValid();
    }

    /**
     * 查询与指定广告加载器对应的广告加载器
     */
    public AdLoader[] fetchLoaders(AdLoader p_parent_unit, boolean includeStd) {
        // Delegates to AdLoaderSelector with this chain's sceneId and handler and a fixed false
        // final argument.
        return AdLoaderSelector.selectBestLoaders(sceneId, adHandler, p_parent_unit, includeStd, false);
    }

    /**
     * 获取最后一次广告加载时间
     */
    public long getLastTime() {
        return lastTime;
    }

    /**
     * 广告加载是否成功
     *
     * @param excludedAd 需要排除的广告
     * @return 是否加载成功
     */
    public boolean tryLoad(AdLoader excludedAd) {
        //判断广告handler是否不为空
        if (adHandler != null) {
            //判断广告 handler 是否有效
            if (!adHandler.isValid()) {
                // An invalid handler returns false at once; a null adHandler skips the whole block
                // and also returns false.
                String message = logTag + StringDecoder.decode("");
                return false;
            }
            // The cache is peeked first and polled only in a branch that will use the result, so a
            // cached loader owned by this same handler stays in the cache and tryLoad returns
            // false.
            AdLoader fearReturn = AdCacheManager.getAdConfig().peekLoader(adHandler.getAdType(), adHandler.getPosition(), adHandler.getAdStyle(), false);
            if (null != fearReturn) {
                if (fearReturn.getAdHandler() != adHandler) {
                    String message = logTag + StringDecoder.decode("") ;
                    if (null == excludedAd) {
                        //添加已经缓存的广告到广告链
                        AdLoader eyelidsMod = AdCacheManager.getAdConfig().pollLoader(adHandler.getAdType(), adHandler.getPosition(), adHandler.getAdStyle());
                        if (null != eyelidsMod) {
                            String message1 = logTag + StringDecoder.decode("") ;
                            log.append(StringDecoder.decode(""));
                            makeHead(eyelidsMod);
                            hasLoaded = true;
                            return true;
                        }
                    } else if (excludedAd.getLevel() < fearReturn.getLevel()) {
                        String message1 = logTag + StringDecoder.decode("");
                        AdLoader p_loader2 = AdCacheManager.getAdConfig().pollLoader(adHandler.getAdType(), adHandler.getPosition(), adHandler.getAdStyle());
                        if (null != p_loader2) {
                            log.append(StringDecoder.decode(""));
                            // The excluded ad is unlinked and stopped through its owning manager,
                            // announced under tagKey, and reported to its own handler before the
                            // cached loader becomes the sole head.
                            detachAndRelease(excludedAd);
                            notifyHandler(tagKey, excludedAd);
                            if (null != excludedAd.getAdHandler()) {
                                excludedAd.getAdHandler().onLoaderRemoved(excludedAd.getSlotKey(), excludedAd);
                            }
                            log.append(StringDecoder.decode(""));
                            makeHead(p_loader2);
                            return true;
                        }
                    }
                } else {
                    String message = logTag + StringDecoder.decode("") ;
                }
            } else {
                String message = logTag + StringDecoder.decode("") ;
                // Without a cached loader, the empty-value cache is used only when PoolStore
                // allows the handler's position and no ad is being excluded.
                boolean isConfig = PoolStore.getInstance().isAllowed(adHandler.getPosition(), AdPositionCache.getPositionConfig(adHandler.getPosition()));
                if (null == excludedAd && isConfig) {
                    String message1 = logTag + StringDecoder.decode("") ;
                    AdLoader cachedLoader = AdCacheManager.getEmptyValue().takeLoader(adHandler.getCacheKey());
                    if (null != cachedLoader) {
                        String message2 = logTag + StringDecoder.decode("") + cachedLoader.getSourceName() + StringDecoder.decode("") + cachedLoader.getSourceId() ;
                        log.append(StringDecoder.decode(""));
                        makeHead(cachedLoader);
                        hasLoaded = true;
                        return true;
                    }
                } else if (!isConfig) {
                    String message1 = StringDecoder.decode("") + adHandler.getPosition() + StringDecoder.decode("") ;
                }
            }
        }
        return false;
    }

    /**
     * 判断当前广告加载器是否为广告链头部，即正在展示的广告加载器
     *
     * @param p_loader 目标广告加载器
     * @return 目标广告加载器是否是头部
     */
    public boolean isHead(AdLoader p_loader) {
        // Compares against the subclass's peekLoader(false), not against headLoader directly.
        AdLoader head_unit = peekLoader(false);
        return head_unit != null && head_unit == p_loader;
    }

    /**
     * 使广告加载器成为头广告加载器
     *
     * @param p_loader 目标广告加载器
     */
    public void makeHead(AdLoader p_loader) {
        // Collapses the chain to this one loader as both head and tail. The old nodes become
        // unreachable from this manager, but their own links are left as they were.
        log.append(StringDecoder.decode(""));
        headLoader = p_loader;
        tailLoader = p_loader;
        // A loader owned by another manager is first unlinked and stopped there. A loader with no
        // owner is only checked and logged by unlinkLoader. It is then claimed with
        // setChainManager; a loader already owned here keeps its previous and next links.
        if (p_loader.getChainManager() != this) {
            log.append(StringDecoder.decode(""));
            detachAndRelease(p_loader);
            headLoader = p_loader;
            tailLoader = p_loader;
            p_loader.setChainManager(this);
        }
    }

    /**
     * 两个（可能为null）广告加载器的比较
     *
     * @param p1 广告加载器1
     * @param p2 广告加载器2
     */
    public int compareLoaders(AdLoader p1, AdLoader p2) {
        // Orders by level, then weight, then priority. Example: levels 2 and 2 with weights 5 and
        // 3 return 1. Two non-null loaders never give 0, because equal priorities return -1. A
        // null sorts below any loader, and two nulls give 0.
        if (p1 != null && p2 != null) {
            if (p1.getLevel() == p2.getLevel()) {
                if (p1.getWeight() == p2.getWeight()) {
                    return p1.getPriority() > p2.getPriority() ? 1 : -1;
                } else {
                    return p1.getWeight() > p2.getWeight() ? 1 : -1;
                }
            } else {
                return p1.getLevel() > p2.getLevel() ? 1 : -1;
            }
        } else {
            if (p1 != null && p2 == null) {
                return 1;
            }

            if (p1 == null && p2 != null) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * 释放广告配置信息
     */
    public void release() {
        // Marks this manager and every ancestor as released and drops each one's listener,
        // recursing through parent.
        released = true;
        listener = null;
        AdChainManager mParent = parent;
        if (null != mParent) {
            mParent.release();
        }
    }

    /**
     * 设置最后一次广告加载时间
     */
    public void setLastTime(long p_time) {
        lastTime = p_time;
    }

    /**
     * 从广告加载列表中选择出最优的广告加载器
     *
     * @param p_loaders 广告加载器列表
     * @return 最优的广告加载器
     */
    public AdLoader pickBest(List<AdLoader> p_loaders) {
        // Skips loaders that are used or have not succeeded, then keeps the highest level, then
        // weight, then priority. Ties keep the earlier loader. Example: (level 1, weight 9) loses
        // to (level 2, weight 0). A null or empty list, or no eligible loader, gives null.
        AdLoader top_unit = null;
        if (p_loaders != null && p_loaders.size() != 0) {
            for (AdLoader item : p_loaders) {
                if (item.isUsed()) {
                    continue;
                }
                if (!item.loadSucceeded) {
                    continue;
                }

                if (top_unit == null) {
                    top_unit = item;
                } else {
                    int ulevel = top_unit.getLevel();
                    int clevel = item.getLevel();
                    int ulpriority = top_unit.getWeight();
                    int clpriority = item.getWeight();
                    int upd = top_unit.getPriority();
                    int cpd = item.getPriority();
                    if (ulevel < clevel) {
                        top_unit = item;
                    } else if (ulevel == clevel) {
                        if (ulpriority < clpriority) {
                            top_unit = item;
                        } else if (ulpriority == clpriority && upd < cpd) {
                            top_unit = item;
                        }
                    }
                }
            }
        }

        return top_unit;
    }

    /**
     * 按标签、广告位查询广告加载器
     *
     * @param tagName     广告代码位标签
     * @param adslotId 广告代码位ID
     * @return 对应代码位的广告加载器
     */
    public AdLoader findLoader(String tagName, int adslotId) {
        // Passes the given tag and id together with this chain's own slotId field.
        return adHandler.findLoader(tagName, slotId, adslotId);
    }

    /**
     * 剥离出广告加载器并释放
     *
     * @param current 目标广告加载器
     */
    public void detachAndRelease(AdLoader current) {
        unlinkLoader(current, true);
    }

    /**
     * 查找广告加载器在广告链的索引值
     *
     * @param p_loader 目标广告加载器
     * @return 广告加载器的索引，链为空则返回-1
     */
    public int indexOf(AdLoader p_loader) {
        // A loader that is not in a non-empty chain gets the chain's length. Example: in a
        // three-loader chain a missing loader yields 3, while a missing loader in an empty chain
        // yields -1.
        AdLoader current = headLoader;
        if (null == current) {
            return -1;
        }
        int index = 0;
        while (current != null && current != p_loader) {
            current = current.getNext();
            ++index;
        }

        return index;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * 输出广告链的日志（从from到to，包含to）
     *
     * @param from 广告加载器起始位置
     * @param to   广告加载器结束位置
     */
    public void appendLoaders(AdLoader from, AdLoader to) {
        // Logs from `from` through `to` inclusive; if `to` is never reached, logging continues to
        // the end of the chain.
        AdLoader 广告节点 = from;
        while (广告节点 != null) {
            log.append(广告节点.getSourceName());
            log.append(StringDecoder.decode(""));
            广告节点 = 广告节点 == to ? null : 广告节点.getNext();
        }
    }

    /**
     * 创建广告加载器
     *
     * @param p_parent_unit 指定广告加载器的父广告加载器
     * @param allowStd      是否允许请求第三方的广告
     * @return 生成的广告加载器
     */
    public AdLoader createLoader(AdLoader p_parent_unit, boolean allowStd) {
        // Delegates to AdLoaderSelector with this chain's sceneId and handler.
        return AdLoaderSelector.selectLoader(sceneId, adHandler, p_parent_unit, allowStd);
    }

    /**
     * 是否已将缓存中取得的广告加载器设为广告链头部
     *
     * @return 是否已从缓存取得广告
     */
    public boolean getHasLoaded() {
        return hasLoaded;
    }

    public int size() {
        // Counts by walking next links from the head, so the cost grows with the chain's length.
        AdLoader cr = headLoader;
        int count = 0;
        while (cr != null) {
            cr = cr.getNext();
            count++;
        }
        return count;
    }

    /**
     * 异步结束广告加载
     */
    public void finishLoaderAsync(AdLoader p_unit) {
        MainThreadExecutor.execute(() -> finishLoader(p_unit), false);
    }

    /**
     * 广告加载器管理器是否结束
     *
     * @return 广告加载器管理器是否处于结束状态
     */
    public boolean getFinished() {
        return finished;
    }

    /**
     * 查找未就绪的数据源
     *
     * @return 未就绪的数据源
     */
    public AdLoader findPendingLoader() {
        // Returns the first loader from the head whose loadDone is false, or null when the chain
        // is empty or every loader is done.
        Object head = headLoader;
        while (head != null) {
            if (((AdLoader) head).loadDone) {
                head = ((AdLoader) head).getNext();
            } else {
                return (AdLoader) head;
            }
        }
        return null;
    }

    /**
     * 移除广告链上的节点
     */
    public final void unlinkLoader(AdLoader loader, boolean recycle) {
        // Only the owning manager edits its own links: a loader owned elsewhere is forwarded to
        // that manager, and an ownerless loader that still has links is only logged.
        if (loader == null) {
            return;
        }
        AdChainManager target = loader.getChainManager();
        if (target == this) {
            AdLoader current = headLoader;
            // When the loader is not the head, the chain is searched; a loader absent from the
            // chain leaves current null, so no links change.
            if (loader != current) {
                for (; current != null && current != loader; current = current.getNext()) {
                }

                if (current == headLoader) {
                    current = null;
                }
            }
            if (current != null) {
                // Removing the head advances headLoader, and a sole loader leaves headLoader null.
                // The tail case clears its previous node's next link, and a middle node bridges
                // its two neighbours.
                if (current == headLoader) {
                    headLoader = current.getNext();
                } else if (current == tailLoader) {
                    tailLoader = current.getPrevious();
                    if (null != current.getPrevious()) {
                        current.getPrevious().setNext(null);
                    }
                } else {
                    if (null != current.getPrevious()) {
                        current.getPrevious().setNext(current.getNext());
                    }

                    if (null != current.getNext()) {
                        current.getNext().setPrevious(current.getPrevious());
                    }
                }

                // The removed loader's own links are cleared in every case, so it can be linked
                // again elsewhere.
                current.setPrevious(null);
                current.setNext(null);
            }
            if (recycle) {
                // the loader leaves the chain (it may be kept and shown later): its pending work stops, its ad stays
                loader.stopLoad();
            }
        } else if (null != target) {
            target.unlinkLoader(loader, recycle);
        } else if (loader.getPrevious() != null || loader.getNext() != null) {
            log.append(StringDecoder.decode(""));
            log.append(StringDecoder.decode(""));
        }

    }

    /**
     * 添加广告加载器到广告链的尾部
     *
     * @param p_loader 被添加的广告加载器
     */
    public void appendLoader(AdLoader p_loader) {
        // Links the loader after the current tail, or makes it head and tail of an empty chain.
        // Its recorded index is its position from the head; for example, a third loader gets 2.
        log.append(StringDecoder.decode("")).append(p_loader.getSourceName()).append(StringDecoder.decode("")).append(p_loader.getPriority())
                .append(StringDecoder.decode(""));
        if (headLoader == null) {
            headLoader = p_loader;
        } else {
            tailLoader.setNext(p_loader);
            p_loader.setPrevious(tailLoader);
        }

        tailLoader = p_loader;
        p_loader.setChainManager(this);
        p_loader.setIndex(indexOf(p_loader));
    }

    /**
     * 没有父管理器且广告链有效时，触发重试
     */
    public void retryIfIdle() {
        // Only a root manager with no parent retries, and only after checkChain finds every loader
        // valid; a detected cycle is cut before that check returns true.
        if (parent != null) {
            return;
        }

        if (checkChain()) {
            String message = logTag + StringDecoder.decode("");
            scheduleRetry();
        }
    }

    /**
     * 获取该广告管理器的父管理器，如果没有则返回null
     *
     * @return 父管理器
     */
    public AdChainManager getParent() {
        return parent;
    }

    /**
     * Called by retryIfIdle once the chain has passed checkChain.
     */
    public abstract void scheduleRetry();

    /**
     * Does nothing here; the observer is ignored.
     */
    public void addObserver(Observer p_observer) {
    }

    public abstract AdLoader peekLoader(boolean autoRemoved);

    /**
     * 该广告加载器管理器是否就绪
     *
     * @return 广告加载器管理器是否就绪
     */
    public abstract boolean isReady();

    /**
     * 获取active的广告加载器
     */
    public AdLoader fetchNextLoader(boolean p_offset, boolean p_next) {
        return adHandler.getActiveLoader(p_offset, p_next);
    }

    /**
     * 清除头部广告加载器
     *
     * @param p_remove 是否停止头部广告加载器
     */
    public void clearHead(boolean p_remove) {
        // Drops only the head reference and stops that loader when p_remove is true. The rest of
        // the chain and tailLoader are left untouched, while isEmpty becomes true.
        AdLoader head = headLoader;
        if (head == null) {
            return;
        }

        if (p_remove) {
            head.stopLoad();
        }

        headLoader = null;
    }

    /**
     * 设置该广告加载器管理器的父广告加载器管理器
     *
     * @param manager 父管理器
     */
    public void setParent(AdChainManager manager) {
        // The runtime classes must match exactly, so a subclass or superclass manager throws
        // IllegalArgumentException; a null manager fails on getClass.
        if (manager.getClass() != this.getClass()) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        parent = manager;
    }

    /**
     * 获取数据源模式
     */
    public int getSourceMode() {
        return sourceMode;
    }

    /**
     * 获取广告加载器
     *
     * @return 广告加载器
     */
    public AdLoader takeNextLoader(boolean auto) {
        // Always passes false as the second argument to fetchNextLoader.
        return fetchNextLoader(auto, false);
    }

    /**
     * 根据各数据源报价，计算最高价与平均价，并更新各广告加载器的报价信息
     *
     * @param mediaPrices 数据源报价
     * @param parentManager 父管理器
     */
    public void applyPrices(Map<String, Double> mediaPrices, AdChainManager parentManager) {
        Map<String, LocationUtils.Place> allPlace = null;
        String maxMedia = StringDecoder.decode("");
        LocationUtils.Place maxPlace = null;
        double mediaPrice;
        double avg;
        double max;
        XYAdHandler.PriceReporter reporter = new XYAdHandler.PriceReporter(adHandler);
        // Negative prices are left out of the maximum and the average. Example: {A: 2.0, B: 4.0,
        // C: -1.0} gives count 2, sum 6, max 4 with maxMedia B, and avg 3.
        if (mediaPrices.size() > 0) {
            allPlace = new HashMap<>();
            max = 0;
            double sum = 0;
            int count = 0;
            for (Map.Entry<String, Double> item : mediaPrices.entrySet()) {
                double value = item.getValue();
                String mediaName = item.getKey();
                if (value < 0) {
                    continue;
                } else {
                    count++;
                }
                if (max < value) {
                    max = value;
                    maxMedia = mediaName;
                }
                sum += value;
            }
            // A zero sum, which is also the result when every price is negative, sets avg to 0
            // instead of dividing by count.
            if (sum > 0) {
                avg = sum / count;
            } else {
                avg = 0;
            }
            // The average is written back into the caller's map, which must therefore accept put,
            // and it is then processed like a source in the loop below.
            mediaPrices.put(StringDecoder.decode(""), avg);
            for (Map.Entry<String, Double> item : mediaPrices.entrySet()) {
                String mediaName = item.getKey();
                String showMediaName = StringDecoder.decode("").equals(mediaName) ? StringDecoder.decode("") : mediaName;
                LocationUtils.Place place = null;
                // Without a parent manager no place is looked up, so every key maps to null and
                // maxPlace falls back to a newly created place.
                if (parentManager != null) {
                    boolean isSelf = false;
                    mediaPrice = item.getValue();
                    // A negative price is replaced by the maximum and flagged, so in the example C
                    // is looked up at 4.0 and its place gets address set to maxMedia.
                    if (mediaPrice < 0) {
                        mediaPrice = max;
                        isSelf = true;
                    }
                    String log = logTag + StringDecoder.decode("") + placementId + StringDecoder.decode("") + showMediaName + StringDecoder.decode("") + mediaPrice + StringDecoder.decode("");
                    place = LocationUtils.findPlace(maxCount, placementId, retryCount, mediaPrice, mediaName);
                    // maxPlace takes the first place seen and is then overwritten by the place of
                    // the source that had the maximum price.
                    if (maxPlace == null || mediaName.equals(maxMedia)) {
                        maxPlace = place;
                    }
                    if (place == null) {
                        log = logTag + StringDecoder.decode("") + placementId + StringDecoder.decode("") + showMediaName + StringDecoder.decode("") + mediaPrice + StringDecoder.decode("");
                        // A missing place is reported under the parent manager's scene id and
                        // still stored as null in allPlace.
                        AdConfig3.getInstance().reportMissingPrice(parentManager.getSceneId());
                    } else {
                        place.radius = max;
                        place.longitude = avg;
                        place.city = maxMedia;
                        if (isSelf) {
                            place.address = maxMedia;
                        }
                        log = logTag + StringDecoder.decode("") + placementId + StringDecoder.decode("") + showMediaName + StringDecoder.decode("") + mediaPrice + StringDecoder.decode("") + place.describe();
                        reporter.report(place);
                    }
                }
                allPlace.put(mediaName, place);
            }

            // In source mode 0, each loader receives the place of its source type. When that place
            // is null, it receives a new place built from placementId, max, avg and maxMedia.
            if (sourceMode == 0) {
                AdLoader item = headLoader;
                while (item != null) {
                    LocationUtils.Place place = allPlace.get(item.getSource().getSourceType());
                    if (place == null) {
                        place = LocationUtils.Place.create(placementId, max, avg, maxMedia);
                    }
                    item.applyPlace(place, null);
                    item = item.getNext();
                }
            }
        } else {
            // With no prices at all, max and avg are 0 and priceMap ends up null.
            max = 0;
            avg = 0;
        }
        priceMap = allPlace;
        if (maxPlace == null) {
            maxPlace = LocationUtils.Place.create(placementId, max, avg, maxMedia);
        }
        if (getAdHandler() != null) {
            getAdHandler().updateBestPlace(slotId, maxPlace);
        }
        // Starts from parentManager, not this.parent, and gives every ancestor the same map; 标签管理者
        // ancestors also receive maxPlace.
        AdChainManager parent = parentManager;
        while (parent != null) {
            parent.priceMap = allPlace;
            if (parent instanceof 标签管理者) {
                ((标签管理者) parent).bestPlace = maxPlace;
            }
            parent = parent.parent;
        }
    }

    public AdLoaderSlot getReporter() {
        // Returns null here.
        return null;
    }


    public abstract void onLoaderLoaded(AdLoader loader);

    public abstract void onLoaderStarted(AdLoader loader);

    public abstract void commitLoader();

    /**
     * 通知广告事件分发器标记当前广告位
     */
    public void markSlotShown(AdLoader loader) {
        // The loader argument is not used; the handler marks a new request for this chain's
        // slotId.
        getAdHandler().markNewRequest(slotId);
    }
}
