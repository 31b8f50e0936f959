/*
 * Runs a priority-ordered waterfall of ad loaders for one rotation. It picks a window of
 * priorities, claims and starts the unclaimed loaders in it, and declares the first successful
 * loader in the leading priority group the winner. Results come back through onLoaderFinished,
 * which records the loader id, notifies its channel and posts to a main-looper handler. That
 * handler then starts another fetch, or asks the rotation to retry if the queue is already done.
 * The fetching flag lets one load run at a time and pending replays a request that arrives
 * meanwhile, while each started loader gets a delayed timeout that fails it unless it detaches
 * first.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadQueue implements AdLoadCallback<Object> {

    // Handler message codes
    private static final int MSG_RESOLVE_EMPTY_READY = 2;
    /**
     * Carries the specified tail in arg1 and the reason tag in obj; it is handled by calling
     * startFetch unless the rotation is released.
     */
    private static final int MSG_FETCH_IF_NEEDED = 3;
    /**
     * Carries the loader itself in obj, so cancelTimeout can remove the message for that one
     * loader without touching the others.
     */
    private static final int MSG_RETRY_TIMEOUT = 4;

    public final AdRotation rotation;
    public final AdSourceProvider sourceProvider;
    public final Handler handler;
    /**
     * Treated as ordered by priority with the highest priority value last: computeRange caps its
     * window at the last item's priority, and tryLoadNext stops at the first change of priority.
     */
    public List<AdLoadItem> items;
    /**
     * Holds the ids of loaders already reported, so enqueueLoader notifies a loader's channel at
     * most once until clearAll or destroy empties the set.
     */
    public final Set<String> loadedIds;
    /**
     * Set by startFetch and reset in loadInternal's finally block, so a second startFetch during a
     * load only marks pending.
     */
    public final AtomicBoolean fetching;
    /**
     * Once true, tryLoadNext and loadInternal stop, and finished loaders lead to retryIfNeeded
     * instead of a new fetch.
     */
    public final AtomicBoolean done;
    public final AtomicBoolean pending = new AtomicBoolean(false);
    public String pendingTag;
    public String logPrefix;
    public String sourceTag;
    public String extraInfo;

    public AdLoadQueue(AdRotation rotation) {
        this.rotation = rotation;
        this.fetching = new AtomicBoolean(false);
        this.done = new AtomicBoolean(false);
        this.loadedIds = new HashSet<>();
        // Bound to the main looper, so every message below is handled on the main thread whichever
        // thread posted it.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.what == MSG_RESOLVE_EMPTY_READY) {
                    // arg1 is 2 only when enqueueLoader was called from the ready callback; in
                    // that case arg2, the loader's priority, is forwarded as the specified tail,
                    // and otherwise it is -1.
                    boolean fromReadyCallback = msg.arg1 == 2;
                    int specifiedTail = fromReadyCallback ? msg.arg2 : -1;
                    String tag = (String) msg.obj;

                    // After a winner is chosen no further loaders are fetched; the rotation is
                    // instead asked whether it should retry.
                    if (getDone(AdLoadQueue.this).get()) {
                        String tagReason = StringDecoder.decode("") + tag + StringDecoder.decode("")
                                + StringDecoder.decode(fromReadyCallback ? "" : "");
                        getSourceTag(AdLoadQueue.this);
                        String message = getLogPrefix(AdLoadQueue.this) + tagReason + StringDecoder.decode("");
                        retryIfNeeded();
                        return;
                    }

                    Message fetchMsg = obtainMessage(MSG_FETCH_IF_NEEDED, specifiedTail, 0, tag);
                    fetchMsg.sendToTarget();
                } else if (msg.what == MSG_FETCH_IF_NEEDED) {

                    String tag = msg.obj == null ? null : (String) msg.obj;
                    int specifiedTail = msg.arg1;
                    // A released rotation takes no new fetches, even if messages posted earlier
                    // are still queued.
                    if (rotation.released) return;
                    startFetch(tag, specifiedTail);
                } else if (msg.what == MSG_RETRY_TIMEOUT) {
                    AdLoader loader = (AdLoader) msg.obj;
                    // Reaching here means the loader did not detach within rotation.retryDelay,
                    // since onLoaderDetached removes this message.
                    retryLoader(AdLoadQueue.this, loader);
                }
            }
        };
        this.sourceProvider = new AdSourceProvider();
    }

    @Override
    public void requestFetch() {
        // A null reason and a tail of -1 start a fetch with no reason to log and no specified
        // tail.
        startFetch(null, -1);
    }

    @Override
    public void setLogInfo(String sourceTag, String logPrefix, String extraInfo) {
        this.sourceTag = sourceTag;
        this.logPrefix = logPrefix;
        this.extraInfo = extraInfo;
    }

    @Override
    public void setItems(List<AdLoadItem> items) {
        this.items = items;
    }

    @Override
    public void setPendingTag(String tag) {
        this.pendingTag = tag;
    }

    @Override
    public void markDone() {
        done.set(true);
    }

    @Override
    public void clearAll() {
        // Leaves done and items unchanged; removing every handler message also drops pending
        // timeouts and queued fetches.
        loadedIds.clear();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void destroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        loadedIds.clear();
        // With items null, tryLoadNext returns true at once as if nothing were left.
        items = null;
    }

    public final boolean isDebugEnabled() {
        return SdkInitializer.isDebugMode();
    }

    @Override
    public void onLoaderFinished(AdLoader loader, boolean fromReadyCallback) {
        enqueueLoader(loader, fromReadyCallback);
    }

    @Override
    public void onLoaderDetached(AdLoader loader, boolean tryNext) {
        // Cancelling first keeps the detached loader from being failed later by its timeout; the
        // winner check then runs again with this loader settled.
        cancelTimeout(loader);
        tryLoadNext(loader);
    }

    @Override
    public String buildLoaderTag(AdLoader loader) {
        StringBuilder sb = new StringBuilder();
        // Builds a short state label for logging from the cache flag plus
        // finished/succeeded/issued or detached state.
        if (loader.isFromCache()) {
            sb.append(StringDecoder.decode(""));
        }
        if (loader.finished) {
            sb.append(loader.succeeded ? StringDecoder.decode("") : loader.isIssued() ? StringDecoder.decode("") : StringDecoder.decode(""));
        } else {
            sb.append(!loader.isDetached() ? StringDecoder.decode("") : StringDecoder.decode(""));
        }
        return sb.toString();
    }

    @Override
    public boolean compareLoaders(AdLoader o1, AdLoader o2) {
        int p1 = o1.priority, p2 = o2.priority;
        if (p1 != p2) return p1 > p2;
        int i = 0, pos1 = 0, pos2 = 0;
        for (AdLoadItem item : items) {
            i++;
            if (item.loader == o1) {
                pos1 = i;
            } else if (item.loader == o2) {
                pos2 = i;
            }
            if (pos1 > 0 && pos2 > 0) break;
        }
        return pos1 > pos2;
    }

    @Override
    public boolean tryLoadNext(AdLoader checkLoader) {
        String desc = checkLoader != null ? checkLoader.getDescription() : "";
        if (isDebugEnabled()) {
            String message = logPrefix + StringDecoder.decode("") + desc + StringDecoder.decode("");
        }

        if (items == null || items.size() == 0 || done.get()) {
            if (isDebugEnabled()) {
                String message = logPrefix + StringDecoder.decode("") + desc + StringDecoder.decode("");
            }
            return true;
        }

        AdLoadItem firstReady = null;
        int lastPriority = 0;
        boolean hasSeen = false;
        for (AdLoadItem item : items) {
            AdLoader loader = item.loader;
            int priority = item.priority;
            if (hasSeen) {
                if (isDebugEnabled()) {
                    String message = logPrefix + StringDecoder.decode("") + lastPriority + StringDecoder.decode("");
                }
                if (lastPriority != priority) {
                    if (isDebugEnabled()) {
                        String message = logPrefix + StringDecoder.decode("") + lastPriority + StringDecoder.decode("");
                    }
                    break;
                }
            }
            // Only a claimed, finished loader can win or be skipped; unclaimed or still-loading
            // items fall through and mark their priority group as seen.
            if (item.claimed.get()) {
                if (loader.finished) {
                    if (loader.succeeded) {
                        if (isDebugEnabled()) {
                            String tag = buildLoaderTag(item.loader);
                            String message = logPrefix + StringDecoder.decode("") + item.loader.getDescription()
                                    + StringDecoder.decode("") + priority + StringDecoder.decode("") + tag + StringDecoder.decode("");
                        }
                        firstReady = item;
                        break;
                    }
                    if (isDebugEnabled()) {
                        String tag = buildLoaderTag(item.loader);
                        String message = logPrefix + StringDecoder.decode("") + item.loader.getDescription()
                                + StringDecoder.decode("") + priority + StringDecoder.decode("") + tag;
                    }
                    // a finished but failed loader does not count as seen
                    lastPriority = priority;
                    continue;
                }
                if (isDebugEnabled()) {
                    String message = logPrefix + StringDecoder.decode("") + item.loader.getDescription()
                            + StringDecoder.decode("") + priority + StringDecoder.decode("");
                }
            } else if (isDebugEnabled()) {
                String message = logPrefix + StringDecoder.decode("") + item.loader.getDescription()
                        + StringDecoder.decode("") + priority + StringDecoder.decode("");
            }
            lastPriority = priority;
            hasSeen = true;
        }

        if (firstReady != null) {
            final AdLoader loader = firstReady.loader;
            // Set before detaching the chain so that handler messages and loads arriving
            // afterwards stop fetching.
            done.set(true);
            String readyMessage = logPrefix + pendingTag + StringDecoder.decode("") + loader.getDescription() + StringDecoder.decode("")
                    + loader.priority + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("");
            // Walks the rotation's loader chain from its head and detaches every loader not yet
            // detached, including the winner if it is still attached.
            AdLoader iterator = rotation.headLoader;
            while (iterator != null) {
                AdLoader next = iterator.getNextLoader();
                if (!iterator.isDetached()) {
                    rotation.detachLoader(iterator, true);
                    if (isDebugEnabled()) {
                        String message = logPrefix + StringDecoder.decode("") + iterator.getDescription() + StringDecoder.decode("")
                                + iterator.priority + StringDecoder.decode("");
                    }
                }
                iterator = next;
            }
        }
        return firstReady != null;
    }

    /**
     * Both bounds are inclusive: start 2 and end 4 starts items with priority 2, 3 or 4. If start
     * is greater than end, nothing is fetched. Claimed items and items whose channel does not
     * match the loader are skipped.
     */
    public void fetchLoaders(int start, int end) {
        for (AdLoadItem item : items) {
            AdLoader loader = item.loader;
            int priority = item.priority;

            if (priority < start || priority > end) continue;

            if (item.claimed.get()) {
                if (isDebugEnabled()) {
                    String tag = buildLoaderTag(loader);
                    String message = logPrefix + StringDecoder.decode("") + loader.getDescription() + StringDecoder.decode("")
                            + item.priority + StringDecoder.decode("") + tag + StringDecoder.decode("");
                }
                continue;
            }

            AdChannel channel = resolveChannel(loader);
            if (!channel.matches(loader)) {
                String message = logPrefix + StringDecoder.decode("") + loader.getDescription() + StringDecoder.decode("")
                        + item.priority + StringDecoder.decode("") + channel.getChannelName() + StringDecoder.decode("");
                continue;
            }

            // The fetch is issued before the item is claimed and its timeout is armed, so each
            // started loader gets exactly one timeout from this path.
            rotation.getAdHandler().fetch(rotation.slotId);
            item.claimed.set(true);
            scheduleTimeout(loader);
            String message = logPrefix + StringDecoder.decode("") + loader.getDescription() + StringDecoder.decode("")
                    + item.priority + StringDecoder.decode("") + channel.getChannelName() + StringDecoder.decode("");
        }
    }

    public void startFetch(final String reason, final int specifiedTail) {
        // Only the caller that flips fetching from false to true schedules a load; any concurrent
        // caller falls through to the pending branch.
        if (fetching.compareAndSet(false, true)) {
            if (SdkInitializer.isDebugMode() && !TextUtils.isEmpty(reason)) {
                String deltaTag = specifiedTail > 0 ? StringDecoder.decode("") + specifiedTail + StringDecoder.decode("") : StringDecoder.decode("");
                String message = logPrefix + StringDecoder.decode("") + reason + StringDecoder.decode("") + deltaTag;
            }
            // loadInternal runs later on the executor, and fetching stays true until it finishes.
            MainThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    loadInternal(reason, specifiedTail);
                }
            });
        } else {
            if (SdkInitializer.isDebugMode() && !TextUtils.isEmpty(reason)) {
                String deltaTag = specifiedTail > 0 ? StringDecoder.decode("") + specifiedTail + StringDecoder.decode("") : StringDecoder.decode("");
                String message = logPrefix + StringDecoder.decode("") + reason
                        + StringDecoder.decode("") + deltaTag;
            }
            // Remembers that a request was made during a running load; loadInternal replays it
            // once after clearing fetching.
            pending.set(true);
        }
    }

    private void loadInternal(String reason, int specifiedTail) {
        try {
            if (done.get()) {
                if (SdkInitializer.isDebugMode()) {
                    String tagReason = StringDecoder.decode("") + reason + StringDecoder.decode("") + StringDecoder.decode(specifiedTail > 0 ? "" : "");
                    String message = logPrefix + tagReason + StringDecoder.decode("");
                }
                return;
            }

            // A null range means no item is left to fetch within the allowed window.
            int[] range = computeRange();
            if (range == null) return;

            int head = range[0];
            int tail = range[1];
            fetchLoaders(head, tail);
            String message = logPrefix + StringDecoder.decode("") + reason + StringDecoder.decode("");
        } finally {
            // Runs on every exit, including the early return when done and the null-range return,
            // so fetching can never stay stuck true.
            fetching.compareAndSet(true, false);
        }
        // replay a fetch request that arrived while this one was running
        if (pending.compareAndSet(true, false)) {
            // The replay goes through the handler with a tail of -1 and a null reason, so it takes
            // the same released-rotation check as other fetch messages.
            if (!done.get()) {
                String pendingMsg = logPrefix + StringDecoder.decode("");
                handler.obtainMessage(MSG_FETCH_IF_NEEDED, -1, 0, null).sendToTarget();
            }
        }
    }

    /**
     * Returns the priority, not the list position, of the first item whose loader succeeded from a
     * fresh (non-cache) load, or -1 when there is none.
     */
    public final int findReadyIndex() {
        for (AdLoadItem item : items) {
            AdLoader loader = item.loader;
            if (loader.finished && loader.succeeded && !loader.isFromCache()) {
                String message = logPrefix + StringDecoder.decode("") + item.loader.getSourceName()
                        + StringDecoder.decode("") + item.priority + StringDecoder.decode("");
                return item.priority;
            }
        }
        return -1;
    }

    /**
     * Returns the first item that is unclaimed or still loading. Those checks come before the
     * priority test, so the break only happens at a claimed, finished item whose priority exceeds
     * readyIndex. Example: with readyIndex 3 and items [1 finished, 4 unclaimed], the priority-4
     * item is still returned.
     */
    public AdLoadItem pickReady(int readyIndex) {
        for (AdLoadItem item : items) {
            if (!item.claimed.get()) return item;
            AdLoader loader = item.loader;
            if (!loader.finished) return item;
            if (readyIndex > 0 && item.priority > readyIndex) {
                String message = logPrefix + StringDecoder.decode("");
                break;
            }
        }
        return null;
    }

    @WorkerThread
    public int[] computeRange() {
        int[] result = new int[2];
        final int readyIndex = findReadyIndex();
        final AdLoadItem target = pickReady(readyIndex);

        if (target == null) {
            if (SdkInitializer.isDebugMode()) {
                int printIndex = readyIndex;
                if (readyIndex == -1) {
                    printIndex = items.get(items.size() - 1).priority;
                }
                String indexTag = readyIndex > 0 ? StringDecoder.decode("") + printIndex + StringDecoder.decode("") : StringDecoder.decode("");
                String message = logPrefix + indexTag + StringDecoder.decode("");
            }
            return null;
        }

        if (readyIndex > 0) {
            result[0] = target.priority;
            result[1] = readyIndex;
        } else {
            final int basePriority = target.priority;
            final AdConfig2 cache = AdPositionCache.loadPositionCache();
            // Falls back to a window size of 3 when no position cache is loaded.
            final int delta = cache != null ? cache.count : 3;
            final int deltaEnd = basePriority + delta;
            final int tailPriority = items.get(items.size() - 1).priority;
            final int tail = Math.min(tailPriority, deltaEnd);
            if (SdkInitializer.isDebugMode()) {
                String message = logPrefix + StringDecoder.decode("") + target.loader.getDescription() + StringDecoder.decode("")
                        + target.loader.getSourceName() + StringDecoder.decode("") + basePriority + StringDecoder.decode("")
                        + delta + StringDecoder.decode("") + basePriority + StringDecoder.decode("") + tail + StringDecoder.decode("");
            }
            result[0] = basePriority;
            result[1] = tail;
        }
        return result;
    }

    public final void scheduleTimeout(AdLoader loader) {
        // rotation.retryDelay is the delay in milliseconds, as sendMessageDelayed expects.
        final Handler handler = getHandler();
        handler.sendMessageDelayed(handler.obtainMessage(MSG_RETRY_TIMEOUT, loader),
                rotation.retryDelay);
    }

    public final void cancelTimeout(AdLoader loader) {
        getHandler().removeMessages(MSG_RETRY_TIMEOUT, loader);
    }

    /**
     * Deduplicates by loader id, so a loader reported both by its own callback and by failLoader
     * reaches its channel only once. The message packs the ready-callback flag into arg1 (2 or 1)
     * and the loader's priority into arg2.
     */
    public void enqueueLoader(AdLoader loader, boolean fromReadyCallback) {
        if (isLoaded(loader)) {
            return;
        }

        loadedIds.add(loader.getLoaderId());
        AdChannel channel = resolveChannel(loader);
        channel.onLoaded(loader, fromReadyCallback);
        handler.obtainMessage(MSG_RESOLVE_EMPTY_READY, fromReadyCallback ? 2 : 1, loader.priority,
                loader.getDescription()).sendToTarget();
    }

    public AdChannel resolveChannel(AdLoader loader) {
        return sourceProvider.resolveSource(loader);
    }

    public boolean isLoaded(AdLoader loader) {
        return loadedIds.contains(loader.getLoaderId());
    }

    public static AtomicBoolean getDone(AdLoadQueue queue) {
        return queue.done;
    }

    public static String getSourceTag(AdLoadQueue queue) {
        return queue.sourceTag;
    }

    public static String getLogPrefix(AdLoadQueue queue) {
        return queue.logPrefix;
    }

    public final Handler getHandler() {
        return handler;
    }

    public final void failLoader(AdLoader loader) {
        // Reached from the timeout message. The loader is marked timed out and reported as
        // finished, unless it was already reported. The winner check then runs again before the
        // rotation's fallback handling.
        String message = logPrefix + StringDecoder.decode("") + loader.getDescription() + StringDecoder.decode("");
        loader.markTimeout();

        enqueueLoader(loader, false);
        tryLoadNext(loader);

        String discardMessage = logPrefix + StringDecoder.decode("");
        rotation.handleFallback(loader);
    }

    public void retryIfNeeded() {
        // Schedules a rotation retry only when the rotation's chain check passes.
        if (rotation.checkChain()) {
            String message = logPrefix + StringDecoder.decode("");
            rotation.scheduleRetry();
        }
    }

    public static void retryLoader(AdLoadQueue queue, AdLoader loader) {
        queue.failLoader(loader);
    }
}
