/*
 * Runs a chain of ad loaders for one slot config: it keeps a current loader, swaps in a
 * replacement when the polled loader is already loaded, matched, expired or used, and reports
 * results to the listener. Loader callbacks go through handleLoader, which sets the loading flag
 * and posts the listener notice to the main thread. loadNextBatch and peekLoader act only while
 * that flag is true, so a successful load must be reported before they do any work. A swap
 * detaches the old loader, inserts the new one and registers this chain as the new loader's
 * observer.
 */
package unnamed;

import android.app.Activity;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

public class ChainedAdLoader extends AdChainManager {
    /** The chain's one loader (and the one it had), and whether it has an ad loaded. */
    public AdLoader currentLoader;
    public AdLoader lastLoader;
    /**
     * Set true by handleLoader on a successful load, and false on a failed load or when
     * loadNextBatch gives up inside the cache window.
     */
    public boolean loading;

    /**
     * Builds prefix, the start of every log string built in this class, from the scene id, channel
     * and tag, plus one part chosen by whether AdSettings has fallback enabled.
     */
    public ChainedAdLoader(AdSlotConfig2 adConfig4) {
        super(adConfig4);

        String s = StringDecoder.decode("");
        if (AdSettings.isFallbackEnabled()) {
            s = StringDecoder.decode("");
        }
        prefix =
                StringDecoder.decode("") + sceneId + StringDecoder.decode("") + adConfig4.getChannel() + StringDecoder.decode("") + tag + StringDecoder.decode("") + s + StringDecoder.decode("");
    }

    /**
     * Creates the chain and makes the given loader its current loader through attachLoader.
     */
    public static ChainedAdLoader createWithLoader(AdSlotConfig2 adConfig4, AdLoader adLoader) {
        ChainedAdLoader chainedAdLoader = new ChainedAdLoader(adConfig4);
        chainedAdLoader.attachLoader(adLoader);
        return chainedAdLoader;
    }

    /**
     * Both fields always end up holding adLoader. This chain registers itself as observer only
     * when the loader's holder is null or is not a ChainedAdLoader; a loader already held by a
     * chain is not observed again here.
     */
    public final void attachLoader(AdLoader adLoader) {
        currentLoader = adLoader;
        lastLoader = adLoader;
        if (adLoader.getHolder() == null || !(adLoader.getHolder() instanceof ChainedAdLoader)) {
            log.append(StringDecoder.decode(""));
            detachAndRelease(adLoader);
            // The fields are set again after detachAndRelease so that they point at adLoader
            // whatever that call changed.
            currentLoader = adLoader;
            lastLoader = adLoader;
            adLoader.addObserver(this);
        }
    }

