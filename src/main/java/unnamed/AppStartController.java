/*
 * Tracks stats listeners and runs a one-minute countdown timer based on the cached ad
 * configuration. Listeners registered before start() are queued in observers and replayed by
 * flushObservers. After start(), registerListener adds them straight to listeners when
 * enableStatus is 1 and posts a StartEvent(true). The instance receives start and stop events on
 * the main thread, where it starts or cancels countDownTimer. Foreground and background changes
 * from ProcessLifecycleObserver also start or cancel it, unless reviewStatus is 1. accept marks
 * each ad entry handled, hands its position id, profit and app key to every listener, then reports
 * it.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.xiang.yun.major.adcore.ad.lifecycle.MonitorObserver;
import com.xiang.yun.major.adcore.core.managers.ProcessLifecycleObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppStartController implements AppStateListener, DataListener {

    /**
     * Live listeners that receive onStats; when removeListener empties the list, a stop event is
     * posted.
     */
    public final static List<StatsListener> listeners = new ArrayList<>();

    /**
     * Set only by start(); until then registrations are queued instead of added.
     */
    public static volatile boolean initialized = false;
    /**
     * Set by the first registration after start() and never reset here; together with initialized
     * it gates timer starts in checkStartEvent.
     */
    public static volatile boolean running = false;

    /**
     * Registrations made before start(); replayed and cleared by flushObservers.
     */
    public static List<ObserverEntry> observers = new ArrayList<>();

    public static final class ObserverEntry {
        /**
         * True once removeObserver has matched this entry, so flushObservers skips it.
         */
        public boolean registered;
        public LifecycleOwner owner;
        public StatsListener listener;

        public ObserverEntry(LifecycleOwner o, StatsListener l) {
            owner = o;
            listener = l;
        }

        public final void clear() {
            owner = null;
            listener = null;
        }
    }

    public final MainHandler handler = new MainHandler(this);

    /**
     * Before start() the pair is only queued. After it, the listener goes live only if the config
     * is enabled, and otherwise it is dropped rather than queued.
     */
    public static void registerListener(@Nullable LifecycleOwner owner, @NonNull StatsListener listener) {
        if (!initialized) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            addObserver2(owner, listener);
            return;
        }
        running = true;
        if (!isAvailable()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }
        listeners.add(listener);
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + listener;
        if (owner != null) {
            // The owner's lifecycle gets an observer built for this listener.
            owner.getLifecycle().addObserver(MonitorObserver.forListener(listener));
        } else {
            StringDecoder.decode("");
            String detachedMessage = StringDecoder.decode("") + listener;
        }
        // Each successful registration posts a start event, which reaches checkStartEvent and
        // starts the timer.
        postStartEvent(true);
    }

    public static void notifyListeners(int positionId, double profit, long appKey) {
        if (listeners.size() == 0) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }
        // Each listener gets its own task on the main thread, so onStats runs there whatever
        // thread called this.
        for (StatsListener listener : listeners) {
            MainThreadExecutor.execute(() -> listener.onStats(positionId, profit, appKey));
        }
    }

    public static void addObserver2(@Nullable LifecycleOwner owner, @NonNull StatsListener listener) {
        // Locks the class, the same monitor removeObserver uses, so adds and removals of pending
        // entries don't interleave.
        synchronized (AppStartController.class) {
            observers.add(new ObserverEntry(owner, listener));
        }
        if (owner != null) {
            owner.getLifecycle().addObserver(MonitorObserver.forPendingListener(owner, listener));
        }
    }

    // Marks a pending entry as done so it is skipped when the pending entries are flushed
    public static synchronized void removeObserver(@Nullable LifecycleOwner owner, @NonNull StatsListener listener) {
        for (ObserverEntry o : observers) {
            // Matches by reference on both owner and listener; only the first match is marked.
            if (o.owner == owner && o.listener == listener) {
                o.registered = true;
                o.clear();
                break;
            }
        }
    }

    public static void removeListener(@NonNull StatsListener listener) {
        listeners.remove(listener);
        if (listeners.size() == 0) {
            postStartEvent(false);
        }
    }

    public static void postStartEvent(boolean start) {
        EventBusHelper.getInstance().post(new StartEvent(start));
    }

    @Override
    public void onAppStateChanged(boolean foreground) {
        // The cache is reread on every state change, so config updates take effect on the next
        // switch.
        AdConfigResponse adConfig = AdPositionCache.loadPositionCache();
        boolean 审核中 = adConfig != null && adConfig.data != null &&
                adConfig.data.reviewStatus == 1;
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + foreground +
                StringDecoder.decode("") + 审核中;
        if (审核中) {
            return;
        }
        if (foreground) {
            tryStart();
        } else {
            stopTimer();
        }
    }

    public static boolean isAvailable() {
        AdConfigResponse adConfig = AdPositionCache.loadPositionCache();
        return adConfig != null && adConfig.data != null && adConfig.data.enableStatus == 1;
    }

    /**
     * Runs 60000 ms in 1000 ms ticks; onFinish moves to the main thread before calling
     * handler.onTimeout.
     */
    public final TickTimer countDownTimer = new TickTimer(60000L, 1000L) {
        @Override
        public void onFinish(int progress) {
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + (progress == Integer.MAX_VALUE ? StringDecoder.decode("") : progress) +
                    StringDecoder.decode("") + Thread.currentThread().getName();
            MainThreadExecutor.execute(handler::onTimeout);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + millisUntilFinished / 1000 + StringDecoder.decode("");
        }
    };

    //接受到开始事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkStartEvent(StartEvent event) {
        if (event.isStart()) {
            // A start event only starts the timer when both flags are set; a start before start()
            // is ignored, not deferred.
            if (initialized && running) {
                countDownTimer.start();
                return;
            }

            if (!initialized) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                return;
            }

            StringDecoder.decode("");
            StringDecoder.decode("");
        } else {
            // Stop events, such as the one removeListener posts when the last listener leaves,
            // cancel the timer.
            stopTimer();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    public void tryStart() {
        if (isAvailable()) {
            startIfAvailable();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    public final synchronized void flushObservers() {
        // Because initialized is already true here, each replayed registerListener call takes the
        // live path instead of requeueing. For example, with three queued entries of which one was
        // removed, two listeners get registered and the queue is emptied.
        if (observers.size() == 0) {
            return;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        //自动注册没执行的生效
        for (ObserverEntry o : observers) {
            if (!o.registered) {
                registerListener(o.owner, o.listener);
            }
        }
        observers.clear();
    }

    //初始化
    public void start() {
        // Must be set before flushObservers, or the replayed registrations would be queued again.
        initialized = true;
        ProcessLifecycleObserver.getInstance().addListener(this);
        EventBusHelper.getInstance().register(this);
        flushObservers();
    }

    public void stop() {
        ProcessLifecycleObserver.getInstance().removeListener(this);
        EventBusHelper.getInstance().unregister(this);
    }

    public void startIfAvailable() {
        if (isAvailable()) {
            // Calls the handler directly rather than through the event bus, so the timer check
            // runs synchronously.
            checkStartEvent(new StartEvent(true));
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    public void stopTimer() {
        countDownTimer.cancel();
    }

    @Override
    public void accept(HashMap<Integer, AdEntry> result) {
        // An empty map sends nothing to listeners and reports nothing.
        if (result.size() == 0) {
            return;
        }
        for (Map.Entry<Integer, AdEntry> entry : result.entrySet()) {
            AdEntry adHolder = entry.getValue();
            // The entry is flagged handled before listeners are told and before the item is
            // reported.
            adHolder.setHandled(true);
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + adHolder.adInfo.getPositionId() +
                    StringDecoder.decode("") + adHolder.adInfo.getSourceId() +
                    StringDecoder.decode("") + adHolder.adInfo.getProfit();
            notifyListeners(adHolder.adInfo.getPositionId(),
                    adHolder.adInfo.getProfit(),
                    adHolder.getAppKey());
            //上报
            AdStatsReporter.reportAdItem(adHolder.adInfo.getStatisticsAdBean());
        }
    }
}
