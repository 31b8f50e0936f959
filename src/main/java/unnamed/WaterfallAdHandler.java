/*
 * Picks and shows an ad from the queue of loaders inherited from AdWaterfallManager, falling back
 * to other loaders when the head cannot be shown. showAd polls the head loader and replaces it
 * when it needs a retry or passes the AdEntry check. Otherwise it may trade the head for a loader
 * from createLoader or fetchLoaders, then builds the final loader with createNextLoader and shows
 * it. isReady walks the same queue and swaps stale heads for takeNextLoader results. Both methods
 * share the superclass state loaders, logBuffer, isReady, tagKey and adCallback.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

public class WaterfallAdHandler extends AdWaterfallManager {
    public WaterfallAdHandler(AdSlotConfig2 config) {
        super(config);
        // Every later log string in this class starts with logTag, which combines tagPrefix,
        // config.getMessage() and tagSuffix.
        logTag = StringDecoder.decode("") + tagPrefix
                + StringDecoder.decode("") + config.getMessage() + StringDecoder.decode("")
                + tagSuffix + StringDecoder.decode("");
    }

    @Override
    public void showAd(Activity activity, int posId) {
        final String LOG_CONTEXT_ID = logTag + StringDecoder.decode("");
        AdLoader curLoader = pollLoader();
        // Read after pollLoader(), this is the first fallback when the polled loader cannot be
        // shown, and it is null when loaders is empty.
        final AdLoader firstInappropriateLoader = loaders.size() > 0 ? loaders.get(0) : null;
        if (curLoader != null) {
            curLoader.attachHandler(this);
            final String HANDLER_PRE_LOG = logTag + StringDecoder.decode("");
            boolean needsRetry = curLoader.needsRetry();
            boolean adItemIsInvalid = AdEntry.isValid(curLoader);
            // The replacement branch runs when either flag is true; for example, a loader whose
            // needsRetry() is false but for which AdEntry.isValid() returns true still takes this
            // branch.
            if (needsRetry || adItemIsInvalid) {
                // 当前loader不能直接展示: 改用队列中的下一个或重新获取的loader
                String errMsg = StringDecoder.decode(needsRetry ? "" : "");
                final String RELOAD_LOG = logTag + errMsg
                        + StringDecoder.decode("") + curLoader.getLoaderTag();
                // A queued fallback is preferred, and a new loader is fetched only when none is
                // queued.
                AdLoader loaderToAdd = firstInappropriateLoader;

                // 不再申请新的广告,使用队列中的其他loader
                if (loaderToAdd != null) {
                    final String SWITCH_LOGTAG = logTag + StringDecoder.decode("")
                            + loaderToAdd.getLoaderTag();
                } else {
                    // The current loader is released before fetchNextLoader is asked for another;
                    // a result identical to curLoader is ignored so the same loader is not
                    // reinserted.
                    detachAndRelease(curLoader);
                    AdLoader newLoader = fetchNextLoader(curLoader.isUsed(), true);
                    if (newLoader != curLoader) {
                        loaderToAdd = newLoader;
                    }
                    if (loaderToAdd != null) {
                        final String NEW_LOADER_ADD_LOG = logTag + StringDecoder.decode("")
                                + loaderToAdd.getLoaderTag();
                    }
                }

                // The replacement is inserted and showAd recurses, so the next call polls it as
                // the head. With no replacement, the error is stored on the loader and reported
                // with code 503.
                if (loaderToAdd != null) {
                    logBuffer.append(StringDecoder.decode(""));
                    detachLoader(curLoader, false);
                    insertLoader(loaderToAdd);
                    showAd(activity, posId);
                } else {
                    final String ERROR_LOG = logTag + StringDecoder.decode("");
                    curLoader.setErrorMessage(StringDecoder.decode("") + errMsg);

                    reportError(new AdError2(503, errMsg));
                }
            } else {
                final String MAIN_LOADER_LOG = logTag + StringDecoder.decode("")
                        + curLoader.getLoaderTag();
                // shouldCache is passed to createLoader or fetchLoaders to steer how a replacement
                // is sought.
                boolean shouldCache = AdCacheHelper.isCached(curLoader);
                AdLoader loaderToShow;

                // When parentEnabled is false, a single candidate comes from createLoader.
                // Otherwise fetchLoaders returns a pair whose entries are merged with curLoader
                // through ChainMerger.
                if (!parentEnabled) {
                    // A negative swapLoader result makes the queued head the current loader
                    // instead.
                    if (swapLoader(curLoader, firstInappropriateLoader) < 0) {
                        logBuffer.append(StringDecoder.decode(""));
                        detachAndRelease(firstInappropriateLoader);
                        insertLoader(firstInappropriateLoader);
                        curLoader = firstInappropriateLoader;
                    }
                    AdLoader prevMineLoader = createLoader(curLoader, shouldCache);

                    // A created loader takes curLoader's place in the queue; if curLoader had not
                    // finished, the handler is notified and tagKey is marked removed.
                    if (prevMineLoader != null) {
                        logBuffer.append(StringDecoder.decode(""));
                        detachAndRelease(curLoader);
                        insertLoader(prevMineLoader);
                        if (!curLoader.isDone()) {
                            notifyHandler(tagKey, curLoader);
                            getAdHandler().markRemoved(tagKey);
                        }
                        final String SWITCH_LOG = logTag + StringDecoder.decode("")
                                + prevMineLoader.getLoadStatus() + StringDecoder.decode("")
                                + curLoader.getLoadStatus() + StringDecoder.decode("");
                        loaderToShow = prevMineLoader;
                    } else {
                        // Without a created loader, a curLoader inside its cache window is
                        // abandoned: isReady is cleared, statistics are reported with argument 1,
                        // and the loader is handed off or released. adCallback then gets error
                        // -500 and the method returns without showing anything.
                        if (AdCacheHelper.isWithinCacheWindow(curLoader)) {
                            StringDecoder.decode("");
                            final String EXP_LOG = logTag + StringDecoder.decode("");
                            isReady = false;
                            AdStatsReporter.report(curLoader.getStatisticsAdBean(), 1);
                            if (!curLoader.isDone()) {
                                notifyHandler(tagKey, curLoader);
                                getAdHandler().markRemoved(tagKey);
                            } else {
                                final String RELEASE_MSG = logTag + StringDecoder.decode("");
                                curLoader.release();
                            }
                            if (adCallback != null) {
                                adCallback.onError(new AdError2(-500, StringDecoder.decode("")));
                            }
                            for (int counter = 0; counter < 10; counter++) {}
                            return;
                        }

                        // 既然创建没有结果，就显示自己的吧
                        final String USE_STATIC_LOG = logTag + StringDecoder.decode("");
                        loaderToShow = curLoader;
                    }
                } else {
                    // multiLoaders[0] is the candidate to show, while multiLoaders[1] is only
                    // passed on to ChainMerger.merge.
                    AdLoader[] multiLoaders = fetchLoaders(curLoader, shouldCache);
                    AdLoader prevMineLoader = multiLoaders[0];
                    AdLoader prevYourLoader = multiLoaders[1];
                    if (prevMineLoader != null) {
                        // A finished curLoader is released before it is swapped out of the queue.
                        if (curLoader.isDone()) {
                            curLoader.release();
                        }
                        loaderToShow = prevMineLoader;
                        logBuffer.append(StringDecoder.decode(""));
                        detachAndRelease(curLoader);
                        insertLoader(prevMineLoader);
                        if (!curLoader.isDone()) {
                            notifyHandler(tagKey, curLoader);
                            getAdHandler().markRemoved(tagKey);
                        }
                        // Statistics are still reported for a replaced loader that was inside its
                        // cache window, but in this branch showing continues with the replacement.
                        if (AdCacheHelper.isWithinCacheWindow(curLoader)) {
                            AdStatsReporter.report(curLoader.getStatisticsAdBean(), 1);
                        }
                        final String SWITCH_LOG = logTag + StringDecoder.decode("")
                                + prevMineLoader.getLoadStatus() + StringDecoder.decode("")
                                + curLoader.getLoadStatus() + StringDecoder.decode("");
                    } else {
                        if (AdCacheHelper.isWithinCacheWindow(curLoader)) {
                            StringDecoder.decode("");
                            final String EXP_LOG = logTag + StringDecoder.decode("");
                            isReady = false;
                            AdStatsReporter.report(curLoader.getStatisticsAdBean(), 1);
                            if (!curLoader.isDone()) {
                                notifyHandler(tagKey, curLoader);
                                getAdHandler().markRemoved(tagKey);
                            } else {
                                final String RELEASE_MSG = logTag + StringDecoder.decode("");
                                curLoader.release();
                            }
                            if (adCallback != null) {
                                adCallback.onError(new AdError2(-500, StringDecoder.decode("")));
                            }
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                            return;
                        }

                        // 既然创建没有结果，就显示自己的吧
                        final String USE_STATIC_LOG = logTag + StringDecoder.decode("");
                        loaderToShow = curLoader;
                    }
                    ChainMerger.merge(loaderToShow, curLoader,
                            prevYourLoader);
                }
                // The loader actually shown is built from loaderToShow with the context, handler,
                // notifier, slot and callback. It gets this handler attached before show(), just
                // as the polled head did.
                AdLoader loaderToShow2 = loaderToShow.createNextLoader(context, getAdHandler(), notifyHandler,
                        slotId, adCallback);
                loaderToShow2.attachHandler(this);
                loaderToShow2.show(activity, posId);
            }
        } else {
            final String EMPTY_LOG = logTag + StringDecoder.decode("");
            isReady = false;

            int errCode;
            String errMsg;
            // The error code tells the two cases apart: 509 when the handler has slotId, 500 when
            // it does not.
            if (getAdHandler().hasSlot(slotId)) {
                errCode = 509;
                errMsg = StringDecoder.decode("");
            } else {
                errCode = 500;
                errMsg = StringDecoder.decode("");
            }

            reportError(new AdError2(errCode, errMsg));
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void reportWinner(AdLoader loaderInTrack, AdLoader extentInUse) {
        if (extentInUse != null) {
            if (extentInUse.getCurrentAd() != null) {
                logBuffer.append(StringDecoder.decode(""));
                extentInUse.getCurrentAd().detachAndRelease(extentInUse);
            }
            if (!extentInUse.isDone()) {
                notifyHandler(tagKey, extentInUse);
            }
        }

        if (!loaderInTrack.isDone()) {
            logBuffer.append(StringDecoder.decode(""));
            detachAndRelease(loaderInTrack);
            notifyHandler(tagKey, loaderInTrack);
            insertLoader(loaderInTrack);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public boolean isReady() {
        AdLoader loaderInTrack = pollLoader();
        if (loaderInTrack != null) {
            if (!loaderInTrack.isDone() && !loaderInTrack.isExpired() && !loaderInTrack.isUsed()
                    || !loaderInTrack.needsRetry()) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return true;
            }
            AdLoader exLoader = loaderInTrack;
            // A stale head is replaced by the result of takeNextLoader, which receives whether the
            // head was used, and readiness is rechecked recursively on the new head. With no
            // replacement, the answer is false.
            AdLoader loaderInTrack2 =
                    takeNextLoader(loaderInTrack.isUsed());
            if (loaderInTrack2 != null) {
                final String LOG_TAG = logTag + StringDecoder.decode("")
                        + loaderInTrack2.getLoaderTag();
                logBuffer.append(StringDecoder.decode(""));
                detachAndRelease(exLoader);
                insertLoader(loaderInTrack2);
                boolean ready = isReady();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return ready;
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // An empty queue is never ready.
        return false;
    }
}
