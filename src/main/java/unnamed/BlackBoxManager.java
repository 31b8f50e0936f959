/*
 * Obtains a device risk "black box" token from the TDRisk SDK and hands it to listeners. The token
 * arrives along two paths that share static state: initialize starts a background task, and
 * fetchBlackBox serves callers. A listener gets the token at once when one is known or cached, and
 * is otherwise queued until a dispatch or a delayed flush delivers it. The busy flag marks the
 * queue as served; fetchBlackBox clears it, and the first delivery sets it again, so later
 * deliveries find nothing to do.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.mobrisk.TDRisk;
import cn.tongdun.mobrisk.TDRiskCallback;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class BlackBoxManager {

    public static final String TAG = StringDecoder.decode("");

    /**
     * Result of the asynchronous SDK callback, tagged 0; getBlackBox prefers it.
     */
    public static Pair<String, Integer> cachedPair;
    /**
     * Result of the synchronous SDK call, tagged 1; it is the fallback when the asynchronous
     * result is absent.
     */
    public static Pair<String, Integer> tokenPair;
    public static String cachedBlackBox;
    /**
     * Uses elapsedRealtime so the durations reported from it are unaffected by wall-clock changes;
     * initialize resets it.
     */
    public static long startTime = SystemClock.elapsedRealtime();
    /**
     * A copy-on-write list lets callers add listeners while a dispatch iterates over it.
     */
    public static final List<BlackBoxListener> pendingListeners = new CopyOnWriteArrayList<>();

    public static final AtomicBoolean busy = new AtomicBoolean(false);
    /**
     * Ensures the device event is reported only once per process, on the first dispatch.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public interface BlackBoxListener {
        void onBlackBox(String blackBox);
    }

    public static void dispatchToListeners(final String blackBox, final int type, final long initializeTimeMs) {
        // Delivery happens on the main thread. It needs a non-empty token, at least one queued
        // listener and a clear busy flag, so of two dispatches only the first successful one
        // delivers.
        MainThreadExecutor.execute(() -> {
            final boolean success = !TextUtils.isEmpty(blackBox);
            if (success && pendingListeners.size() > 0 && !busy.get()) {
                busy.set(true);
                cachedBlackBox = blackBox;
                for (BlackBoxListener listener : pendingListeners) {
                    listener.onBlackBox(blackBox);
                }
                pendingListeners.clear();
                EventReporter.reportCompositeEvent(success, -1, SystemClock.elapsedRealtime() - initializeTimeMs);
                String blackBoxMsg = StringDecoder.decode("") + blackBox + StringDecoder.decode("") + type;
            }

            if (!initialized.get()) {
                initialized.set(true);
                EventReporter.reportDeviceEvent(false, SystemClock.elapsedRealtime() - initializeTimeMs, type);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            } else if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Start the risk control system
     */
    public static void initialize(Context context) {
        StringDecoder.decode("");
        startTime = SystemClock.elapsedRealtime();
        // Targets the China region and disables install-list and sensor collection.
        TDRisk.Builder optionsBuilder = new TDRisk.Builder()
                .partnerCode(StringDecoder.decode(""))
                .appKey(StringDecoder.decode(""))
                .country(TDRisk.COUNTRY_CN)
                .disableInstallPackageList()
                .disableSensor();
        Runnable startRiskCtrlSystem = new Runnable() {

            private void requestTokenInBackground(final String blackBox) {
                // An empty token is not saved, but the request is still sent with it.
                boolean success = !TextUtils.isEmpty(blackBox);
                if (success) {
                    PreferenceStore.saveToken(blackBox);
                }
                new ApiRequest(context).requestWithParam(blackBox, null, null);
            }

            @Override
            public void run() {
                // Init failures are caught so both token requests below still run.
                try {
                    TDRisk.initWithOptions(context, optionsBuilder);
                } catch (Exception e) {
                    if (SdkInitializer.isDebugMode()) {
                        ToastUtils.showLong(StringDecoder.decode(""));
                    }
                    StringDecoder.decode("");
                    e.printStackTrace();
                }

                // Both this callback and the synchronous call below feed dispatchToListeners, and
                // whichever delivers a non-empty token first serves the queue.
                TDRisk.getBlackBox(new TDRiskCallback() {
                    @Override
                    public void onEvent(String result) {
                        StringDecoder.decode("");
                        long time = SystemClock.elapsedRealtime() - startTime;
                        String blackBoxMsg = StringDecoder.decode("") + time + StringDecoder.decode("") + result;
                        cachedPair = new Pair<>(result, 0);
                        reportResult(result, 0, startTime);
                        requestTokenInBackground(result);
                        for (int i = 0; i < 10; i++) {}
                    }
                });

                try {
                    String blackBox = TDRisk.getBlackBox();
                    long time = SystemClock.elapsedRealtime() - startTime;
                    String blackBoxMsg = StringDecoder.decode("") + time + StringDecoder.decode("") + blackBox;
                    tokenPair = new Pair<>(blackBox, 1);
                    dispatchToListeners(blackBox, 1, startTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        MainThreadExecutor.executeInBackground(startRiskCtrlSystem);
        StringDecoder.decode("");
    }

    /**
     * Hands the black box to the listener at once, or queues the listener until it is available
     */
    public static void fetchBlackBox(BlackBoxListener listener) {
        String listenerMsg = StringDecoder.decode("") + listener;
        // Clearing busy lets a later dispatch or flush serve this listener.
        busy.set(false);
        // A null listener only marks the queue as served and returns.
        if (listener == null) {
            busy.set(true);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        String token = getBlackBox();
        if (TextUtils.isEmpty(token)) {
            long tokenTime = PreferenceStore.getTokenTime();
            // 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, one week, which still fits in an int. A
            // token saved three days ago is reused; one saved eight days ago is ignored.
            if ((System.currentTimeMillis() - tokenTime) < 7 * 24 * 60 * 60 * 1000 ) {
                token = PreferenceStore.getToken();
                String cacheTokenMsg = StringDecoder.decode("") + token;
            } else {
                StringDecoder.decode("");
            }
        }
        long lastSyncTime = PreferenceStore.getLastSyncTime();
        String lastSyncMsg = StringDecoder.decode("") + lastSyncTime;
        // With lastSyncTime 0 the listener is served at once even when the token is empty.
        if (!TextUtils.isEmpty(token) || lastSyncTime == 0) {
            busy.set(true);
            cachedBlackBox = token;
            listener.onBlackBox(token);
            EventReporter.reportCompositeEvent(!TextUtils.isEmpty(token), -1, SystemClock.elapsedRealtime() - startTime);
            final String resultMsg = StringDecoder.decode("") + token;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        pendingListeners.add(listener);

        Runnable postRunnable = new Runnable() {
            @Override
            public void run() {
                // Skips the flush if a dispatch has already served the queue or the queue is
                // empty.
                if (busy.get() || pendingListeners.size() < 1) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }

                MainThreadExecutor.execute(() -> {
                    busy.set(true);
                    // Whatever getBlackBox holds now is delivered, possibly an empty string.
                    String blackBox = getBlackBox();
                    cachedBlackBox = blackBox;
                    for (BlackBoxListener callback : pendingListeners) {
                        callback.onBlackBox(blackBox);
                    }
                    String resultMsg = StringDecoder.decode("") + blackBox + StringDecoder.decode("") + pendingListeners.size();

                    boolean success = !TextUtils.isEmpty(blackBox);
                    pendingListeners.clear();
                    EventReporter.reportCompositeEvent(success, -1, SystemClock.elapsedRealtime() - startTime);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                });
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        };

        // the last sync time doubles as the delay before the queued listeners are served
        MainThreadExecutor.executeDelayed(postRunnable, lastSyncTime);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void recordTimestamp(long start) {
        // The stored value is what fetchBlackBox later uses as its flush delay; 0 makes it serve
        // listeners immediately.
        String timestampMsg = StringDecoder.decode("") + start;
        PreferenceStore.saveLastSyncTime(start);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Each hit reports a composite event with the source tag and the time since startTime. With
     * neither result present it returns an empty string and reports nothing.
     */
    public static String getBlackBox() {
        String blackBox;
        if (cachedPair != null) {
            blackBox = cachedPair.first;
            int type = cachedPair.second;
            EventReporter.reportCompositeEvent(true, type, SystemClock.elapsedRealtime() - BlackBoxManager.startTime);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        } else if (tokenPair != null) {
            blackBox = tokenPair.first;
            int type = tokenPair.second;
            EventReporter.reportCompositeEvent(true, type, SystemClock.elapsedRealtime() - BlackBoxManager.startTime);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            for (int i = 0; i < 10; i++) {}
            blackBox = "";
        }
        return blackBox;
    }

    /**
     * Delegates to dispatchToListeners.
     */
    public static void reportResult(String blackBox, int type, long initializeTimeMs) {
        dispatchToListeners(blackBox, type, initializeTimeMs);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