    /**
     * Works only while loading is true and returns -500 otherwise. The polled loader is replaced
     * when it is already loaded or matched by AdEntry. Otherwise it is replaced by a fresh or
     * cached loader, or it is kept, and the chosen loader's buildNext result is loaded.
     */
    @Override
    public void loadNextBatch(Activity activity, int type) {
        String s = prefix + StringDecoder.decode("");
        if (loading) {
            AdLoader adLoader = pollLoader();
            // There is nothing to load. The code is 506 when the handler has fallback on and a
            // listener exists, and 509 otherwise.
            if (adLoader == null) {
                if (getAdHandler() != null && getAdHandler().isFallbackEnabled() && listener != null) {
                    listener.onAdError(new AdError2(506, StringDecoder.decode("")));
                    return;
                }
                String s1 = prefix + StringDecoder.decode("");
                notifyListener(new AdError2(509, StringDecoder.decode("")));
                return;
            }
            adLoader.addObserver(this);

            String s1 = prefix + StringDecoder.decode("");
            boolean loaded = adLoader.isLoaded();
            boolean matched = AdEntry.matches(adLoader);
            // A loader that is already loaded or matched cannot serve this request. It is swapped
            // for the next loader and the method runs again. If no other loader exists, it ends
            // with 506 or 503.
            if (loaded || matched) {
                String s2 = StringDecoder.decode(loaded ? "" : "");
                String s3 = prefix + s2 + StringDecoder.decode("") + adLoader.getLoaderKey();

                detachAndRelease(adLoader);
                AdLoader adLoader1 = fetchNextLoader(adLoader.hasSlot(), true);
                // The same loader coming back is not a new candidate
                if (adLoader1 == adLoader) {
                    adLoader1 = null;
                }
                if (adLoader1 != null) {
                    String nextTag = prefix + StringDecoder.decode("") + adLoader1.getLoaderKey();
                    log.append(StringDecoder.decode(""));
                    detachLoader(adLoader, false);
                    insertLoader(adLoader1);
                    loadNextBatch(activity, type);
                } else {
                    String fields = prefix + StringDecoder.decode("");
                    if (getAdHandler() != null && getAdHandler().isFallbackEnabled() && listener != null) {
                        adLoader.setErrorMessage(StringDecoder.decode(""));
                        listener.onAdError(new AdError2(506, StringDecoder.decode("")));
                        return;
                    }
                    adLoader.setErrorMessage(StringDecoder.decode("") + s2);
                    notifyListener(new AdError2(503, s2));
                }
                return;
            }
            String s2 = prefix + StringDecoder.decode("") + adLoader.getLoaderKey();
            boolean isCached = AdCacheHelper.isCached(adLoader);
            AdLoader adLoader1;
            // In multi-load mode fetchLoaders returns a pair. Index 0 is the replacement and index
            // 1 is a second loader that ChainMerger merges in below.
            if (multiLoad) {
                AdLoader[] adLoaders = fetchLoaders(adLoader, isCached);
                adLoader1 = adLoaders[0];
                AdLoader adLoader2 = adLoaders[1];
                if (adLoader1 != null) {
                    if (adLoader.isCompleted()) {
                        adLoader.markCompleted();
                    }
                    log.append(StringDecoder.decode(""));
                    detachAndRelease(adLoader);
                    insertLoader(adLoader1);
                    // The handler moves to nextSlot only when the old loader has not completed.
                    if (!adLoader.isCompleted()) {
                        notifyHandler(nextSlot, adLoader);
                        getAdHandler().setSlot(nextSlot);
                    }
                    if (AdCacheHelper.isWithinCacheWindow(adLoader)) {
                        AdStatsReporter.reportAdError(adLoader.getStatisticsAdBean(), 1);
                    }

                    String s3 = prefix + StringDecoder.decode("") + adLoader1.getSlotKey() + StringDecoder.decode("") + adLoader.getSlotKey() + StringDecoder.decode("");
                } else {
                    // With no replacement, a loader still inside the cache window ends the
                    // request: it reports a stats error, clears loading and sends -500. Outside
                    // the window the same loader is kept and loaded again.
                    if (AdCacheHelper.isWithinCacheWindow(adLoader)) {
                        StringDecoder.decode("");
                        String s3 = prefix + StringDecoder.decode("");
                        if (adLoader.isCompleted()) {
                            String s4 = prefix + StringDecoder.decode("");
                            adLoader.markCompleted();
                        }
                        AdStatsReporter.reportAdError(adLoader.getStatisticsAdBean(), 1);
                        loading = false;
                        if (listener != null) {
                            listener.onAdError(new AdError2(-500, StringDecoder.decode("")));
                        }
                        return;
                    } else {
                        String s3 = prefix + StringDecoder.decode("");
                        adLoader1 = adLoader;
                    }
                }
                ChainMerger.merge(adLoader1, adLoader, adLoader2);
            } else {
                // Single-load mode follows the same rules, but only one candidate comes from
                // createLoader and no stats error is reported when a replacement is found.
                adLoader1 = createLoader(adLoader, isCached);
                if (adLoader1 != null) {
                    log.append(StringDecoder.decode(""));
                    detachAndRelease(adLoader);
                    insertLoader(adLoader1);
                    if (!adLoader.isCompleted()) {
                        notifyHandler(nextSlot, adLoader);
                        getAdHandler().setSlot(nextSlot);
                    }
                    String s3 = prefix + StringDecoder.decode("") + adLoader1.getSlotKey() + StringDecoder.decode("") + adLoader.getSlotKey() + StringDecoder.decode("");
                } else {
                    if (AdCacheHelper.isWithinCacheWindow(adLoader)) {
                        StringDecoder.decode("");
                        String s3 = prefix + StringDecoder.decode("");
                        if (adLoader.isCompleted()) {
                            String s4 = prefix + StringDecoder.decode("");
                            adLoader.markCompleted();
                        }
                        AdStatsReporter.reportAdError(adLoader.getStatisticsAdBean(), 1);
                        loading = false;
                        if (listener != null) {
                            listener.onAdError(new AdError2(-500, StringDecoder.decode("")));
                        }
                        return;
                    } else {
                        String s3 = prefix + StringDecoder.decode("");
                        adLoader1 = adLoader;
                    }
                }
            }
            // The request is served by the loader that buildNext derives from the chosen one, not
            // by the chosen loader itself. That derived loader gets this chain as its observer
            // before load starts.
            AdLoader adLoader5 = adLoader1.buildNext(context, getAdHandler(), dispatcher, slotId, this.listener);
            adLoader5.addObserver(this);
            adLoader5.load(activity, type);
        } else {
            String s1 = prefix + StringDecoder.decode("");
            notifyListener(new AdError2(-500, StringDecoder.decode("")));
        }
    }

