/*
 * Runs one ad slot's waterfall of AdLoader entries. It picks a winner from the loaders' prices,
 * the bidding chain's loader and floor prices, then reports the winner and tells the listener.
 * Loader callbacks (onLoaderStarted, onLoaderLoaded, onBidResult) go to onAdLoadFinished when
 * parentEnabled is set, or to onLoadSuccess otherwise. Those paths either start a load under a
 * timeout or post tryShowAd or doRequest to the main thread through scheduleShow and requestAd.
 * Both pass the chosen loader to finishLoader and end with tryLoad, an asynchronous listener
 * notice and isPending set, which blocks new rounds until finishLoad clears it. Observable updates
 * supply the bidding chain, a floor ratio or a restart, and the timers on mainHandler and
 * messageHandler feed back through finishLoad and loaderStates.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 广告加载的通用环节。
 */
public abstract class AdWaterfallManager extends AdChainManager implements Observer {
    /**
     * Set to true only by onDataLoaded, so the bidding branches of tryShowAd and doRequest run
     * only after a bidding chain (possibly null) has been delivered.
     */
    public boolean isBidding;
    /**
     * Set by finishLoad; when true, doRequest skips the findBestReady search and goes straight to
     * the lastLoader fallback path.
     */
    public boolean isFallback;

    /**
     * Set when the onDelayedShow or onPendingTimeout timer fires; onLoadSuccess then ignores a
     * late result from pendingAd instead of completing the round a second time.
     */
    public boolean isReady;

    /**
     * True when the chosen loader is still valid and price-enabled; it makes the end of tryShowAd
     * and doRequest treat the current ad as one that may still be loading.
     */
    public boolean isCached;
    /**
     * The AdLoaderBase whose result onLoadSuccess waits for after doRequest started it with
     * reportAndLoad; onPendingTimeout gives up on it after lastTime.
     */
    public AdLoader pendingAd;

    /**
     * A loader that lost to lastLoader but met the handler floor and was started anyway;
     * onDelayedShow releases it if it doesn't finish within lastTime.
     */
    public AdLoader delayedAd;

    public boolean isShowing;

    /**
     * Marks that a round has been reported; tryShowAd and doRequest return early while it is set,
     * and only finishLoad resets it to false.
     */
    public boolean isPending;

    /**
     * Keys are loaders that onAdLoadFinished started under a timeout; FALSE while waiting, TRUE
     * once the messageHandler timeout has fired. isAllLoaded counts a price-enabled TRUE entry as
     * finished.
     */
    public final Map<AdLoader, Boolean> loaderStates = new HashMap<>();
    /**
     * Carries the onDelayedShow, onPendingTimeout and listener timeout callbacks; most paths that
     * reach a decision clear all of its callbacks at once.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AdStateListener adEventListener;
    /**
     * Receives the what == 1 messages posted by sendTimeout; onAdLoadFinished removes that message
     * when the loader reports first.
     */
    public final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // A fired timeout flags the loader as TRUE so onAdLoadFinished drops it when it later
            // reports done, and isAllLoaded stops waiting for it.
            if (msg.what == 1) {
                AdLoader loader = (AdLoader) msg.obj;
                loaderStates.put(loader, Boolean.TRUE);
                String id = sessionId;
                String s = tagKey + StringDecoder.decode("")
                        + loader.getAdSource().getSourceType()
                        + StringDecoder.decode("") + loader.getPlacementId()
                        + StringDecoder.decode("");
                boolean wasPaused = paused;
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    };

    /**
     * Manager whose getReporter pair supplies the top and fallback loaders that doRequest compares
     * against outside of bidding; release also releases it.
     */
    public AdChainManager firstLoader;
    /**
     * Makes preemptLower run at most once for this instance, because only it sets this flag.
     */
    public boolean hasPreloaded = false;

    /**
     * True when no bidding chain or no loader came out of it in onDataLoaded; while false,
     * lastLoader holds the chain's polled loader, which the price comparisons dereference without
     * a null check.
     */
    public boolean hasNoBid;
    /**
     * The bidding chain handed to onDataLoaded; scheduleRetry and checkPlayback ask it whether the
     * slot can be refreshed.
     */
    public AdRotation currentAd;
    /**
     * The bidding chain's loader, used as the price to beat and as the fallback winner in
     * tryShowAd and doRequest.
     */
    public AdLoader lastLoader;
    public boolean isDestroyed = false;
    /**
     * A negative value means no floor has been set; tryShowAd outside of bidding needs a value of
     * at least 0.0 before it accepts any offer.
     */
    public double floorPrice = -1.0;

    // The waterfall's parts under the names its request controller uses: its handler and context, its loaders,
    // the key of its strategy, whether it retries by showing; and that controller's own state.
    public final XYAdHandler handler;
    public final android.content.Context loaded;
    public final String moduleIdKey;
    public final boolean retryEnabled;
    public AdLoader loaderList;
    public boolean hasWinner;
    public boolean started;

    /**
     * Copies the inherited handler, context, key and parent flag into the final fields once, right
     * after the superclass has set them up.
     */
    public AdWaterfallManager(AdSlotConfig2 item) {
        super(item);
        handler = adHandler;
        loaded = context;
        moduleIdKey = tagKey;
        retryEnabled = parentEnabled;
    }

    @Override
    public void appendLoader(AdLoader loader) {
        // loaderList mirrors headLoader after every append, so callers that read loaderList see
        // the same head as the chain.
        super.appendLoader(loader);
        loaderList = headLoader;
    }

    /** The controller ends the waterfall's round: without a winner, the load has failed. */
    public void tryFinish(boolean failed) {
        if (failed) {
            onLoadFailed();
        } else {
            scheduleShow();
        }
    }

    /**
     * Timer callback scheduled by doRequest for delayedAd: after lastTime ms it marks the
     * waterfall ready and releases the loader through finishLoad, which starts a new round.
     */
    private void onDelayedShow(AdLoader loader) {
        isReady = true;
        String s = tagKey + StringDecoder.decode("");
        finishLoad(loader);
    }

