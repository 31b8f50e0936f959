/*
 * Bootstraps the SDK in the app's main process by gating on the process name, keeping a status
 * broadcast receiver registered only while the app is in the foreground, caching the device IP in
 * a PermissionRecordStore, and sending reports through ReportClient and SdkInitializer.
 * initAfterConsent is the entry point: it wraps the config listener so each IP result flows into
 * requestIpUpdate and then fetchRemoteConfig, which performs a blocking HTTP request and passes
 * the parsed code and message to the callback and a report. The static fields enabled and
 * cachedIds are shared state read by isEnabled and containsId.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import sdk.core.app.receiver.StatusReceiver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppInitializer {

    /**
     * Fallback id list that containsId consults only when the persisted JSON array is missing or
     * empty; null is tolerated.
     */
    public static String[] cachedIds;
    /**
     * Starts true, so isEnabled reports true before initAfterConsent runs; initAfterConsent clears
     * it when consent is refused and sets it again when consent is given.
     */
    public static boolean enabled = true;

    public static void init(Application application) {
        // Any process whose name differs from the package name skips all receiver registration, IP
        // caching and reporting.
        if (!application.getPackageName().equals(ProcessUtils.getCurrentProcessName())) {
            return;
        }
        PermissionRecordStore store = new PermissionRecordStore(application, StringDecoder.decode(""));
        store.putBoolean(StringDecoder.decode(""), false);
        StatusReceiver statusReceiver = new StatusReceiver(application);
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));
        // The receiver is registered through its own context field, and both listener callbacks
        // below use that same field.
        statusReceiver.context.registerReceiver(statusReceiver, filter);
        // Unregisters on background and re-registers on foreground; Android throws if an
        // unregistered receiver is unregistered, so each catch keeps a failed switch from crashing
        // the callback.
        AppUtils.registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener() {
            @Override
            public void onBackground(Activity activity) {
                try {
                    StatusReceiver receiver = statusReceiver;
                    receiver.context.unregisterReceiver(receiver);
                } catch (Exception exception) {
                    String logMsg = StringDecoder.decode("") + exception.getLocalizedMessage();
                    StringDecoder.decode("");
                }
            }

            @Override
            public void onForeground(Activity activity) {
                try {
                    StatusReceiver receiver = statusReceiver;
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(StringDecoder.decode(""));
                    receiver.context.registerReceiver(receiver, filter);
                } catch (Exception exception) {
                    String logMsg = StringDecoder.decode("") + exception.getLocalizedMessage();
                    StringDecoder.decode("");
                }
            }
        });
        MainThreadExecutor.execute(() -> {
            NetworkUtils.getIPAddressAsync(true, ip -> {
                String oldIp = store.getString(StringDecoder.decode(""));
                boolean updated = false;
                if (!TextUtils.isEmpty(ip) && (TextUtils.isEmpty(oldIp) || !oldIp.equals(ip))) {
                    store.putString(StringDecoder.decode(""), ip);
                    updated = true;
                }
                String logMsg = StringDecoder.decode("") + updated;
                StringDecoder.decode("");
                ReportClient reportClient = new ReportClient(application);
                reportClient.report(true, null, updated, null, false, false, null, null);
            });
            store.putBoolean(StringDecoder.decode(""), false);
            // Reads a flag and, when it is false, sets it to true before reporting, so later runs
            // that read it as true skip the one-off report and the forced state report.
            ThreadUtils2.execute(() -> {
                boolean reported = store.getBoolean(StringDecoder.decode(""), false);
                if (!reported) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    store.putBoolean(StringDecoder.decode(""), true);
                    ReportClient reportClient = new ReportClient(application);
                    reportClient.report(false, null, false, null, true, false, null, null);
                    reportState(application, true);
                }

            });
            // The full, non-forced state report is sent on every init in the main process.
            reportState(application, false);
        });
    }

    /**
     * Runs synchronously on the calling thread; requestIpUpdate invokes it on a background
     * executor. An empty ipInfo returns before any risk query or network access.
     */
    public static void fetchRemoteConfig(String ipInfo, Context context, InitCallback callback) {
        if (TextUtils.isEmpty(ipInfo)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }
        new SceneAdManager(context).queryUserRiskInfo(true);
        String urlStr = StringDecoder.decode("");
        try {
            // The decoded pattern receives ipInfo as its first argument and the package name as
            // its second.
            String fullUrl = String.format(urlStr, ipInfo, context.getPackageName());
            URL url = new URL(fullUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(StringDecoder.decode(""));
            connection.setRequestProperty(StringDecoder.decode(""), StringDecoder.decode(""));
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.connect();

            int code = connection.getResponseCode();
            // Any status other than 200 ends here without reading the body, invoking the callback
            // or sending a report.
            if (code != 200) {
                return;
            }
            StringBuilder response = new StringBuilder();
            // The lines are joined without separators, and the finally block disconnects even if
            // reading fails.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
            } finally {
                connection.disconnect();
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
            JSONObject json = new JSONObject(response.toString());
            // A missing or non-numeric code becomes -1; the callback still receives success true
            // with that -1 before the negative check below stops the report.
            int configCode = json.optInt(StringDecoder.decode(""), -1);
            String message = json.optString(StringDecoder.decode(""), "");
            if (callback != null) {
                callback.onResult(true, configCode, message);
            }
            if (configCode < 0) {
                return;
            }
            JSONObject reportData = new JSONObject();
            reportData.put(StringDecoder.decode(""), configCode);
            if (!TextUtils.isEmpty(message)) {
                reportData.put(StringDecoder.decode(""), message);
            }
            StringDecoder.decode("");
            String logMsg = StringDecoder.decode("") + reportData;
            ReportClient reportClient = new ReportClient(context);
            reportClient.report(false, reportData.toString(), false, null, false, false, null, null);
        } catch (IOException | JSONException e) {
            // IO and JSON failures are only printed, so the callback is not invoked for them.
            e.printStackTrace();
        }
    }

    /**
     * Returns at once outside the main process. Otherwise it installs the listener wrapper before
     * SdkInitializer.initAfterPrivacy, so results produced during that initialisation already pass
     * through the wrapper.
     */
    public static void initAfterConsent(Application application, AdConfig config, ConsentChecker consentChecker, InitCallback callback) {
        String currentProcess = AppUtils2.getProcessName(application);
        String packageName = application.getPackageName();
        if (!TextUtils.equals(currentProcess, packageName)) {
            return;
        }
        ResultCallback8 wrappedListener = new ResultCallback8(config.getListener()) {
            @Override
            public void onResult(boolean success, String ipAddress) {
                String logMsg = StringDecoder.decode("") + success + StringDecoder.decode("") + ipAddress;
                StringDecoder.decode("");
                // A null checker counts as consent; the original listener is still notified even
                // when the IP update is skipped.
                if (consentChecker == null || consentChecker.isConsented()) {
                    requestIpUpdate(application, success, ipAddress, callback);
                }
                super.onResult(success, ipAddress);
            }
        };
        config.setListener(wrappedListener);
        SdkInitializer.initAfterPrivacy(application, config);

        String cachedToken = SPUtils.getInstance().getString(StringDecoder.decode(""));
        // A token from the default SPUtils store is restored only when caching is enabled and the
        // token is non-empty.
        if (config.isCacheEnabled() && !TextUtils.isEmpty(cachedToken)) {
            SdkInitializer.putToken(cachedToken);
        }
        // Refused consent only clears the flag and skips init and logging; the SDK initialisation
        // above has already run.
        if (consentChecker != null && !consentChecker.isConsented()) {
            enabled = false;
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else {
            enabled = true;
            init(application);
            String defaultSecret = config.getDefaultSecret();
            String defaultChannel = config.getDefaultChannel();
            Holder.instance.log(defaultSecret, defaultChannel);
        }
    }

    /**
     * Fails fast only when a callback exists. With a null callback, a failed or empty result still
     * schedules fetchRemoteConfig; with an empty ipAddress that call then returns before any
     * request.
     */
    public static void requestIpUpdate(Context context, boolean success, String ipAddress, InitCallback callback) {
        if (callback != null && (!success || TextUtils.isEmpty(ipAddress))) {
            callback.onResult(false, -1, null);
            SceneAdManager adManager = new SceneAdManager(context);
            adManager.queryUserRiskInfo(true);
        } else {
            MainThreadExecutor.executeInBackground(() -> AppInitializer.fetchRemoteConfig(ipAddress, context, callback));
        }
    }

    public static String getNowTime() {
        // Uses the default locale and time zone; the formatted time is returned after a decoded
        // prefix.
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(""));
        Date date = new Date(System.currentTimeMillis());
        String formatted = formatter.format(date);
        return StringDecoder.decode("") + formatted;
    }

    public static String getSdkTag() {
        return StringDecoder.decode("");
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Opens a new store over the decoded name on every call and returns whatever string it holds
     * under the decoded key.
     */
    public static String loadCachedValue(Context context) {
        PermissionRecordStore store = new PermissionRecordStore(context, StringDecoder.decode(""));
        return store.getString(StringDecoder.decode(""));
    }

    /**
     * The persisted JSON array takes priority, and cachedIds is used only when that array is
     * absent or empty. Empty ids never match, and any parse failure yields false.
     */
    public static boolean containsId(String targetId) {
        Context context = SdkInitializer.getAppContext();
        PermissionRecordStore store = new PermissionRecordStore(context, StringDecoder.decode(""));
        String cacheJson = store.getString(StringDecoder.decode(""));

        String targetLog = StringDecoder.decode("") + targetId;
        StringDecoder.decode("");
        String jsonLog = StringDecoder.decode("") + cacheJson;
        StringDecoder.decode("");
        StringDecoder.decode("");
        String cachedArray = StringDecoder.decode("") + (cachedIds != null ? Arrays.toString(cachedIds) : null);
        cachedArray.toString();

        try {
            if (!TextUtils.isEmpty(cacheJson)) {
                JSONArray jsonArray = new JSONArray(cacheJson);
                // A non-empty array decides on its own: if no entry matches, the method returns
                // false without consulting cachedIds.
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String id = obj.optString(StringDecoder.decode(""));
                        if (!TextUtils.isEmpty(id) && id.equals(targetId)) {
                            return true;
                        }
                    }
                    return false;
                }
                // An empty cached array falls back to the static id list
                if (cachedIds != null && cachedIds.length > 0) {
                    for (String cachedId : cachedIds) {
                        if (!TextUtils.isEmpty(cachedId) && cachedId.equals(targetId)) {
                            return true;
                        }
                    }
                }
            } else if (cachedIds != null && cachedIds.length > 0) {
                for (String cachedId : cachedIds) {
                    if (!TextUtils.isEmpty(cachedId) && cachedId.equals(targetId)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * With forceSync true, only one boolean is sent. Otherwise it reports SIM readiness, whether
     * developer options are on, and the SDK tag. Only JSONException is caught, so failures from
     * reportEvent propagate to the caller.
     */
    public static void reportState(Context context, boolean forceSync) {
        try {
            JSONObject data = new JSONObject();
            if (forceSync) {
                data.put(StringDecoder.decode(""), true);
            } else {
                data.put(StringDecoder.decode(""), DeviceInfo2.isSimReady());
                data.put(StringDecoder.decode(""), DeviceInfo2.isDeveloperOptionEnabled(context));
                data.put(StringDecoder.decode(""), getSdkTag());
            }

            SdkInitializer.reportEvent(data);
            StringDecoder.decode("");
            String logMsg = StringDecoder.decode("") + data;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
