package com.zx.a.core;

import android.content.Context;
import android.text.TextUtils;

import com.zx.sdk.api.Callback;
import com.zx.sdk.api.SAIDCallback;
import com.zx.sdk.api.ZXIDListener;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * The SDK once the user has authorized it (SdkCore.getService): runs the ID module and answers the app's calls.
 * Every method runs on the SDK's serial thread.
 */
public class SdkContext {
    /** Set once the ID module was started. */
    public static final AtomicBoolean enabled = new AtomicBoolean(false);

    public static final class InstanceHolder {
        public static final SdkContext INSTANCE = new SdkContext();
    }

    public final IdChangeDispatcher dispatcher = new IdChangeDispatcher();
    public final IdManager idManager = new IdManager();

    public SdkContext() {
        // the ID module's messages carry the refreshed IDs to the change listeners
        idManager.listener = (type, message) -> dispatcher.onResponse(message);
    }

    public void start() {
        init(ConfigStore.appContext);
    }

    /** Loads the stored state, then refreshes the IDs; once per process. */
    public void init(Context context) {
        if (enabled.getAndSet(true)) {
            return;
        }
        ThreadPoolExecutor serial = ThreadPools.InstanceHolder.instance.serialExecutor;
        idManager.initialized.set(true);
        serial.execute(new InitTask(idManager, context));
        serial.execute(new IdRefreshTask(idManager));
        idManager.started.set(true);
    }

    /** The ID for an app key; refreshes first when none was fetched yet. */
    public void queryId(String key, ZXIDListener listener) throws Throwable {
        if (TextUtils.isEmpty(ConfigStore.deviceKey)) {
            IdManager.syncState(idManager);
        }
        listener.onSuccess(dispatcher.parseResponse(key, ConfigStore.toJson()));
    }

    /** Fetches a URL with the SDK's client. */
    public void request(String url, Callback callback) throws Exception {
        HttpRequest request = new HttpRequest(new HttpRequest.HttpRequestBuilder().setUrl(url));
        HttpResponse response = new ChainCall(HttpUtils.httpClient, request).execute();
        if (response.code == 200) {
            callback.onSuccess(response.body.string());
        } else {
            callback.onFailed(response.code, response.message);
        }
    }

    /** Seals a text with this device's identity, for the app's own server. */
    public void dispatch(String text, Callback callback) throws Exception {
        callback.onSuccess(PayloadBuilder.buildPayload(text));
    }

    /** Asks the SDK's server for the SAID of a user of the app. */
    public void requestSaid(String appId, String appKey, String uid, String appVersion, String ticket,
                            String extra, SAIDCallback callback) throws Exception {
        JSONObject params = new JSONObject();
        params.put("appId", appId);
        params.put("appKey", appKey);
        params.put("uid", uid);
        params.put("appVersion", appVersion);
        params.put("ticket", ticket);
        params.put("extra", extra);
        callback.onSuccess(ApiRequester.fetch(params, "said", appId));
    }
}