    /**
     * Posted by finishRound; it polls the current winner again at run time, so the logged loader
     * is whatever pollLoader returns then, not necessarily the one reported.
     */
    private void notifyLoaded() {
        AdLoader active = pollLoader();
        if (adHandler != null && active != null) {
            adHandler.addLog(StringDecoder.decode("") + active.getAdSource().getSourceType());
            adHandler.addLog(StringDecoder.decode("") + active.getLastLoader());
            adHandler.addLog(StringDecoder.decode("") + active.getLoadStatus());
            adHandler.addLog(StringDecoder.decode("") + adHandler.getChannel());
            adHandler.addLog(StringDecoder.decode("") + active.getPlacementId());
        }
        // An empty id is used when nothing can be polled; the listener is still told the ad
        // loaded.
        String id = active != null ? active.getPlacementId() : "";
        String s = tagKey + StringDecoder.decode("") + id + StringDecoder.decode("");
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * Timer callback for pendingAd: after lastTime ms without a result the load is given up and a
     * new round begins through finishLoad.
     */
    private void onPendingTimeout() {
        isReady = true;
        String s = tagKey + StringDecoder.decode("");
        finishLoad(pendingAd);
    }

    /**
     * Posted by onLoadSuccess once pendingAd finishes; it polls the winner separately for logging
     * and for the message, so the two may differ if the chain changes in between.
     */
    private void notifyPendingLoaded() {
        if (adHandler != null) {
            AdLoader active = pollLoader();
            if (active != null) {
                adHandler.addLog(StringDecoder.decode("") + active.getAdSource().getSourceType());
                adHandler.addLog(StringDecoder.decode("") + active.getLastLoader());
                adHandler.addLog(StringDecoder.decode("") + active.getLoadStatus());
                adHandler.addLog(StringDecoder.decode("") + adHandler.getChannel());
                adHandler.addLog(StringDecoder.decode("") + active.getPlacementId());
            }
        }
        if (listener != null) {
            AdLoader active = pollLoader();
            String id = active != null ? active.getPlacementId() : "";
            String s = tagKey + StringDecoder.decode("") + id + StringDecoder.decode("");
            listener.onAdLoaded();
        }
    }

    /**
     * Picks the winner when parentEnabled is set (posted by scheduleShow). A round already
     * reported only notifies the handler, and the slot must be showing or pass checkChain before
     * any choice is made.
     */
    private void tryShowAd() {
        if (isPending) {
            String s = tagKey + StringDecoder.decode("");
            if (getAdHandler() != null) {
                getAdHandler().notifyEvent(positionId);
            }
            return;
        }
        if (!isShowing && !checkChain()) {
            String s = tagKey + StringDecoder.decode("");
            return;
        }
        String s = tagKey + StringDecoder.decode("");

        // realtime is the highest usable loader of any kind, while offer is limited to loaders
        // that are both exhausted and done; the branches below compare them with lastLoader.
        AdLoader realtime = findBestReady();
        AdLoader offer = findBestBidLoader();
        if (offer == null) {
            String s1 = tagKey + StringDecoder.decode("");
        } else {
            String s1 = tagKey + StringDecoder.decode("") +
                    offer.getPlacementId() + StringDecoder.decode("") +
                    offer.getPrice();
        }
        boolean isLoaderMode = false;
        boolean hasPlan = false;
        // Outside of bidding, only an offer at or above floorPrice is accepted. For example,
        // floorPrice 2.0 with an offer at 2.5 sets hasPlan, while the default floor of -1.0 or an
        // offer at 1.5 ends the call with nothing chosen.
        if (!isBidding) {
            String s1 = tagKey + StringDecoder.decode("");
            if (floorPrice >= 0.0 && offer != null) {
                double currentPrice = offer.getPrice();
                if (currentPrice >= floorPrice) {
                    String s2 = tagKey + StringDecoder.decode("") + currentPrice + StringDecoder.decode("") + floorPrice + StringDecoder.decode("");
                    hasPlan = true;
                }
            }
            if (!hasPlan) {
                String s2 = tagKey + StringDecoder.decode("");
                return;
            }
        } else {
            // In bidding mode the chain's loader wins outright when a realtime loader exists, a
            // bid was returned and its ecpm is higher; for example an ecpm of 10 beats a realtime
            // price of 8, while 8 against 8 does not.
            boolean hasRealtime = realtime != null;
            isLoaderMode = hasRealtime && !hasNoBid && lastLoader.getEcpm() > realtime.getPrice();
            if (isLoaderMode) {
                String s1 = tagKey + StringDecoder.decode("") +
                        lastLoader.getEcpm() + StringDecoder.decode("") +
                        realtime.getPrice() + StringDecoder.decode("");
            } else if (!hasRealtime) {
                String s1 = tagKey + StringDecoder.decode("");
            }
        }

        if (isLoaderMode) {
            String s1 = tagKey + StringDecoder.decode("") +
                    lastLoader.getEcpm() +
                    StringDecoder.decode("") +
                    realtime.getPrice() +
                    StringDecoder.decode("");
            // The winning chain loader is detached from its own chain before finishLoader so that
            // it isn't held by two chains at once.
            hasLoaded = true;
            AdChainManager bundle = lastLoader.getChain();
            if (bundle != null) {
                log.append(StringDecoder.decode(""));
                bundle.detachLoader(lastLoader, false);
            }
            finishLoader(lastLoader);
        } else if (hasPlan) {
            if (offer.isValid() && offer.isPriceEnabled()) {
                isCached = true;
            }
            finishLoader(offer);
        } else if (!isAllLoaded() && !isShowing) {
            String s1 = tagKey + StringDecoder.decode("");
            return;
        } else if (offer != null) {
            String s1 = tagKey + StringDecoder.decode("");
            // Without a bid the offer wins unchallenged; otherwise the offer wins ties with
            // lastLoader, so 3.0 against 3.0 picks the offer.
            if (isBidding && hasNoBid) {
                String s2 = tagKey + StringDecoder.decode("");
                if (offer.isValid() && offer.isPriceEnabled()) {
                    isCached = true;
                }
                finishLoader(offer);
            } else {
                // This branch is reached only in bidding mode with a bid present, because outside
                // of bidding an accepted offer always takes the hasPlan branch; lastLoader was
                // therefore set by onDataLoaded.
                String s2 = tagKey + StringDecoder.decode("") + offer.getPrice() + StringDecoder.decode("") + lastLoader.getPrice();
                if (offer.getPrice() >= lastLoader.getPrice()) {
                    String s3 = tagKey + StringDecoder.decode("");
                    if (offer.isValid() && offer.isPriceEnabled()) {
                        isCached = true;
                    }
                    finishLoader(offer);
                } else {
                    String s3 = tagKey + StringDecoder.decode("");
                    hasLoaded = true;
                    if (lastLoader != null) {
                        AdChainManager brd = lastLoader.getChain();
                        if (brd != null) {
                            log.append(StringDecoder.decode(""));
                            brd.detachLoader(lastLoader, false);
                        }
                    }
                    finishLoader(lastLoader);
                }
            }
        } else {
            String s1 = tagKey + StringDecoder.decode("");
            // No offer and no bid means there is nothing to show, so the round ends as failed.
            if (hasNoBid) {
                onLoadFailed();
                return;
            }
            String s2 = tagKey + StringDecoder.decode("") + sceneId;
            hasLoaded = true;
            if (lastLoader != null) {
                AdChainManager brd = lastLoader.getChain();
                if (brd != null) {
                    log.append(StringDecoder.decode(""));
                    brd.detachLoader(lastLoader, false);
                }
            }
            finishLoader(lastLoader);
        }

        // When the winner may still be loading, hasLoaded is kept only while a bid loader remains,
        // and a still-valid AdLoaderBase becomes pendingAd so that its later result is recognised
        // in onLoadSuccess.
        if (isCached) {
            hasLoaded = findBestBidLoader() != null;
            AdLoader target = getCurrentAd();
            if (target instanceof AdLoaderBase && target.isValid() && target.isPriceEnabled()) {
                pendingAd = target;
            }
        }
        // Every path that chose a winner ends here, which reports it, runs tryLoad and sets
        // isPending.
        finishRound();
    }

    /**
     * Posted by onLoadFailed when a loader is still available after tryLoad(null), so the listener
     * hears of a load, not a failure.
     */
    private void notifyLoadedLoader(AdLoader loader) {
        String s = tagKey + StringDecoder.decode("") + loader.getPlacementId() + StringDecoder.decode("");
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * Runs on the main thread from update, so the floor change and any round it ends stay on the
     * same thread as the other decisions.
     */
    private void runUpdate(SettingsHolder holder) {
        setFloorPrice(holder.ratio);
    }

    /**
     * 通知广告加载失败
     */
    private void notifyAllFailed() {
        // The handler log is written before the listener is told, and both are skipped when their
        // object is null.
        if (adHandler != null) {
            adHandler.addLog(StringDecoder.decode(""));
        }
        String s = tagKey + StringDecoder.decode("");
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(""));
        }
    }

