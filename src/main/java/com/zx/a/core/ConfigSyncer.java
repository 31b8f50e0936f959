package com.zx.a.core;

import android.text.TextUtils;

import com.zx.module.annotation.Java2C;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * 配置同步API
 */
public class ConfigSyncer extends BaseApi {
    public static LinkedList<String> pendingEvents = new LinkedList();
    /** 同步成功后写入存储的值 */
    public static String pendingTag;

    /**
     * 同步配置数据
     */
    public static void syncConfig() throws Throwable {
        if (ExpiryChecker.isCacheValid())
            return;

        String url = StringDecoder.decode("");

        HttpRequest.HttpRequestBuilder requestBuilder = new HttpRequest.HttpRequestBuilder();
        HashMap<String, String> headers = HttpUtils.buildParams(getAppId());
        requestBuilder.headers.clear();
        requestBuilder.headers.putAll(headers);

        HttpRequest.HttpRequestBuilder httpRequestBuilder = requestBuilder.setUrl(url);
        httpRequestBuilder.method = StringDecoder.decode("");

        String deviceKey = d();
        ByteSourceFactory requestBody2 = ByteSourceFactory.fromString(
                ContentType.tryParse(StringDecoder.decode("")),
                deviceKey
        );
        httpRequestBuilder.body = requestBody2;
        httpRequestBuilder.tag = StringDecoder.decode("");

        HttpClient httpClient = HttpUtils.httpClient;
        HttpRequest.HttpRequestBuilder builder2 = httpRequestBuilder;
        HttpRequest httpRequest = new HttpRequest(builder2);
        ChainCall call = new ChainCall(httpClient, httpRequest);

        HttpResponse result = call.execute();

        if (result.code != 200) {
            String reason = result.header(StringDecoder.decode(""));
            String desc = result.header(StringDecoder.decode(""));
            throw new RuntimeException(StringDecoder.decode("") + reason + StringDecoder.decode("") + desc);
        }

        StorageManager module = StorageManager.Holder.INSTANCE;
        long currentTimestamp = System.currentTimeMillis();
        if (currentTimestamp != ConfigStore.lastTime) {
            ConfigStore.lastTime = currentTimestamp;
            module.cacheStore.insertValue(8, ConfigStore.lastTime + "", false);
            ZXLog.logVerbose(StringDecoder.decode("") + ConfigStore.lastTime);
        }

        if (!TextUtils.isEmpty(pendingTag)) {
            String tag2 = pendingTag;
            if (!TextUtils.equals(tag2, ConfigStore.lastError)) {
                ConfigStore.lastError = tag2;
                module.cacheStore.insertValue(28, tag2, true);
                ZXLog.logVerbose(StringDecoder.decode("") + ConfigStore.lastError);
            }
            pendingTag = "";
        }

        EventBuffer dispatcher = EventBuffer.InstanceHolder.instance;
        NotifyCallbacksTask notifyCallbacks = new NotifyCallbacksTask(dispatcher);
        try {
            AtomicInteger threadCounter = ThreadPools.threadCounter;
            ThreadPools.InstanceHolder.instance.cacheExecutor.execute(notifyCallbacks);
        } catch (Throwable e) {
            ZXLog.logWarn(e);
        }

        String responseStr = result.body.string();
        JSONObject responseJson = new JSONObject(responseStr);
        int mode = responseJson.getInt(StringDecoder.decode(""));
        module = StorageManager.Holder.INSTANCE;
        module.cacheStore.setMode(mode);
        String responseData = responseJson.getString(StringDecoder.decode(""));
        byte[] encryptedData = android.util.Base64.decode(responseData, android.util.Base64.NO_WRAP);
        String jsonResponse = CryptoUtils.decryptGcm(encryptedData, secretKey, StringDecoder.decode(""));
        JSONObject responseJsonObject = new JSONObject(jsonResponse);
        String responseCid = responseJsonObject.getString(StringDecoder.decode(""));
        if (!TextUtils.equals(responseCid, ConfigStore.deviceKey)) {
            ConfigStore.deviceKey = responseCid;
            module.cacheStore.insertValue(1, ConfigStore.deviceKey, true);
            ZXLog.logVerbose(StringDecoder.decode("") + ConfigStore.deviceKey);
        }
        JSONObject configData = responseJsonObject.optJSONObject(StringDecoder.decode(""));
        JSONObject field_data = responseJsonObject.optJSONObject(StringDecoder.decode(""));
        if (field_data == null) {
            field_data = new JSONObject();
        }
        if (!TextUtils.isEmpty(ConfigStore.appVersion) && configData != null) {
            field_data.put(ConfigStore.appVersion, configData);
        }
        JSONObject replica = new JSONObject();
        JSONArray appsArray = responseJsonObject.optJSONArray(StringDecoder.decode(""));
        replica.put(StringDecoder.decode(""), appsArray);
        replica.put(StringDecoder.decode(""), field_data);
        if (responseJsonObject.has(StringDecoder.decode(""))) {
            Object permsData = DeviceInfo.cache.get(StringDecoder.decode(""));
            replica.put(StringDecoder.decode(""), permsData);
        } else {
            replica.put(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        JSONObject fetchJSON = new JSONObject();
        if (responseJsonObject.has(StringDecoder.decode(""))) {
            String fetchVal = responseJsonObject.getString(StringDecoder.decode(""));
            fetchJSON.put(StringDecoder.decode(""), fetchVal);
        }
        ConfigStore.extraKey = fetchJSON.toString();
        module.cacheStore.insertValue(30, ConfigStore.extraKey, true);
        ZXLog.logVerbose(StringDecoder.decode("") + ConfigStore.extraKey);
        String replicaJson = replica.toString();
        if (!TextUtils.isEmpty(replicaJson)) {
            ConfigStore.userKey = replicaJson;
            module.cacheStore.insertValue(16, replicaJson, true);
            ZXLog.logVerbose(StringDecoder.decode("") + replica);
        }
        JSONArray tasksArray = responseJson.optJSONArray(StringDecoder.decode(""));
        String pendingUserKey = ConfigStore.pendingData;
        if (!TextUtils.isEmpty(pendingUserKey) && !TextUtils.equals(pendingUserKey, ConfigStore.userKey)) {
            ConfigStore.userKey = pendingUserKey;
            module.cacheStore.insertValue(13, pendingUserKey, true);
        }
        JSONArray settings2 = responseJsonObject.optJSONArray(StringDecoder.decode(""));
        try {
            JSONArray savedArray = new JSONArray();
            if (settings2 != null && settings2.length() > 0) {
                for (int st = 0; st < settings2.length(); st++) {
                    String saved = settings2.getString(st);
                    byte[] savedBytes2 = android.util.Base64.decode(saved, android.util.Base64.NO_WRAP);
                    String decryptedSetting = CryptoUtils.decryptGcm(savedBytes2, secretKey, StringDecoder.decode(""));
                    savedArray.put(decryptedSetting);
                }
            }
            module = StorageManager.Holder.INSTANCE;
            module.cacheStore.insertValue(25, savedArray.toString(), true);
        } catch (Throwable th) {
        }
        try {
            if (tasksArray == null || tasksArray.length() == 0) {
                return;
            }
            for (int i = 0; i < tasksArray.length(); i++) {
                int taskNum = tasksArray.getInt(i);
                switch (taskNum) {
                    case 1:
                        ZXLog.logVerbose(StringDecoder.decode(""));
                        AtomicInteger threadCounter = ThreadPools.threadCounter;
                        ThreadPools.InstanceHolder.instance.serialExecutor.execute(new ServerCommand1Task());
                        break;
                    case 2:
                        StorageManager module3 = StorageManager.Holder.INSTANCE;
                        module3.cacheStore.setMode(0);
                        break;
                    case 3:
                        AtomicInteger threadCounter3 = ThreadPools.threadCounter;
                        ThreadPools.InstanceHolder.instance.serialExecutor.execute(new ServerCommand3Task());
                        break;
                    case 4:
                        AtomicInteger threadCounter5 = ThreadPools.threadCounter;
                        ThreadPools.InstanceHolder.instance.serialExecutor.execute(new ServerCommand4Task());
                        break;
                    case 5:
                        AtomicInteger threadCounter2 = ThreadPools.threadCounter;
                        ThreadPools.InstanceHolder.instance.serialExecutor.execute(new ConfigFetchTask());
                        break;
                }
            }
        } catch (Throwable e) {
            ZXLog.logWarn(e);
        }
    }

    @Java2C.Method2C
    private static native JSONObject c();

    @Java2C.Method2C
    private static native HashMap<String, String> a(String key);

    @Java2C.Method2C
    private static native HashMap<String, String> a(JSONArray jsonArray) throws JSONException;

    @Java2C.Method2C
    private static native HashMap<String, String> a(JSONArray jsonArray, JSONObject extra) throws JSONException;

    @Java2C.Method2C
    private static native JSONObject a(JSONArray array, HashMap<String, String> map, JSONObject json);

    @Java2C.Method2C
    private static native void a(HashMap<String, String> map, String key, JSONObject json, HashMap<String, String> target, boolean filter) throws JSONException;

    @Java2C.Method2C
    private static native JSONObject e();

    @Java2C.Method2C
    private static native String f();

    @Java2C.Method2C
    private static native void a(JSONObject json) throws Throwable;

    @Java2C.Method2C
    private static native void a(JSONObject json, HashMap<String, String> map, String key, String value) throws JSONException;

    @Java2C.Method2C
    private static native HashMap<String, String> b() throws JSONException;

    @Java2C.Method2C
    private static native JSONObject b(JSONArray array, HashMap<String, String> map, JSONObject json);

    @Java2C.Method2C
    private static native JSONObject g();

    @Java2C.Method2C
    private static native JSONObject c(JSONArray array, HashMap<String, String> map, JSONObject json);

    @Java2C.Method2C
    private static native String a(String text, String key, JSONObject json);

    @Java2C.Method2C
    private static native String d() throws Throwable;

    @Java2C.Method2C
    private static native String a(String plainText, JSONObject requestParams);
}