    /**
     * Does nothing on an empty chain. Otherwise it posts a re-run of handleLoader for
     * currentLoader to the main thread.
     */
    @Override
    public void commitLoader() {
        if (isEmpty()) {
            return;
        }

        String s = prefix + StringDecoder.decode("") + currentLoader.getLoaderKey();
        MainThreadExecutor.execute(() -> reloadCurrent(), false);
    }

    /**
     * Returns null unless loading is true. With a current loader it returns that loader's
     * getNext(). Without one, it fetches and inserts a loader only if fetchIfEmpty is set, then
     * returns whatever pollLoader gives.
     */
    @Override
    public AdLoader peekLoader(boolean fetchIfEmpty) {
        if (loading) {
            AdLoader adLoader = currentLoader;
            if (adLoader != null) {
                return adLoader.getNext();
            }

            if (!fetchIfEmpty) {
                return null;
            }

            AdLoader adLoader2 = takeNextLoader(false);
            if (adLoader2 != null) {
                String s = prefix + StringDecoder.decode("") + adLoader2.getLoaderKey();
                insertLoader(adLoader2);
                return pollLoader();
            }
        }
        return null;
    }

    /**
     * A polled loader counts as ready when it is not loaded, or when it is not completed, not
     * expired and has no slot. Example: a loaded but expired loader is swapped for
     * takeNextLoader's result and the check runs again. If no loader can replace it, the result is
     * false.
     */
    @Override
    public boolean isReady() {
        AdLoader adLoader = pollLoader();
        if (adLoader == null) {
            return false;
        }

        if ((!adLoader.isCompleted() && !adLoader.isExpired() && !adLoader.hasSlot()) || !adLoader.isLoaded()) {
            return true;
        }

        AdLoader adLoader2 = takeNextLoader(adLoader.hasSlot());
        if (adLoader2 != null) {
            String s = prefix + StringDecoder.decode("") + adLoader2.getLoaderKey();
            log.append(StringDecoder.decode(""));
            detachAndRelease(adLoader);
            insertLoader(adLoader2);
            return isReady();
        }
        return false;
    }

    /**
     * Does nothing for this chain.
     */
    @Override
    public void scheduleRetry() {
    }

    /**
     * Success and start callbacks both go through handleLoader, so each one re-reads
     * loadSucceeded.
     */
    @Override
    public void onLoaderLoaded(AdLoader adLoader) {
        String s = prefix + StringDecoder.decode("") + adLoader.getLoaderLabel() + StringDecoder.decode("") + adLoader.getLoaderKey() + StringDecoder.decode("");
        handleLoader(adLoader);
    }

    /**
     * Returns without effect when the chain is empty. Listener calls are posted to the main
     * thread, so they run after loading has already been updated.
     */
    public final void handleLoader(AdLoader adLoader) {
        if (isEmpty()) {
            return;
        }
        if (adLoader.loadSucceeded) {
            loading = true;
            AdLoader adLoader2 = pollLoader();
            String nextTag =
                    adLoader2 != null ? StringDecoder.decode("") + adLoader2.getAdName() + StringDecoder.decode("") + adLoader2.getLoaderKey() + StringDecoder.decode("") + adLoader2.getLoaderTag() + StringDecoder.decode("") : "";
            String s = prefix + StringDecoder.decode("") + adLoader.getLoaderLabel() + StringDecoder.decode("") + adLoader.getLoaderKey() + StringDecoder.decode("") + adLoader.getLoaderKey();
            String s1 = prefix + StringDecoder.decode("") + nextTag;
            MainThreadExecutor.execute(() -> notifyLoaded());
        } else {
            loading = false;
            MainThreadExecutor.execute(() -> notifyFailed());
        }
    }

    /**
     * A null loader is ignored. This also covers reloadCurrent when currentLoader is null.
     */
    @Override
    public void onLoaderStarted(AdLoader adLoader) {
        if (adLoader == null) {
            return;
        }
        String s = prefix + StringDecoder.decode("") + adLoader.getLoaderLabel() + StringDecoder.decode("") + adLoader.getLoaderKey() + StringDecoder.decode("");
        handleLoader(adLoader);
    }

    /**
     * Checks listener again because this runs later on the main thread, not at the time it was
     * posted.
     */
    private void notifyLoaded() {
        String nextTag = prefix + StringDecoder.decode("");
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    private void notifyFailed() {
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(""));
        }
    }

    /**
     * Runs on the main thread from commitLoader and re-reports currentLoader's state.
     */
    private void reloadCurrent() {
        onLoaderStarted(currentLoader);
    }
}