    /**
     * Picks the winner when parentEnabled is off (posted by requestAd). While a round is pending,
     * it only passes the position to lastLoader's own chain and listener when that loader isn't
     * the current winner.
     */
    private void doRequest() {
        if (isPending) {
            if (lastLoader != null) {
                AdLoader active = pollLoader();
                if (active == null || active != lastLoader) {
                    if (lastLoader.getChain() != null) {
                        lastLoader.getChain().notifyHandler(positionId, lastLoader);
                        if (lastLoader.getAdListener() != null) {
                            lastLoader.getAdListener().notifyEvent(positionId);
                        }
                    }
                }
            }
            return;
        }
        // The isReady flag lets a timed-out pending load start a new round even when the slot is
        // neither showing nor passes checkChain.
        if (!isShowing && !isReady && !checkChain()) {
            String s = tagKey + StringDecoder.decode("");
            return;
        }
        String s = tagKey + StringDecoder.decode("");

        AdLoader loader = isFallback ? null : findBestReady();
        if (loader == null) {
            String s1 = tagKey + StringDecoder.decode("");
        } else {
            String s1 = tagKey + StringDecoder.decode("") +
                    loader.getPlacementId() + StringDecoder.decode("") +
                    loader.getPrice();
        }
        // Loader that the winner is compared against when it wins outside of bidding.
        AdLoader task;
        boolean found;
        // Outside of bidding, the ready loader must beat firstLoader's top loader or, if that top
        // loader isn't done yet, its fallback. For example, ecpm 6 against a top of 8 that isn't
        // done and a fallback of 5 succeeds with task set to the fallback; against a top of 8 that
        // is done, the call returns.
        if (!isBidding) {
            String s1 = tagKey + StringDecoder.decode("");
            if (loader != null && firstLoader != null) {
                AdLoaderSlot pair = firstLoader.getReporter();
                AdLoader first = pair.loader;
                task = pair.fallback;
                double ecpm = loader.getEcpm();
                if (first != null) {
                    double topEcpm = first.getEcpm();
                    String s2 = tagKey + StringDecoder.decode("") + first.getPlacementId() + StringDecoder.decode("") + topEcpm;
                    // Ties count as wins here, since the test is ecpm >= topEcpm.
                    if (!(ecpm >= topEcpm)) {
                        if (!first.done) {
                            if (task == null) {
                                String s3 = tagKey + StringDecoder.decode("");
                                first = null;
                                found = true;
                            } else {
                                double secondEcpm = task.getEcpm();
                                String s3 = tagKey + StringDecoder.decode("") + task.getPlacementId() + StringDecoder.decode("") + secondEcpm;
                                if (ecpm >= secondEcpm) {
                                    String s4 = tagKey + StringDecoder.decode("");
                                    first = task;
                                    found = true;
                                } else {
                                    first = null;
                                    found = false;
                                }
                            }
                        } else {
                            first = null;
                            found = false;
                        }
                    } else {
                        String s3 = tagKey + StringDecoder.decode("");
                        found = true;
                    }
                    // After this, task is the beaten loader used as a loss price reference below,
                    // or null when the top loader was beaten or simply skipped.
                    task = first;
                } else if (task != null) {
                    double topEcpm = task.getEcpm();
                    String s2 = tagKey + StringDecoder.decode("") + task.getPlacementId() + StringDecoder.decode("") + topEcpm;
                    if (ecpm >= topEcpm) {
                        String s3 = tagKey + StringDecoder.decode("");
                        found = true;
                    } else {
                        task = null;
                        found = false;
                    }
                } else {
                    task = null;
                    found = false;
                }
            } else {
                task = null;
                found = false;
            }
            if (!found) {
                return;
            }
        } else {
            // In bidding mode firstLoader is not consulted, and found stays false so the
            // comparison with lastLoader decides.
            task = null;
            found = false;
        }

        if (loader != null) {
            String s1 = tagKey + StringDecoder.decode("");
            // When the handler has pricing enabled, the loader may only bid after passing its
            // floor; otherwise bidding is allowed at once.
            boolean canBid = !adHandler.isPriceEnabled();
            boolean canDeliver = adHandler.isPriceEnabled();
            Double floorPrice = adHandler.getFloorPrice();

            if (canDeliver) {
                // Below the handler floor, each valid loader from this one onward that is
                // price-enabled, or exhausted and done, is told it lost, starting with this loader
                // itself. The chain is cleared and lastLoader wins instead. canBid stays false, so
                // the bidding block below is skipped.
                if (floorPrice != null && loader.getPrice() < floorPrice) {
                    String s2 = tagKey + StringDecoder.decode("") + loader.adHandler + StringDecoder.decode("") + adHandler.getFloorPrice() + StringDecoder.decode("");
                    AdLoader id = loader;
                    while (id != null) {
                        if (id.isValid()) {
                            if (id.isPriceEnabled()) {
                                id.onLose(loader);
                            } else if (id.exhausted && id.done) {
                                id.onLose(loader);
                            }
                        }
                        id = id.getNext();
                    }
                    clearHead(false);
                    hasLoaded = true;
                    isCached = false;
                    if (lastLoader != null) {
                        AdChainManager piece = lastLoader.getChain();
                        if (piece != null) {
                            log.append(StringDecoder.decode(""));
                            piece.detachLoader(lastLoader, false);
                        }
                        finishLoader(lastLoader);
                    }
                } else {
                    String s2 = tagKey + StringDecoder.decode("") + adHandler.getFloorPrice();
                    canBid = true;
                }
            }
            if (canBid) {
                // With no rival to beat (found) or no bid returned, the loader wins. Its loss
                // reference is the beaten task when that is exhausted and priced above the next
                // best loader, else the next best from getNextLoader, which may be null.
                if (found || (isBidding && hasNoBid)) {
                    if (found) {
                        String s2 = tagKey + StringDecoder.decode("");
                    }
                    if (isBidding && hasNoBid) {
                        String s2 = tagKey + StringDecoder.decode("");
                    }
                    AdLoader next = getNextLoader(loader);
                    loader.onWin(task != null && task.exhausted && (next == null || task.getPrice() > next.getPrice()) ? task : next);
                    if (loader.isValid() && loader.isPriceEnabled()) {
                        isCached = true;
                    }
                    finishLoader(loader);
                } else {
                    String s2 = tagKey + StringDecoder.decode("") + loader.getPrice() + StringDecoder.decode("") + lastLoader.getPrice();
                    // The loader wins ties against lastLoader. The price passed to onWin is the
                    // next best loader when it outbids lastLoader, otherwise lastLoader.
                    if (loader.getPrice() >= lastLoader.getPrice()) {
                        String s3 = tagKey + StringDecoder.decode("");
                        AdLoader next = getNextLoader(loader);
                        loader.onWin(next != null && next.getPrice() > lastLoader.getPrice() ? next : lastLoader);
                        if (loader.isValid() && loader.isPriceEnabled()) {
                            isCached = true;
                        }
                        finishLoader(loader);
                    } else {
                        String s3 = tagKey + StringDecoder.decode("");
                        // lastLoader wins. If the losing loader still meets the handler floor, it
                        // is detached and won anyway with no rival. A price-enabled one that
                        // hasn't finished becomes delayedAd under a timer, and one that isn't
                        // price-enabled but is done is passed to the handler at once.
                        hasLoaded = true;
                        if (adHandler.isPriceEnabled() && adHandler.getFloorPrice() != null) {
                            double floor = loader.getEcpm();
                            double bar = adHandler.getFloorPrice();
                            if (floor >= bar) {
                                String s4 = tagKey + StringDecoder.decode("") + adHandler.getFloorPrice();
                                log.append(StringDecoder.decode(""));
                                detachLoader(loader, false);
                                loader.onWin(null);
                                if (loader.isPriceEnabled()) {
                                    if (!loader.done) {
                                        isPending = true;
                                        delayedAd = loader;
                                        // isPending is set before the timer and the load start, so
                                        // a callback arriving during reportAndLoad sees the round
                                        // as pending.
                                        mainHandler.postDelayed(() -> onDelayedShow(loader), lastTime);
                                        ((AdLoaderBase) loader).reportAndLoad();
                                    }
                                } else if (loader.done) {
                                    String s5 = tagKey + StringDecoder.decode("");
                                    notifyHandler(positionId, loader);
                                    markSlotShown(loader);
                                }
                            }
                        }
                        if (lastLoader != null) {
                            AdChainManager head = lastLoader.getChain();
                            if (head != null) {
                                log.append(StringDecoder.decode(""));
                                head.detachLoader(lastLoader, false);
                            }
                        }
                        finishLoader(lastLoader);
                    }
                }
            }
        } else {
            // No ready loader: failure if there is no bid as well, otherwise lastLoader wins.
            String s1 = tagKey + StringDecoder.decode("");
            if (hasNoBid) {
                onLoadFailed();
                return;
            }
            String s2 = tagKey + StringDecoder.decode("") + sceneId;
            hasLoaded = true;
            if (lastLoader != null) {
                AdChainManager chain = lastLoader.getChain();
                if (chain != null) {
                    log.append(StringDecoder.decode(""));
                    chain.detachLoader(lastLoader, false);
                }
            }
            finishLoader(lastLoader);
        }
        // Runs before the cached check so that all losers are told before a pending load or the
        // winner report begins.
        preemptLower();
        if (isCached) {
            String s1 = tagKey + StringDecoder.decode("");
            AdLoader target = getCurrentAd();
            if (target == null) {
                if (!hasLoaded) {
                    String s2 = tagKey + StringDecoder.decode("");
                }
            } else {
                target.refresh();
            }
            // A winner still loading is started here and the method returns early; onLoadSuccess
            // or the onPendingTimeout timer finishes the round later.
            if (target instanceof AdLoaderBase && target.isValid() && target.isPriceEnabled() && !target.done) {
                String s2 = tagKey + StringDecoder.decode("");
                pendingAd = target;
                isPending = true;
                mainHandler.postDelayed(() -> onPendingTimeout(), lastTime);
                ((AdLoaderBase) pendingAd).reportAndLoad();
                pendingAd.throttle.markTime(SystemClock.uptimeMillis());
                return;
            }
        }
        // Reached only when nothing is left loading: report the winner, refresh it, let tryLoad
        // act on it, then notify the listener asynchronously.
        AdLoader top = pollLoader();
        if (top != null) {
            if (top.isValid() || top.hasPendingBid()) {
                reportWinner(top, lastLoader);
            }
            top.refresh();
        }
        scheduleRetry();

        String id = top != null ?
                StringDecoder.decode("") + top.getUpstreamLoader() +
                        StringDecoder.decode("") + top.getPlacementId() +
                        StringDecoder.decode("") + top.getPrice() +
                        StringDecoder.decode("") : "";
        String s2 = tagKey + StringDecoder.decode("") + id;
        String s3 = tagKey + StringDecoder.decode("");
        tryLoad(top);
        top = pollLoader();
        String copy = top != null ? StringDecoder.decode("") + top.getUpstreamLoader() +
                StringDecoder.decode("") + top.getPlacementId() +
                StringDecoder.decode("") + top.getPrice() +
                StringDecoder.decode("") : "";
        String s5 = tagKey + StringDecoder.decode("") + copy;
        MainThreadExecutor.execute(() -> notifyLoadedAfterReport());

        // Set after the notice is queued; the flag holds until finishLoad starts another round.
        isPending = true;
        if (adHandler != null) {
            adHandler.notifyEvent(positionId);
        }
    }

