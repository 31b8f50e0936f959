/*
 * Runs one ad slot's loader chain as a waterfall with a timeout. commitLoader prepares every
 * loader in the chain and arms a main-thread timer. Loader callbacks go through handleLoaded,
 * which shows a preemptable result at once, keeps the best-priority result in currentLoader, or
 * queues results that arrive after the timer has fired. When the timer fires, onLoadTimeout shows
 * a cached loader or one from another chain, and retryLoad hands control to the parent chain or,
 * at the root, to startLoad. The shared flags shown, hasLoaded and statsEnabled pick the branch,
 * and registered observers receive a SettingsHolder in place of the local show or load step.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.Observer;

public abstract class AdRotation extends AdChainManager {

    /**
     * Slot for the loader currently chosen in this chain, plus its fallback; fillSlot and
     * commitLoader write it, and findSlot may return an ancestor's slot instead.
     */
    public final AdLoaderSlot slot = new AdLoaderSlot();

    /**
     * Created lazily by addObserver, so it stays null until the first observer is added;
     * hasObservers checks for that.
     */
    public AdNotifier observable;

    /**
     * Best loaded result cached while no preemption happened; handleLoaded replaces it only with a
     * loader of numerically lower priority, and handleFallback shows it if the chain later fails.
     */
    public AdLoader currentLoader;

    /**
     * Every pending load timeout is posted here, so removeCallbacksAndMessages(null) cancels it
     * when an ad is shown early, the chain resets, or the rotation is released.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set once an ad has been shown or the root started its own load; while true, handleLoaded and
     * handleFallback no longer preempt.
     */
    public boolean shown;

    /**
     * Wait time of the last loader in the chain, copied by commitLoader; -1 means no chain walk
     * has set it, and retryLoad then sends no ratio to observers.
     */
    public double waitTime = -1;

    public volatile boolean exhausted = false;

    /** How long a load queue waits for one of the chain's loaders (the chain's wait). */
    public long retryDelay;

    public AdRotation(AdSlotConfig2 config) {
        super(config);
    }

    @Override
    public void setLastTime(long time) {
        super.setLastTime(time);
        // Keeps the chain's wait in retryDelay as well as passing it to the parent.
        retryDelay = time;
    }

    // ==================== 日志 ====================

    public StringBuffer getLog() {
        return log;
    }

    // ==================== Observer ====================

    public boolean hasObservers() {
        // False both before any observer is added and after release deletes them all.
        return observable != null && observable.countObservers() > 0;
    }

    @Override
    public void addObserver(Observer o) {
        if (observable == null) {
            observable = new AdNotifier();
        }
        observable.addObserver(o);
    }

    // ==================== 链控制（覆写父类：核心瀑布流） ====================

    @Override
    public void commitLoader() {
        // Results queued by a previous pass are dropped, so the timeout path and other chains'
        // pickBest only see loaders from this pass.
        loaders.clear();
        if (isEmpty()) {
            // With nothing to load, the waterfall moves straight on to the parent chain or, at the
            // root, to the final load.
            retryLoad();
            return;
        }
        for (AdLoader cursor = headLoader; cursor != null; ) {
            String s = logTag + StringDecoder.decode("") + cursor.getAdType()
                    + StringDecoder.decode("") + cursor.getName()
                    + StringDecoder.decode("") + cursor.getAdConfig().getSourceType()
                    + StringDecoder.decode("");
            log.append(StringDecoder.decode("")).append(getSourceMode()).append(StringDecoder.decode(""));

            // Each loader is prepared in chain order, and the handler's slot is reset once per
            // loader.
            cursor.prepare();
            getAdHandler().resetSlot(slotId);

            AdLoader next = cursor.nextInChain();
            if (next == null) {
                // Only the tail loader has no successor, so waitTime ends up as the last loader's
                // wait.
                waitTime = cursor.getWaitTime();
            }
            cursor = next;
        }

        // The timer starts only after all loaders are prepared; the head loader is the slot's
        // initial fallback.
        scheduleLoad();
        slot.fallback = headLoader;
    }

    public void scheduleLoad() {
        // Fires onLoadTimeout on the main thread after lastTime milliseconds unless a preempting
        // show or a reset cancels it first.
        mainHandler.postDelayed(() -> onLoadTimeout(), lastTime);
    }

    // 加载超时：尝试使用已缓存的加载器或其他链上的加载器
    private void onLoadTimeout() {
        // From here on, statsEnabled sends late successes in handleLoaded to addToQueue and stops
        // failures from triggering handleFallback.
        statsEnabled = true;
        hasLoaded = false;
        AdLoader loader = findLoader(tagKey, 0);
        if (loader != null) {
            String s = logTag + StringDecoder.decode("") + loader.getName();
            insertLoader(loader);
            hasLoaded = true;
            showAd(loader);
            String s1 = logTag + StringDecoder.decode("");
            scheduleRetry();
        } else {
            String s = logTag + StringDecoder.decode("");
            if (parent == null) {
                // Only the root chain searches the chain list, from the handler's head chain
                // through each getParent link. It shows the best queued loader from the first
                // chain that has one and clears this chain's own queue.
                for (AdChainManager chain = getAdHandler().getHeadChain(); chain != null; chain = chain.getParent()) {
                    if (chain.loaders.size() > 0) {
                        AdLoader candidate = pickBest(chain.loaders);
                        if (candidate != null) {
                            String s1 = logTag + StringDecoder.decode("") + candidate.getName();
                            insertLoader(candidate);
                            hasLoaded = true;
                            loaders.clear();
                            showAd(candidate);
                            break;
                        }
                    }
                }
                String s1 = logTag + StringDecoder.decode("");
                scheduleRetry();
            }
            // Runs whenever no cached loader was found, so the waterfall still moves on after the
            // other-chain search.
            retryLoad();
        }
    }

    @Override
    public void scheduleRetry() {
        // 有观察者时交由观察者处理
        if (hasObservers()) {
            SettingsHolder holder = new SettingsHolder(StringDecoder.decode(""));
            observable.notifyObservers(holder);
            return;
        }

        // A ready chain asks the handler to load again only at the root; child chains leave it to
        // their parent.
        if (isChainReady()) {
            if (parent == null) {
                getAdHandler().loadAd(slotId);
            }
        } else {
            // A valid chain that has shown nothing yet reloads from the root only.
            if (checkChain() && !hasLoaded) {
                if (parent == null) {
                    getAdHandler().loadAd(slotId);
                }
                return;
            }
            // After the timeout, a reload is requested when a queued loader exists or this is the
            // root.
            if (statsEnabled) {
                if (pollLoader() != null) {
                    getAdHandler().loadAd(slotId);
                    return;
                }
                if (parent == null) {
                    getAdHandler().loadAd(slotId);
                    return;
                }
            }
            if (checkChain()) {
                getAdHandler().loadAd(slotId);
            }
        }
    }

    public void retryLoad() {
        // Observers get the chain's wait time as a ratio only after commitLoader has walked a
        // chain and set waitTime.
        if (hasObservers() && waitTime >= 0) {
            SettingsHolder holder = new SettingsHolder(StringDecoder.decode(""));
            holder.ratio = waitTime;
            observable.notifyObservers(holder);
        }

        if (parent != null) {
            String s = logTag + StringDecoder.decode("");
            // The log is cleared before the parent re-commits, so each chain's pass starts a fresh
            // log.
            log.setLength(0);
            parent.commitLoader();
        } else {
            String s = logTag + StringDecoder.decode("");
            startLoad();
            // The root marks itself shown after starting the final load, which blocks any later
            // preemption in handleLoaded.
            shown = true;
        }
    }

    public void startLoad() {
        if (hasObservers()) {
            SettingsHolder holder = new SettingsHolder(StringDecoder.decode(""));
            observable.notifyObservers(holder);
        } else {
            // A successful tryLoad marks the chain as loaded even if no loader is polled
            // afterwards.
            if (tryLoad(null)) {
                hasLoaded = true;
            }
            AdLoader best = pollLoader();
            // Success and failure are both reported through MainThreadExecutor, so listeners are
            // called on the main thread.
            if (best != null) {
                enabled = true;
                hasLoaded = true;
                String s = logTag + StringDecoder.decode("");
                MainThreadExecutor.execute(() -> reportLoaded(best));
            } else {
                String s = logTag + StringDecoder.decode("");
                MainThreadExecutor.execute(() -> notifyFailed());
            }
            if (adHandler != null) {
                adHandler.notifyChange(tagKey);
            }
        }
        // onDone runs on both the observer and the direct path.
        onDone();
    }

    public void showAd(AdLoader loader) {
        if (hasObservers()) {
            SettingsHolder holder = new SettingsHolder(StringDecoder.decode(""));
            holder.settings = this;
            observable.notifyObservers(holder);
        } else {
            // The polled loader is consumed before tryLoad, and tryLoad still runs when the poll
            // returned null.
            AdLoader best = pollLoader();
            if (best != null) {
                best.consume();
            }
            tryLoad(best);
            String s = logTag + StringDecoder.decode("");
            MainThreadExecutor.execute(() -> notifyLoaded());
            if (adHandler != null) {
                adHandler.notifyChange(tagKey);
            }
        }
        onDone();
    }

    // ==================== 链获取与释放 ====================

    public AdLoaderSlot findSlot() {
        // 父链的 Slot 已持有加载器时优先使用父链的 Slot
        if (parent != null && parent instanceof AdRotation) {
            // The recursion walks up through AdRotation parents and returns the farthest ancestor
            // slot that holds a loader. For example, with chains A, then B, then C: if A's slot is
            // empty and B's slot is filled, C gets B's slot. If no ancestor slot is filled, C gets
            // its own slot.
            AdLoaderSlot parentSlot = ((AdRotation) parent).findSlot();
            if (parentSlot.loader != null) {
                return parentSlot;
            }
        }
        return slot;
    }

    @Override
    public AdLoaderSlot getReporter() {
        return findSlot();
    }

    @Override
    public AdLoader peekLoader(boolean isDry) {
        // The own chain is tried first, then each parent in turn, until a loader is found or the
        // root returns null.
        AdLoader loader = getNextLoader(isDry);
        if (loader != null) {
            return loader;
        }
        if (parent != null) {
            return parent.peekLoader(isDry);
        }
        return null;
    }

    public AdLoader getNextLoader(boolean isDry) {
        // Before anything is loaded, this always yields null.
        if (hasLoaded) {
            if (headLoader != null) {
                return headLoader.peek();
            } else if (!isDry) {
                return null;
            } else {
                // In the dry case with no head, the next loader is taken, inserted, and the chain
                // is read again through this same method.
                AdLoader fallback = takeNextLoader(false);
                if (fallback != null) {
                    String s = logTag + StringDecoder.decode("") + fallback.getName();
                    hasLoaded = true;
                    insertLoader(fallback);
                    return getNextLoader(isDry);
                }
            }
        }
        return null;
    }

    @Override
    public void release() {
        // Pending timeouts are cancelled first, so onLoadTimeout cannot fire on a released
        // rotation.
        mainHandler.removeCallbacksAndMessages(null);
        if (observable != null) {
            observable.deleteObservers();
        }
        super.release();
    }

    // ==================== 并行加载回调 ====================

    public boolean isHigherPriority(AdLoader cached, AdLoader incoming) {
        // A numerically larger value counts as worse. For example, a cached priority of 3 against
        // an incoming priority of 1 returns true, so handleLoaded swaps in the incoming loader; an
        // incoming priority of 5 keeps the cached one.
        return cached.getPriority() > incoming.getPriority();
    }

    @Override
    public void onLoaderLoaded(AdLoader loader) {
        String s = logTag + StringDecoder.decode("") + loader.getAdType()
                + StringDecoder.decode("") + loader.getName()
                + StringDecoder.decode("") + loader.getWaitTime();
        log.append(StringDecoder.decode("")).append(loader.getErrorCode())
                .append(StringDecoder.decode("")).append(StringDecoder.decode(""))
                .append(loader.getName()).append(StringDecoder.decode(""))
                .append(loader.getPriority()).append(StringDecoder.decode(""));

        // Started and loaded callbacks take the same path: handleLoaded decides whether to show,
        // cache or queue, and scheduleRetry then decides whether to reload.
        handleLoaded(loader);
        scheduleRetry();
    }

    @Override
    public void onLoaderStarted(AdLoader loader) {
        String s = logTag + StringDecoder.decode("") + loader.getAdType()
                + StringDecoder.decode("") + loader.getName()
                + StringDecoder.decode("");
        log.append(StringDecoder.decode("")).append(loader.getErrorCode())
                .append(StringDecoder.decode("")).append(StringDecoder.decode(""))
                .append(loader.getName()).append(StringDecoder.decode(""))
                .append(loader.getPriority()).append(StringDecoder.decode(""));

        handleLoaded(loader);
        scheduleRetry();
    }

    public void handleFallback(AdLoader restored) {
        // 检查缓存的加载器是否可以抢占
        if (currentLoader != null && !shown && canPreempt(currentLoader)) {
            mainHandler.removeCallbacksAndMessages(null);
            hasLoaded = true;
            String s = logTag + StringDecoder.decode("")
                    + currentLoader.getAdType() + StringDecoder.decode("")
                    + currentLoader.getName()
                    + StringDecoder.decode("")
                    + currentLoader.getName();
            insertLoader(currentLoader);
            showAd(currentLoader);
            shown = true;
            return;
        } else if (isChainReady() && currentLoader == null) {
            mainHandler.removeCallbacksAndMessages(null);
            hasLoaded = false;
            onReset();
            clearHead(true);
            if (!statsEnabled) {
                String s = logTag + StringDecoder.decode("");
                retryLoad();
            }
        }

        // Reached on every path except the preempting show.
        retryIfIdle();
    }

    /**
     * 重置回调（子类可覆写）
     */
    public void onReset() {
        // 供子类清理状态使用
    }

    private void reportLoaded(AdLoader loader) {
        String s = logTag + StringDecoder.decode("") + loader.getName() + StringDecoder.decode("");
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * 加载完成处理（子类可覆写）
     */
    public void onDone() {
        // 供子类完成后清理
    }

    private void notifyLoaded() {
        if (adHandler != null) {
            // Report details are sent only when both the handler and a polled loader exist; the
            // listener is told either way.
            AdLoader best = pollLoader();
            if (best != null) {
                adHandler.report(StringDecoder.decode("") + best.getAdConfig().getSourceType());
                adHandler.report(StringDecoder.decode("") + sourceMode);
                adHandler.report(StringDecoder.decode("") + best.getPriority());
                adHandler.report(StringDecoder.decode("") + adHandler.getHandlerInfo());
                adHandler.report(StringDecoder.decode("") + best.getName());
            }
        }

        AdLoader best = pollLoader();
        String name = best != null ? best.getName() : "";
        String s = logTag + StringDecoder.decode("") + name + StringDecoder.decode("");

        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    private void notifyFailed() {
        if (adHandler != null) {
            adHandler.report(StringDecoder.decode(""));
        }
        String s = logTag + StringDecoder.decode("");
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(""));
        }
    }

    // ==================== 加载完成处理（核心瀑布流） ====================

    /**
     * 处理加载器的加载结果（核心逻辑）
     *
     * 流程：
     * 1. 链为空时直接交给广告处理器
     * 2. 填充当前加载器到Slot
     * 3. 加载成功时判断是否立即展示或缓存
     * 4. 加载失败时尝试兜底
     *
     * @param loader 加载结束的加载器
     */
    public void handleLoaded(AdLoader loader) {
        // With an empty chain, a fresh successful result goes straight to the handler; a failed or
        // expired result is ignored.
        if (isEmpty()) {
            String s = logTag + StringDecoder.decode("");
            if (loader.loaded && !loader.isExpired()) {
                detachAndRelease(loader);
                notifyHandler(tagKey, loader);
                if (canHandleSlot()) {
                    adHandler.notifyChange(tagKey);
                }
            }
        } else {
            // 填充当前加载器
            fillSlot();

            log.append(StringDecoder.decode(""));
            log.append(loader.getName());
            log.append(StringDecoder.decode(""));
            log.append(loader.getPriority());
            log.append(StringDecoder.decode(""));

            // Success branch: after the timeout the result is queued; before it, the result
            // preempts if allowed, otherwise it is cached when it beats currentLoader, and
            // otherwise it is released to the handler without being cached.
            if (loader.loaded) {
                markSlotShown(loader);

                if (statsEnabled) {
                    // 加入队列
                    addToQueue(loader);
                } else {
                    // 判断是否抢占
                    if (canPreempt(loader) && !shown) {
                        // The timeout is cancelled before showing, so onLoadTimeout cannot show a
                        // second ad.
                        mainHandler.removeCallbacksAndMessages(null);
                        hasLoaded = true;
                        log.append(StringDecoder.decode(""));
                        detachAndRelease(loader);
                        notifyHandler(tagKey, loader);
                        insertLoader(loader);
                        String s = logTag + StringDecoder.decode("") + loader.getAdType()
                                + StringDecoder.decode("") + loader.getName()
                                + StringDecoder.decode("")
                                + loader.getName();
                        currentLoader = loader;
                        showAd(loader);
                        shown = true;
                    } else if (currentLoader == null || isHigherPriority(currentLoader, loader)) {
                        currentLoader = loader;
                        String s = logTag + StringDecoder.decode("") + loader.getAdType()
                                + StringDecoder.decode("") + loader.getName()
                                + StringDecoder.decode("")
                                + loader.getName();
                        log.append(StringDecoder.decode(""));
                        detachAndRelease(loader);
                        notifyHandler(tagKey, loader);
                    } else {
                        String s = logTag + StringDecoder.decode("") + loader.getAdType()
                                + StringDecoder.decode("") + loader.getName()
                                + StringDecoder.decode("")
                                + loader.getName();
                        log.append(StringDecoder.decode(""));
                        detachAndRelease(loader);
                        notifyHandler(tagKey, loader);
                    }
                }
            } else {
                String s = logTag + StringDecoder.decode("") + loader.getAdType()
                        + StringDecoder.decode("") + loader.getName()
                        + StringDecoder.decode("")
                        + loader.getName();
                // A failure after the timeout does nothing here; before it, handleFallback tries
                // the cached result or resets the chain.
                if (statsEnabled) {
                    String s1 = logTag + StringDecoder.decode("");
                } else {
                    handleFallback(loader);
                }
            }
        }
    }

    // ==================== 查询与状态检查（检索类） ====================

    /**
     * 填充当前加载器到Slot
     *
     * 沿已就绪的加载器链更新 Slot 中的加载器
     */
    public void fillSlot() {
        // The walk stops at the first loader that is not ready. The first ready loader fills an
        // empty slot, and a later ready, unlocked loader replaces it while the slot's loader has
        // not loaded. For example, if A and B are ready but C is not, and A has not loaded, the
        // slot ends on B.
        for (AdLoader cursor = headLoader; cursor != null && cursor.ready; cursor = cursor.nextInChain()) {
            if (slot.loader != null) {
                if (!slot.loader.loaded && !cursor.isLocked()) {
                    slot.loader = cursor;
                }
            } else {
                slot.loader = cursor;
            }
        }

        // 设置兜底加载器
        if (slot.loader != null) {
            // The fallback is the cached success if there is one, otherwise the slot loader's
            // successor, otherwise the parent chain's head.
            if (currentLoader != null) {
                slot.fallback = currentLoader;
            } else {
                AdLoader next = slot.loader.nextInChain();
                if (next != null) {
                    slot.fallback = next;
                } else if (parent != null && parent.headLoader != null) {
                    slot.fallback = parent.headLoader;
                }
            }
        }
    }

    // ==================== 链释放与重置 ====================

    public void addToQueue(AdLoader loader) {
        if (loader != null) {
            String s = logTag + StringDecoder.decode("") + loader.getAdType()
                    + StringDecoder.decode("") + loader.getName()
                    + StringDecoder.decode("")
                    + loader.getName();
            log.append(StringDecoder.decode(""));
            detachAndRelease(loader);
            notifyHandler(tagKey, loader);
            log.append(StringDecoder.decode(""));
            appendLoader(loader);
            finished = true;
            // The loader is appended to the chain and added to the queue that onLoadTimeout's
            // pickBest reads from other chains.
            loaders.add(loader);
            if (canHandleSlot()) {
                adHandler.notifyChange(tagKey);
            }
        } else {
            String s = logTag + StringDecoder.decode("");
        }
        // Runs even for a null loader, so an empty result still lets an idle chain move on.
        retryIfIdle();
    }
}
