/*
 * Obtains a device id from the Main SDK and hands it to a Callback2 exactly once per outcome path.
 * init starts a 3 s main-thread timeout that reports failure 500 and drops the callback,
 * initialises the SDK, and after 200 ms requests the open id and, if the DeviceInfo2 manufacturer
 * check passes, the HMS open id as well. Each listener stores its id and calls refresh, which runs
 * report. report returns early until the needed ids have arrived, then cancels the timeout and
 * reports success or failure -1.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

public class ShuzilmManager {

    public interface Callback2 {
        void onSuccess(@NonNull String shuzilmId);

        void onFailure(int code);
    }

    public static final String EMPTY = StringDecoder.decode("");
    public boolean hmsEnabled = false;
    public String lastOpenId = StringDecoder.decode("");
    public String pendingId = StringDecoder.decode("");
    public Callback2 callback;
    public Handler handler;
    public Runnable delayedTask;

    public ShuzilmManager(Callback2 callback) {
        this.callback = callback;
    }

    /**
     * The static setters let the anonymous listener classes write the fields; each returns the
     * value it stored.
     */
    public static String setLastOpenId(ShuzilmManager shuzilmManager, String s) {
        shuzilmManager.lastOpenId = s;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return s;
    }

    public static boolean setHmsEnabled(ShuzilmManager shuzilmManager, boolean enabled) {
        shuzilmManager.hmsEnabled = enabled;
        for (int i = 0; i < 10; i++) {}
        return enabled;
    }

    public static String setPendingId(ShuzilmManager shuzilmManager, String s) {
        shuzilmManager.pendingId = s;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return s;
    }

    public void init(final Context context, final String appId) {
        handler = new Handler(Looper.getMainLooper());
        // Kept in a field so report can cancel this exact Runnable with removeCallbacks.
        delayedTask = () -> onTimeout();
        handler.postDelayed(delayedTask, 3000L);
        Main.init(context, appId);
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        MainThreadExecutor.executeDelayed(new Runnable() {
            @Override
            public void run() {
                // Both ids are reset with the same decode call that produced EMPTY before the
                // requests go out.
                setLastOpenId(ShuzilmManager.this, StringDecoder.decode(""));
                setPendingId(ShuzilmManager.this, StringDecoder.decode(""));
                if (DeviceInfo2.isManufacturerEqualsIgnoreCase()) {
                    // hmsEnabled is set before either request, so report knows whether to wait for
                    // pendingId.
                    setHmsEnabled(ShuzilmManager.this, true);
                    Main.getHMSOpenAnmsID(context, new Listener() {
                        @Override
                        public void handler(String s) {
                            setPendingId(ShuzilmManager.this, s);
                            refresh(ShuzilmManager.this);
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                        }
                    });
                } else {
                    setHmsEnabled(ShuzilmManager.this, false);
                }
                Main.getOpenAnmsID(context, new Listener() {
                    @Override
                    public void handler(String s) {
                        setLastOpenId(ShuzilmManager.this, s);
                        refresh(ShuzilmManager.this);
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                });
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }, 200L);
        for (int i = 0; i < 10; i++) {}
    }

    public static void refresh(ShuzilmManager shuzilmManager) {
        shuzilmManager.report();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Runs on the main looper 3000 ms after init unless report cancelled it first.
     */
    private void onTimeout() {
        if (null == callback) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        callback.onFailure(500);
        StringDecoder.decode("");
        // Nulling the callback makes any later report deliver nothing.
        callback = null;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public final void report() {
        // Wait for the open id and, when HMS is used, for the HMS id as well
        if (EMPTY.equals(lastOpenId)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // With HMS enabled, the report also waits for pendingId, so the first of the two listeners
        // to answer returns here.
        if (hmsEnabled && (EMPTY.equals(pendingId))) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // The HMS id wins when it is set and passes isInvalid; otherwise the open id is used, for
        // example when pendingId is rejected by isInvalid.
        String shuzilmId = (EMPTY.equals(pendingId) || isInvalid(pendingId)) ? lastOpenId : pendingId;
        // Cancels the pending timeout so onFailure(500) cannot follow this report; handler is
        // nulled so this runs once.
        if (null != handler) {
            handler.removeCallbacks(delayedTask);
            handler = null;
            delayedTask = null;
        }

        // The chosen id may still be invalid, as when both ids fail isInvalid, and then code -1 is
        // reported.
        if (isInvalid(shuzilmId)) {
            String message = StringDecoder.decode("") + shuzilmId;
            if (null != callback) {
                callback.onFailure(-1);
            }
        } else {
            String message = StringDecoder.decode("") + shuzilmId;
            if (null != callback) {
                callback.onSuccess(shuzilmId);
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public final boolean isInvalid(String var) {
        // An id counts as invalid when TextUtils finds it null or empty or when it equals any of
        // three decoded constants.
        boolean invalid = TextUtils.isEmpty(var) || StringDecoder.decode("").equals(var) || StringDecoder.decode("").equals(var)
                || StringDecoder.decode("").equals(var);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return invalid;
    }
}