    /**
     * Posted at the end of doRequest; it repeats the handler log lines of notifyLoaded for the
     * winner polled when it runs.
     */
    private void notifyLoadedAfterReport() {
        AdLoader top = pollLoader();
        if (adHandler != null && top != null) {
            adHandler.addLog(StringDecoder.decode("") + top.getAdSource().getSourceType());
            adHandler.addLog(StringDecoder.decode("") + top.getLastLoader());
            adHandler.addLog(StringDecoder.decode("") + top.getLoadStatus());
            adHandler.addLog(StringDecoder.decode("") + adHandler.getChannel());
            adHandler.addLog(StringDecoder.decode("") + top.getPlacementId());
        }
        String id = top != null ? top.getPlacementId() : "";
        String s = tagKey + StringDecoder.decode("") + id + StringDecoder.decode("");
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * Observer callback. Arguments other than SettingsHolder are ignored, and the label selects
     * among three actions: restart the round and retry, take a new bidding chain from settings, or
     * apply the ratio as the floor price on the main thread.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (!(arg instanceof SettingsHolder)) {
            return;
        }
        SettingsHolder ch = (SettingsHolder) arg;
        String type = ch.label;
        if (StringDecoder.decode("").equals(type)) {
            String s1 = tagKey + StringDecoder.decode("");
            if (parentEnabled) {
                scheduleShow();
            } else {
                requestAd();
            }
            scheduleRetry();
        } else if (StringDecoder.decode("").equals(type)) {
            appendLog(ch.settings);
            onDataLoaded(ch.settings);
        } else if (StringDecoder.decode("").equals(type)) {
            String s1 = tagKey + StringDecoder.decode("") + ch.ratio;
            MainThreadExecutor.execute(() -> runUpdate(ch));
        }
    }

    /**
     * Returns null until a winner has been loaded, even if the chain holds loaders.
     */
    public AdLoader getCurrentAd() {
        if (hasLoaded && headLoader != null) {
            return headLoader.getActiveLoader();
        }
        return null;
    }

    /**
     * Ends a pending or delayed load: releases the loader (skipped for null), clears isPending and
     * hasLoaded, and sets isFallback so the next doRequest skips the ready search. It then starts
     * a new round by the same path parentEnabled selects elsewhere.
     */
    public final void finishLoad(AdLoader loader) {
        if (loader != null) {
            log.append(StringDecoder.decode(""));
            detachAndRelease(loader);
        }
        isPending = false;
        hasLoaded = false;
        isFallback = true;
        if (parentEnabled) {
            scheduleShow();
        } else {
            requestAd();
        }
    }

