/*
 * Keeps one process-wide instance that obtains a device identifier, saves it in a
 * PermissionRecordStore and reports how the first attempt went. getOaid either serves the stored
 * value at once or starts a first request, timed from startTimeMillis. requestOaid uses
 * ShuzilmManager when the settings carry a slot id, and otherwise MiitHelper unless the
 * manufacturer matches one of two names. First-attempt results go through reportResult and then
 * deliver or state 4, while retry results only update the cache and store. The sent and retryLater
 * flags persist in the store.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.xiang.yun.common.base.utils.MiitHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class OaidManager
{
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile OaidManager instance;

    public PermissionRecordStore helper;

    /**
     * Loaded from the store at construction. A non-empty value lets getOaid answer without a new
     * request.
     */
    public String oaid;

    /**
     * Once true, reportResult no longer posts. It is persisted through helper.
     */
    public boolean sent;
    /**
     * Set after a posted report with code 0x1F4 while the network is connected. getOaid then posts
     * state 4 and starts a background fetch.
     */
    public boolean retryLater;

    /**
     * Never reset, so fetchOaidOnce starts at most one background request per instance.
     */
    public boolean fetching = false;

    /**
     * Static, with -1 meaning no first request is in flight. getOaid starts one only in that
     * state, and reportResult sets it back to -1.
     */
    public static long startTimeMillis = -1;

    /**
     * The store is built with the context from the first call. Later contexts are ignored.
     */
    public static OaidManager getInstance(Context context)
    {
        if (instance == null) {
            synchronized (OaidManager.class) {
                if (instance == null) {
                    instance = new OaidManager(context);
                }
            }
        }
        return instance;
    }

    public OaidManager(Context context)
    {
        helper = new PermissionRecordStore(context,
                                           StringDecoder.decode(""));
        oaid = helper.getString(StringDecoder.decode(""));

        sent = helper.getBoolean(StringDecoder.decode(""), false);
        retryLater = helper.getBoolean(StringDecoder.decode(""), false);
    }

    /**
     * With retry true, results update the cache, field and store but are neither reported nor
     * delivered, and onDone never runs.
     */
    public final void requestOaid(Context context, boolean retry, Runnable onDone)
    {
        AdConfig adConfig = SdkInitializer.getAppSettings();
        // isBlocked returns false, so this branch depends only on settings being present with a
        // non-empty slot id.
        if (!isBlocked() && adConfig != null && !TextUtils.isEmpty(adConfig.getSlotId())) {
            ShuzilmManager shuzilmManager = new ShuzilmManager(new ShuzilmManager.Callback2()
            {
                @Override
                public void onSuccess(@NonNull String oaid)
                {
                    if (retry) {
                        SdkInitializer.cacheSetting(oaid);
                        OaidManager.this.oaid = oaid;

                        OaidManager.this.helper.putString(StringDecoder.decode(
                                ""), oaid);
                    } else {
                        reportResult(context, 200, oaid);

                        deliver(oaid, onDone);
                    }
                }

                @Override
                public void onFailure(int code)
                {
                    // Retry failures are dropped. First-attempt failures are reported and post
                    // state 4.
                    if (!retry) {
                        reportResult(context, code, "");

                        AppLaunchManager.getInstance().postStateChange(4);
                    }
                }
            });
            shuzilmManager.init(context, adConfig.getSlotId());

            return;
        }

        // A null MANUFACTURER is replaced by a decoded fallback before the comparison.
        String manufacture = Build.MANUFACTURER == null ? StringDecoder.decode("") : Build.MANUFACTURER.trim();
        if (StringDecoder.decode("").equalsIgnoreCase(
                manufacture) || StringDecoder.decode("")
                .equalsIgnoreCase(
                        manufacture)) {
            // Matching devices get no MiitHelper request. A first attempt reports code 1008611
            // instead.
            if (!retry) {
                reportResult(context, 1008611, "");

                AppLaunchManager.getInstance().postStateChange(4);
            }
            return;
        }

        MiitHelper miitHelper = new MiitHelper(new MiitHelper.IdCallback()
        {
            @Override
            public void onSuccess(@NonNull String oaid)
            {
                if (retry) {

                    SdkInitializer.cacheSetting(oaid);
                    OaidManager.this.oaid = oaid;
                    OaidManager.this.helper.putString(StringDecoder.decode(
                            ""), oaid);
                } else {
                    reportResult(context, 200, oaid);

                    deliver(oaid, onDone);
                }
            }

            @Override
            public void onFailure(int code)
            {
                if (!retry) {
                    reportResult(context, code, "");
                    AppLaunchManager.getInstance().postStateChange(4);
                }
            }

        });
        miitHelper.request(context);
    }

    /**
     * The cases are checked in order. A known identifier is delivered at once and refreshed in the
     * background. A set retryLater posts state 4 and fetches. Otherwise a request starts only if
     * none is in flight, and if one is, this call returns without running onDone.
     */
    public void getOaid(Context context, Runnable onDone)
    {
        if (!TextUtils.isEmpty(oaid)) {

            StringDecoder.decode("");
            String msg = StringDecoder.decode("") + oaid;

            deliver(oaid, onDone);

            fetchOaidOnce(context);
        } else if (retryLater) {

            StringDecoder.decode("");

            StringDecoder.decode("");
            AppLaunchManager.getInstance().postStateChange(4);

            fetchOaidOnce(context);
        } else if (startTimeMillis == -1) {
            startTimeMillis = SystemClock.elapsedRealtime();

            requestOaid(context, false, onDone);
        }

    }

    public final boolean isBlocked()
    {
        return false;
    }

    /**
     * The fetching guard keeps repeated getOaid calls from starting duplicate background requests.
     */
    public final void fetchOaidOnce(final Context context)
    {
        if (fetching) {
            return;
        }
        fetching = true;

        requestOaid(context, true, null);
    }

    /**
     * onDone runs after cacheSetting but before the identifier is written to the store and state 3
     * is posted.
     */
    public final void deliver(String oaid, Runnable onDone)
    {
        SdkInitializer.cacheSetting(oaid);

        if (onDone != null) {
            onDone.run();
        }

        helper.putString(StringDecoder.decode(""), oaid);

        AppLaunchManager.getInstance().postStateChange(3);
    }

    public final void reportResult(Context context, int code, String oaid)
    {
        // This is computed before the reset below, so a call with startTimeMillis at -1 yields
        // elapsedRealtime plus 1.
        long elapsed = SystemClock.elapsedRealtime() - startTimeMillis;

        StringDecoder.decode("");
        String msg = StringDecoder.decode("") + elapsed +
                     StringDecoder.decode("") + code +
                     StringDecoder.decode("") + oaid;

        startTimeMillis = -1;

        // startTimeMillis is reset even when the report is skipped here.
        if (this.sent) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), elapsed);
            // Code 200 counts as success and adds the identifier. Any other code adds a reason
            // from the switch, with a default for codes not listed.
            jsonObject.put(StringDecoder.decode(""), code == 200);

            if (code != 200) {
                String reason;
                switch (code) {
                    case 1008611:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008612:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008613:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008615:
                        reason = StringDecoder.decode("");
                        break;
                    case 0x1F4:
                        reason = StringDecoder.decode("");
                        break;
                    default:
                        reason = StringDecoder.decode("");
                        break;
                }
                jsonObject.put(StringDecoder.decode(""), reason);
            } else {
                jsonObject.put(StringDecoder.decode(""), oaid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The post happens even if building the JSON threw, with whatever fields were added before
        // the exception.
        ApiClient2.getInstance().post(StringDecoder.decode(""), jsonObject);

        // The flag is persisted, so a new instance built from the same store will not post again.
        helper.putBoolean(StringDecoder.decode(""), true);
        this.sent = true;

        // Only code 0x1F4 on a connected network sets retryLater.
        if (code == 0x1F4 && DeviceInfo2.isNetworkConnected(context)) {
            this.retryLater = true;
            helper.putBoolean(StringDecoder.decode(""),
                              true);
        }
    }
}