    /**
     * Lets tryLoad act with no winner, then reports a load if some loader can still be polled or a
     * failure otherwise; both notices are posted asynchronously, and the round is marked pending
     * either way.
     */
    public void onLoadFailed() {
        scheduleRetry();
        tryLoad(null);
        AdLoader loader = pollLoader();
        if (loader != null) {
            enabled = true;
            String s = tagKey + StringDecoder.decode("");
            MainThreadExecutor.execute(() -> notifyLoadedLoader(loader));
        } else {
            String s = tagKey + StringDecoder.decode("") + sceneId;
            String s1 = tagKey + StringDecoder.decode("");
            MainThreadExecutor.execute(() -> notifyAllFailed());
        }
        isPending = true;
        if (adHandler != null) {
            adHandler.notifyEvent(positionId);
        }
    }

    /**
     * Refreshes the slot only when it is showing or every loader has finished, and there is either
     * no firstLoader, a bidding round without a chain, or a chain that passes checkChain or tracks
     * stats.
     */
    public final void checkPlayback() {
        String s = tagKey + StringDecoder.decode("");
        boolean playing = isShowing || isAllLoaded();
        boolean noFirstLoader = firstLoader == null;
        boolean biddingWithoutAd = (isBidding && currentAd == null);
        boolean adInChainOrTracked = (currentAd != null && (currentAd.checkChain() || currentAd.statsEnabled));
        boolean canStop = (noFirstLoader || biddingWithoutAd || adInChainOrTracked);
        String s1 = tagKey + StringDecoder.decode("") + playing + StringDecoder.decode("") + canStop;
        if (!playing || !canStop) {
            return;
        }
        getAdHandler().refreshSlot(slotId);
        String s2 = tagKey + StringDecoder.decode("");
    }

    /**
     * 在链中查找除指定广告外价格最高的可用广告。
     *
     * @param loader 要排除的广告
     * @return 找到的广告，或{@code null}
     */
    public final AdLoader getNextLoader(AdLoader loader) {
        // Returns at once the first valid, price-enabled loader with a minPrice when none has been
        // kept yet, or one whose minPrice beats the kept one. Otherwise it keeps the
        // highest-minPrice loader that is exhausted and done. For example, with A exhausted and
        // done at 5, then valid priced C at 8, A is kept and C returned.
        AdLoader next = null;
        if (headLoader == null) {
            return null;
        }
        AdLoader active = headLoader;
        for (; active != null; active = active.getNext()) {
            if (active == loader) {
                continue;
            }
            if (active.isValid() && active.isPriceEnabled()) {
                if (next == null && active.minPrice != null) {
                    return active;
                }
                Double price = active.minPrice;
                // next can't be null here when price is non-null, because the branch above already
                // returned in that case.
                if (price != null && price > next.minPrice) {
                    return active;
                }
            }
            if (active.exhausted && active.done) {
                if (next == null && active.minPrice != null) {
                    next = active;
                } else if (active.minPrice != null && active.minPrice > next.minPrice) {
                    next = active;
                }
            }
        }
        return next;
    }

    @Override
    public void release() {
        // Removing every callback and message on both handlers stops the delayed-show, pending
        // timeout and load timeout paths from running after release.
        super.release();
        if (firstLoader != null) {
            firstLoader.release();
        }
        mainHandler.removeCallbacksAndMessages(null);
        messageHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 检查是否所有价格形式的广告都已被加载（无论成功或失败）。
     *
     * @return {@code true} 已加载；{@code false} 未完成
     */
    public final boolean isAllCompleted() {
        // True only when every loader is exhausted, not done, and not a valid, priced loader that
        // can still bid; an empty chain counts as completed.
        AdLoader loader = headLoader;
        while (loader != null) {
            if (loader.isValid() && loader.isPriceEnabled() && loader.canBid()) {
                return false;
            }
            if (!loader.exhausted) {
                return false;
            }
            if (loader.done) {
                return false;
            }
            loader = loader.getNext();
        }
        return true;
    }

    /**
     * 获取基本广告里面最高的价格的广告。
     *
     * @return 真实获得的广告，或{@code null} 对于不存在的加载器
     */
    public final AdLoader findBestReady() {
        // Keeps the usable loader with the highest minPrice; loaders without a minPrice are
        // skipped and ties keep the earlier one, so prices 4, 7, 7 pick the first 7.
        AdLoader top = null;
        if (headLoader == null) {
            return null;
        }
        AdLoader current = headLoader;
        for (; current != null; current = current.getNext()) {
            if (!isUsable(current)) {
                continue;
            }
            if (top == null && current.minPrice != null) {
                top = current;
            } else if (current.minPrice != null && current.minPrice > top.minPrice) {
                top = current;
            }
        }
        return top;
    }

    public AdChainManager getNext() {
        return firstLoader;
    }

    /**
     * 查找广告页面竞价里面最高的广告。
     *
     * @return 真实竞价广告，或{@code null} 如果没有竞价广告。
     */
    public AdLoader findBestBidLoader() {
        // Like findBestReady, but only loaders that are both exhausted and done qualify; the walk
        // stops after 25 loaders, leaving any further ones unchecked.
        AdLoader top = null;
        if (headLoader == null) {
            return null;
        }
        AdLoader current = headLoader;
        int remaining = 25;
        while (current != null && remaining > 0) {
            if (!isUsable(current)) {
                current = current.getNext();
                remaining--;
                continue;
            }
            if (!current.exhausted || !current.done) {
                current = current.getNext();
                remaining--;
                continue;
            }
            if (top == null && current.minPrice != null) {
                top = current;
            } else if (current.minPrice != null && current.minPrice > top.minPrice) {
                top = current;
            }
            current = current.getNext();
            remaining--;
        }
        if (remaining == 0 && SdkInitializer.isDebugMode()) {
            String s = tagKey + StringDecoder.decode("");
            new Throwable();
        }
        return top;
    }

    @Override
    public void scheduleRetry() {
        // With parentEnabled set, retrying depends only on checkPlayback.
        if (parentEnabled) {
            checkPlayback();
            return;
        }

        // Outside of bidding a known chain blocks the refresh; in bidding the chain must pass
        // checkChain, and without a chain the slot must be bidding or showing.
        if (currentAd != null) {
            if (!isBidding) {
                String s = tagKey + StringDecoder.decode("");
                return;
            } else if (!currentAd.checkChain()) {
                String s = tagKey + StringDecoder.decode("");
                return;
            }
        } else if (!isBidding && !isShowing) {
            String s = tagKey + StringDecoder.decode("");
            return;
        }

        // A cached, pending round with a polled winner refreshes at once; a cached round that
        // hasn't fallen back yet waits instead.
        if (isCached) {
            if (isPending && pollLoader() != null) {
                String s = tagKey + StringDecoder.decode("");
                getAdHandler().refreshSlot(slotId);
                return;
            }
            if (!isFallback) {
                String s = tagKey + StringDecoder.decode("");
                return;
            }
        }

        if (!isShowing && !checkChain()) {
            String s = tagKey + StringDecoder.decode("");
            return;
        }
        String s = tagKey + StringDecoder.decode("");
        getAdHandler().refreshSlot(slotId);
    }

    /**
     * A loader is usable while it is valid, priced, can bid and wasn't forced below the floor, or
     * once it is both exhausted and done; onAdLoadFinished sets forced, exhausted and clears done
     * to rule out under-floor loaders on both counts.
     */
    public boolean isUsable(AdLoader loader) {
        return (loader.isValid() && loader.isPriceEnabled() && loader.canBid() && !loader.forced)
                || (loader.exhausted && loader.done);
    }

    @Override
    public AdLoader peekLoader(boolean onDemand) {
        // Nothing is handed out before a winner is loaded; with an empty chain and onDemand set,
        // the next loader is taken, finished and then polled back.
        if (hasLoaded) {
            if (headLoader != null) {
                return headLoader.peek();
            }
            if (!onDemand) {
                return null;
            }
            AdLoader active = takeNextLoader(false);
            if (active != null) {
                String s = tagKey + StringDecoder.decode("") + active.getPlacementId();
                finishLoader(active);
                return pollLoader();
            }
        }
        return null;
    }

    @Override
    public void commitLoader() {
        // The kept list of late pendingAd results is cleared first; adEventListener must have been
        // set through setListener, since it is read without a null check.
        loaders.clear();
        if (!adEventListener.isEnabled()) {
            return;
        }

        AdLoader curr = headLoader;
        new StringBuilder().append(tagKey).append(StringDecoder.decode(""))
                .append(StringDecoder.decode(parentEnabled ? "" : "")).toString();
        // Each loader is reset and the slot is removed from the handler once per loader, before
        // the listener's timeout task is scheduled after lastTime.
        while (curr != null) {
            String ins = StringDecoder.decode(curr.hasPendingBid() ? ""
                    : curr.isPriceEnabled() ? "" : curr.isValid() ? "" : "");
            String s = tagKey + StringDecoder.decode("") + curr.getRank() + StringDecoder.decode("") + curr.getPlacementId() +
                    StringDecoder.decode("") + curr.getAdSource().getSourceType() + StringDecoder.decode("") + ins + StringDecoder.decode("");
            curr.reset();
            getAdHandler().removeSlot(slotId);
            curr = curr.getNext();
        }
        mainHandler.postDelayed(adEventListener.getTimeoutTask(), lastTime);
        new XYAdHandler.Refresher(adHandler).refresh();
    }

    public void setFirstLoader(AdChainManager item) {
        firstLoader = item;
    }

    public boolean hasPending() {
        return findBestReady() != null;
    }

    public boolean isAllLoaded() {
        AdLoader head = headLoader;
        int remaining = 25;
        while (head != null && remaining > 0) {
            final Boolean completed = loaderStates.get(head);
            boolean nullCompleted = (head.isPriceEnabled() && Boolean.TRUE.equals(completed));
            if (!head.exhausted && !nullCompleted) {
                return false;
            }
            head = head.getNext();
            remaining--;
        }
        if (remaining == 0 && SdkInitializer.isDebugMode()) {
            String s = tagKey + StringDecoder.decode("");
            new Throwable();
        }
        return true;
    }

    public void setListener(AdStateListener ha) {
        adEventListener = ha;
        // Flags the manager as destroyed when the listener is one of the two controller types.
        destroyed = adEventListener instanceof AdLoadController || adEventListener instanceof AdRequestController;
    }

    /**
     * Stores the bidding chain and switches to bidding mode; lastLoader is polled only when the
     * chain is non-null, and an empty poll also counts as no bid.
     */
    public final void onDataLoaded(AdRotation chain) {
        currentAd = chain;
        isBidding = true;

        hasNoBid = (chain == null) || (lastLoader = chain.pollLoader()) == null;

        final boolean fallback = checkChain();
        // The round restarts only when the slot is showing or passes checkChain; otherwise the
        // chain is just stored for the next decision.
        if (!isShowing && !fallback) {
            String s = tagKey + StringDecoder.decode("");
        } else if (parentEnabled) {
            scheduleShow();
        } else {
            requestAd();
        }
    }

    public final void markShown(AdLoader loader) {
        loader.setShown(true);
    }

    public final void appendLog(AdRotation chain) {
        // The chain's log is copied into this log between two marker entries; a null chain or log
        // adds nothing.
        StringBuffer buffer = (chain != null) ? chain.getLog() : null;
        if (buffer != null) {
            log.append(StringDecoder.decode(""));
            log.append(buffer);
            log.append(StringDecoder.decode(""));
        }
    }

    public void requestAd() {
        // doRequest always runs through MainThreadExecutor, so its decisions stay on the main
        // thread.
        MainThreadExecutor.execute(() -> doRequest(), false);
    }

    /**
     * Makes the current ad the sole winner once: every other valid loader that is priced, or
     * exhausted and done, is told it lost, the chain is cleared and the ad is finished. It does
     * nothing before a winner is loaded.
     */
    public final void preemptLower() {
        if (hasPreloaded) {
            return;
        }
        String s = tagKey + StringDecoder.decode("");
        if (headLoader == null) {
            return;
        }
        AdLoader ad = getCurrentAd();
        if (ad == null) {
            return;
        }
        for (AdLoader active = headLoader; active != null; active = active.getNext()) {
            if (active == ad) {
                continue;
            }
            if (active.isValid()) {
                if (active.isPriceEnabled()) {
                    active.onLose(ad);
                } else if (active.exhausted && active.done) {
                    active.onLose(ad);
                }
            }
        }
        clearHead(false);
        finishLoader(ad);
        String s1 = tagKey + StringDecoder.decode("");
        hasPreloaded = true;
    }

    public final void sendTimeout(AdLoader loader) {
        // A what value of 1 routes the message to the timeout branch of messageHandler, and the
        // loader object lets removeMessages(1, loader) cancel only this loader's timeout.
        Message msg = Message.obtain(messageHandler, 1, loader);
        messageHandler.sendMessageDelayed(msg, lastTime);
    }

    /**
     * Handles a loader result when parentEnabled is set. A loader that is done is dropped once its
     * timeout has fired, or while showing when it is valid or has a pending bid, and the handler
     * is told of the position.
     */
    public void onAdLoadFinished(AdLoader loader) {
        if (isFinished()) {
            return;
        }
        Boolean done = loaderStates.get(loader);
        if (loader.done) {
            boolean finished;
            if (loader.isPriceEnabled() && Boolean.TRUE.equals(done)) {
                loaderStates.remove(loader);
                finished = true;
            } else {
                finished = (loader.isValid() || loader.hasPendingBid()) && isShowing;
            }
            if (finished) {
                String s = sessionId + StringDecoder.decode("") + loader.getPlacementId();
                log.append(StringDecoder.decode(""));
                detachAndRelease(loader);
                notifyHandler(positionId, loader);
                if (isPending && adHandler != null) {
                    adHandler.notifyEvent(positionId);
                }
                return;
            }
        }
        // While showing, a priced loader that can still bid and isn't tracked is logged as a click
        // event with equal start and end times; then the call retries and returns.
        if (isShowing) {
            if (loader.isPriceEnabled() && loader.canBid() && !loaderStates.containsKey(loader)) {
                long timeStamp = SystemClock.uptimeMillis();
                loader.getStatisticsAdBean().setLoadStartTime(timeStamp);
                if (loader.isPriceEnabled()) {
                    loader.getStatisticsAdBean().setLoadEndTime(timeStamp);
                }
                String s = tagKey + StringDecoder.decode("");
                AdStatsReporter.reportClickEvent(loader.getStatisticsAdBean(), 511, StringDecoder.decode(""));
            } else {
                String s = tagKey + StringDecoder.decode("");
            }
            retryIfIdle();
            return;
        }
        // A valid loader priced under the handler floor is forced out: exhausted, not done and
        // forced, so isUsable rejects it and it is never started below.
        if (adHandler.isPriceEnabled() && loader.isValid()) {
            Double floor = adHandler.getFloorPrice();
            double price = loader.getPrice();
            if (floor != null && price < floor) {
                loader.exhausted = true;
                loader.done = false;
                loader.forced = true;
            }
        }
        final boolean fallback = checkChain();
        if (fallback) {
            mainHandler.removeCallbacksAndMessages(null);
            adEventListener.onShow();
        }
        // A fresh, valid, priced AdLoaderBase that hasn't finished is started under a timeout and
        // tracked as FALSE; its next callback comes back through this method.
        if (!loaderStates.containsKey(loader) && loader instanceof AdLoaderBase && loader.isValid() &&
                loader.isPriceEnabled() && !loader.done && !loader.forced) {
            loaderStates.put(loader, Boolean.FALSE);
            sendTimeout(loader);
            String s = tagKey + StringDecoder.decode("") + loader.getUpstreamLoader() +
                    StringDecoder.decode("") + loader.getPlacementId() + StringDecoder.decode("");
            ((AdLoaderBase) loader).reportAndLoad();
            loader.throttle.markTime(SystemClock.uptimeMillis());
            return;
        }
        String s = tagKey + StringDecoder.decode("") + loader.getUpstreamLoader() + StringDecoder.decode("") +
                loader.getPlacementId() + StringDecoder.decode("");
        // The loader has reported, so its timeout message and tracking entry are dropped before
        // deciding.
        messageHandler.removeMessages(1, loader);
        loaderStates.remove(loader);
        if (isUsable(loader)) {
            // A finished usable loader is detached and appended again at the end of the chain
            // after being passed to the handler.
            if (loader.done) {
                markSlotShown(loader);
                log.append(StringDecoder.decode(""));
                detachLoader(loader, false);
                notifyHandler(positionId, loader);
                log.append(StringDecoder.decode(""));
                appendLoader(loader);
            }
            AdLoader replace = findBestBidLoader();
            if (replace != null) {
                replace.bindManager(this);
                String s1 = tagKey + StringDecoder.decode("") + replace.getPlacementId() + StringDecoder.decode("") + replace.getPrice();
                // The best bid loader is bound to this manager always, but only finished when no
                // round is pending.
                if (!isPending) {
                    log.append(StringDecoder.decode(""));
                    detachLoader(replace, false);
                    finishLoader(replace);
                }
            }
            // The show decision waits until every loader has finished; hasLoaded is set only when
            // a bid loader exists.
            if (isAllLoaded()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (replace != null) {
                    hasLoaded = true;
                    String s1 = tagKey + replace.getPlacementId() + StringDecoder.decode("") + replace.getAdSource().getSourceType() +
                            StringDecoder.decode("") + replace.getChain();
                }
                scheduleShow();
            } else {
                String s1 = tagKey + StringDecoder.decode("");
            }
            return;
        }
        if (isAllLoaded() && findBestBidLoader() != null) {
            mainHandler.removeCallbacksAndMessages(null);
            hasLoaded = true;
            scheduleShow();
            return;
        }
        // With every loader exhausted and none done, the listener hears that all loads failed,
        // after the timers are cleared.
        if (allLoadersReady()) {
            mainHandler.removeCallbacksAndMessages(null);
            String s1 = tagKey + StringDecoder.decode("");
            adEventListener.onAllFailed();
        }
    }

    public void scheduleShow() {
        // tryShowAd always runs through MainThreadExecutor, keeping it on the same thread as
        // doRequest.
        MainThreadExecutor.execute(() -> tryShowAd(), false);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onLoaderStarted(AdLoader loader) {
        String.format(StringDecoder.decode(""), tagKey, loader.getRank(),
                loader.minPrice, loader.getPlacementId(), loader.getAdSource().getSourceType());
        this.log.append(StringDecoder.decode("")).append(loader.getPlacementId()).append(StringDecoder.decode("")).
                append(loader.getLoadStatus()).append(StringDecoder.decode(""));
        // The result takes the same route as loader callbacks elsewhere, then a retry is checked
        // and the loader is marked as shown.
        if (parentEnabled) {
            onAdLoadFinished(loader);
        } else {
            onLoadSuccess(loader);
        }
        scheduleRetry();
        markShown(loader);
    }

    public void scheduleRefresh() {
        adEventListener.onRefresh();
    }

    public void onBidResult(AdLoader loader) {
        // A bid returned while the slot is showing is recorded with an ecpm of 0.0 before being
        // marked done.
        if (isShowing) {
            loader.setEcpm(0.0);
        }
        loader.markBidDone();
        markShown(loader);
        if (parentEnabled) {
            onAdLoadFinished(loader);
        } else {
            onLoadSuccess(loader);
        }
    }

    /**
     * Handles a loader result when parentEnabled is off. Late results for pendingAd or delayedAd
     * are handled first, then the showing case, then a normal pick.
     */
    public void onLoadSuccess(AdLoader loader) {
        if (isFinished()) {
            return;
        }

        if (pendingAd != null && loader == pendingAd) {
            // The pending timer already gave up on this load, so a finished result is only kept in
            // loaders.
            if (isReady) {
                String s = tagKey + StringDecoder.decode("");
                if (loader.isValid() && loader.isPriceEnabled() && loader.done) {
                    loaders.add(loader);
                }
                return;
            }
            if (loader.isValid() && loader.isPriceEnabled()) {
                mainHandler.removeCallbacksAndMessages(null);
                // A pending load that finished completes the round like finishRound does, but with
                // notifyPendingLoaded as the listener notice.
                if (loader.done) {
                    markSlotShown(loader);
                    reportWinner(loader, lastLoader);
                    AdLoader winner = pollLoader();
                    String id = winner != null ? StringDecoder.decode("") + winner.getUpstreamLoader()
                            + StringDecoder.decode("") + winner.getPlacementId()
                            + StringDecoder.decode("") + winner.getPrice() + StringDecoder.decode("") : "";
                    String s1 = tagKey + StringDecoder.decode("") + id;
                    String s2 = tagKey + StringDecoder.decode("");
                    tryLoad(winner);
                    AdLoader winner2 = pollLoader();
                    String id2 = winner2 != null ? StringDecoder.decode("") + winner2.getUpstreamLoader()
                            + StringDecoder.decode("") + winner2.getPlacementId()
                            + StringDecoder.decode("") + winner2.getPrice() + StringDecoder.decode("") : "";
                    String s3 = tagKey + StringDecoder.decode("") + id2;
                    MainThreadExecutor.execute(() -> notifyPendingLoaded());
                    isPending = true;
                    if (adHandler != null) {
                        adHandler.notifyEvent(positionId);
                    }
                    return;
                }
                // A priced pending loader that reported without finishing is released and a new
                // round begins.
                AdLoader chain = pendingAd;
                String s = tagKey + StringDecoder.decode("") + chain.getPlacementId();
                String s1 = tagKey + StringDecoder.decode("") + chain.getPlacementId();
                finishLoad(chain);
            }
        }

        // A delayed loader that finished is passed to the handler and forgotten; an unfinished
        // result is ignored, leaving its timer running.
        if (delayedAd != null && loader == delayedAd) {
            if (loader.done) {
                mainHandler.removeCallbacksAndMessages(null);
                notifyHandler(positionId, loader);
                delayedAd = null;
                String s = tagKey + StringDecoder.decode("");
            } else {
                String s = tagKey + StringDecoder.decode("");
            }
            return;
        }

        if (isShowing) {
            if (loader.isPriceEnabled() && loader.canBid() && !loader.exhausted) {
                long timeStamp = SystemClock.uptimeMillis();
                loader.getStatisticsAdBean().setLoadStartTime(timeStamp);
                if (loader.isPriceEnabled()) {
                    loader.getStatisticsAdBean().setLoadEndTime(timeStamp);
                }
                String s = tagKey + StringDecoder.decode("");
                AdStatsReporter.reportClickEvent(loader.getStatisticsAdBean(), 511, StringDecoder.decode(""));
            } else {
                String s = tagKey + StringDecoder.decode("");
            }
            retryIfIdle();
            return;
        }

        // A usable result finishes the best ready loader and, once the chain check passes, starts
        // doRequest with hasLoaded set only if a loader was picked.
        if (isUsable(loader)) {
            if (loader.done) {
                markSlotShown(loader);
            }
            AdLoader best = findBestReady();
            if (best != null) {
                String s = tagKey + StringDecoder.decode("");
                log.append(StringDecoder.decode(""));
                detachLoader(best, false);
                finishLoader(best);
            }
            final boolean chained = checkChain();
            if (chained) {
                mainHandler.removeCallbacksAndMessages(null);
                if (best != null) {
                    hasLoaded = true;
                    String s = tagKey + best.getPlacementId() + StringDecoder.decode("") + best.getAdSource().getSourceType();
                }
                requestAd();
            } else {
                String s = tagKey + StringDecoder.decode("");
            }
            return;
        }

        if (checkChain() && hasPending()) {
            mainHandler.removeCallbacksAndMessages(null);
            hasLoaded = true;
            requestAd();
            return;
        }

        // When nothing is left that could bid, the chain is cleared and the listener asked to
        // refresh.
        if (isAllCompleted()) {
            mainHandler.removeCallbacksAndMessages(null);
            String s = tagKey + StringDecoder.decode("");
            clearHead(true);
            scheduleRefresh();
        }
    }

    public final void finishRound() {
        // Only a valid winner or one with a pending bid is reported; refresh and tryLoad run
        // either way, and a null winner still leads to the listener notice.
        AdLoader loader = pollLoader();
        if (loader != null) {
            if (loader.isValid() || loader.hasPendingBid()) {
                reportWinner(loader, lastLoader);
            }
            loader.refresh();
        }
        String id = "";
        String info = loader != null ?
                StringDecoder.decode("") + loader.getUpstreamLoader() +
                        StringDecoder.decode("") + loader.getPlacementId() +
                        StringDecoder.decode("") + loader.getPrice() +
                        StringDecoder.decode("") : "";
        String s2 = tagKey + StringDecoder.decode("") + info;
        String s3 = tagKey + StringDecoder.decode("");
        scheduleRetry();
        tryLoad(loader);
        AdLoader next = pollLoader();
        String info2 = next != null ?
                StringDecoder.decode("") + next.getUpstreamLoader() +
                        StringDecoder.decode("") + next.getPlacementId() +
                        StringDecoder.decode("") + next.getPrice() +
                        StringDecoder.decode("") : "";
        String s5 = tagKey + StringDecoder.decode("") + info2;
        MainThreadExecutor.execute(() -> notifyLoaded());
        isPending = true;
        if (adHandler != null) {
            adHandler.notifyEvent(positionId);
        }
        AdLoader active3 = pollLoader();
        String info3 = active3 != null ? active3.getPlacementId() : id;
        String s7 = tagKey + StringDecoder.decode("") + info3 + StringDecoder.decode("");
    }

    /**
     * The floor is always stored, but it only ends a round now when nothing is pending, the slot
     * isn't showing and every loader has finished. For example, a floor of 3.0 with a best bid of
     * 3.5 finishes that loader and the round; a negative floor never does.
     */
    public final void setFloorPrice(double price) {
        floorPrice = price;
        if (isPending) {
            String s = tagKey + StringDecoder.decode("") + price + StringDecoder.decode("");
            return;
        }
        if (isShowing) {
            String s = tagKey + StringDecoder.decode("") + price + StringDecoder.decode("");
            return;
        }
        if (!isAllLoaded()) {
            String s = tagKey + StringDecoder.decode("") + price + StringDecoder.decode("");
            return;
        }
        AdLoader loader = findBestBidLoader();
        if (loader != null) {
            if (loader.getPrice() >= price && price >= 0.0) {
                String s = tagKey + StringDecoder.decode("") + price + StringDecoder.decode("") + loader.getPrice() + StringDecoder.decode("");
                finishLoader(loader);
                finishRound();
            } else {
                String s = tagKey + StringDecoder.decode("") + price + StringDecoder.decode("") + loader.getPrice() + StringDecoder.decode("");
            }
        } else {
            String s = tagKey + StringDecoder.decode("") + price + StringDecoder.decode("");
        }
    }

    public final boolean allLoadersReady() {
        // True only when every loader is exhausted and none is done; an empty chain counts as
        // true, and the walk stops after 25 loaders.
        AdLoader loader = headLoader;
        int remaining = 25;
        while (loader != null && remaining > 0) {
            if (!loader.exhausted) {
                return false;
            }
            if (loader.done) {
                return false;
            }
            loader = loader.getNext();
            remaining--;
        }
        if (remaining == 0 && SdkInitializer.isDebugMode()) {
            String s = tagKey + StringDecoder.decode("");
            new Throwable();
        }
        return true;
    }

    @Override
    public void onLoaderLoaded(AdLoader loader) {
        String s = tagKey + StringDecoder.decode("") + loader.getRank() + StringDecoder.decode("")
                + loader.getPlacementId() + StringDecoder.decode("");
        log.append(StringDecoder.decode("")).append(loader.getPlacementId()).append(StringDecoder.decode("")).
                append(loader.getLoadStatus()).append(StringDecoder.decode(""));
        // A loaded loader takes the same route as a started one, followed by a retry check, but it
        // isn't marked as shown here.
        if (parentEnabled) {
            onAdLoadFinished(loader);
        } else {
            onLoadSuccess(loader);
        }
        scheduleRetry();
    }

    /**
     * Called with the winner and lastLoader whenever a round is reported, both from finishRound
     * and from the ends of doRequest and onLoadSuccess.
     */
    public abstract void reportWinner(AdLoader offer, AdLoader winner);
}
