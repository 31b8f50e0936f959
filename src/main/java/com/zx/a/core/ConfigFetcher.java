/*
 * Sends a request whose headers come from the app id and whose body comes from a native method,
 * then decrypts the reply and persists each changed section. The reply's single field is
 * Base64-decoded and GCM-decrypted with the inherited secretKey into a JSON object. Each section
 * of that object is compared as a string with a ConfigStore field, and only a differing value is
 * written both to that field and to cacheStore under a fixed slot number. An optional channel
 * section has its entries decrypted in place before it is stored, and a completed update marks
 * ConfigStore.isEnabled true.
 */
package com.zx.a.core;

import android.text.TextUtils;
import android.util.Base64;

import com.zx.module.annotation.Java2C;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class ConfigFetcher extends BaseApi {
    @Java2C.Method2C
    private static native String b() throws Exception;
    /**
     * Any status other than 200 throws RuntimeException built from two response headers. JSON,
     * Base64 and decryption failures in the main reply also propagate; only errors inside the
     * channel section are caught and logged.
     */
    public static void fetchConfig() throws Exception {
        HttpRequest.HttpRequestBuilder builder = new HttpRequest.HttpRequestBuilder();
        HashMap<String, String> params = HttpUtils.buildParams(getAppId());
        // The builder's headers are cleared before the parameters are copied in, so only the
        // buildParams entries are sent.
        builder.headers.clear();
        builder.headers.putAll(params);
        builder.setUrl(StringDecoder.decode(""));
        builder.method = StringDecoder.decode("");
        ContentType contentType = ContentType.tryParse(StringDecoder.decode(""));
        ByteSourceFactory byteSource = ByteSourceFactory.fromString(contentType, b());
        builder.body = byteSource;
        builder.tag = StringDecoder.decode("");
        HttpClient client = HttpUtils.httpClient;
        HttpRequest request = new HttpRequest(builder);
        HttpResponse response = new ChainCall(client, request).execute();
        if (response.code != 200) {
            String errorCode = response.header(StringDecoder.decode(""));
            String error = response.header(StringDecoder.decode(""));
            String msg = StringDecoder.decode("") + errorCode + StringDecoder.decode("") + error;
            throw new RuntimeException(msg);
        } else {
            String responseText = response.body.string();
            JSONObject object = new JSONObject(responseText);
            responseText = object.getString(StringDecoder.decode(""));
            byte[] keys = Base64.decode(responseText, Base64.NO_WRAP);
            responseText = CryptoUtils.decryptGcm(keys, secretKey, StringDecoder.decode(""));
            object = new JSONObject(responseText);

            String newMsg = object.getString(StringDecoder.decode(""));
            StorageManager locator = StorageManager.Holder.INSTANCE;
            SecureCacheStore cacheStore = locator.cacheStore;
            // TextUtils.equals treats two nulls as equal and null versus text as different, so the
            // first value received is always persisted.
            if (!TextUtils.equals(newMsg, ConfigStore.lastMessage)) {
                ConfigStore.lastMessage = newMsg;
                // Slot 4 takes the message with a false flag, while the JSON sections below pass
                // true.
                cacheStore.insertValue(4, newMsg, false);
            }

            // getJSONObject throws when a section is missing, so these three sections are
            // required. A missing one aborts the update after the earlier writes have already been
            // made.
            String newUser = object.getJSONObject(StringDecoder.decode("")).toString();
            cacheStore = locator.cacheStore;
            if (!TextUtils.equals(newUser, ConfigStore.userName)) {
                ConfigStore.userName = newUser;
                cacheStore.insertValue(11, newUser, true);
            }

            newUser = object.getJSONObject(StringDecoder.decode("")).toString();
            if (!TextUtils.equals(newUser, ConfigStore.userToken)) {
                ConfigStore.userToken = newUser;
                cacheStore.insertValue(12, newUser, true);
            }

            newUser = object.getJSONObject(StringDecoder.decode("")).toString();
            if (!TextUtils.equals(newUser, ConfigStore.deviceId)) {
                ConfigStore.deviceId = newUser;
                cacheStore.insertValue(15, newUser, true);
            }

            // optJSONObject returns null for a missing key, so the channel, expiry and rules
            // sections are optional and are skipped when absent.
            JSONObject channel = object.optJSONObject(StringDecoder.decode(""));
            if (null != channel) {
                ZXLog.logVerbose(StringDecoder.decode(""));
                try {
                    Charset utf8 = StandardCharsets.UTF_8;
                    SecretKey realKey;
                    JSONArray entries = channel.getJSONArray(StringDecoder.decode(""));
                    int total = 0;
                    // getJSONArray throws on a missing key, which lands in the catch below. An
                    // empty array takes the else branch, and nothing is stored.
                    if (null != entries && entries.length() > 0) {
                        total = entries.length();
                        int flag = channel.getInt(StringDecoder.decode(""));
                        // each entry is decrypted in place according to the mode flag
                        switch (flag) {
                            // Mode 1 decrypts with the same GCM key as the reply. Mode 3 derives
                            // an AES key from keyBytes and the first part of the session id and
                            // uses one fixed IV for every entry. Any other mode keeps the entries
                            // as received.
                            case 1:
                                for (int i = 0; i < total; ++i) {
                                    String tempMsg = entries.getString(i);
                                    byte[] blk = Base64.decode(tempMsg, Base64.NO_WRAP);
                                    String plain = CryptoUtils.decryptGcm(blk, secretKey, StringDecoder.decode(""));
                                    entries.put(i, plain);
                                }
                                break;
                            case 3:
                                byte[] keyTemp = keyBytes;
                                String sessionTemp = ConfigStore.firstPart(ConfigStore.sessionId);
                                // The key is derived once before the loop and reused for every
                                // entry.
                                realKey = CryptoUtils.deriveAesKey(keyTemp, sessionTemp);
                                for (int i = 0; i < total; ++i) {
                                    String tempMsg = entries.getString(i);
                                    byte[] blk = Base64.decode(tempMsg, Base64.NO_WRAP);
                                    byte[] iv = StringDecoder.decode("").getBytes(utf8);
                                    IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
                                    byte[] plain = CryptoUtils.decrypt(StringDecoder.decode(""),
                                            realKey,
                                            ivParameterSpec,
                                            blk);
                                    String plainString = new String(plain, utf8);
                                    entries.put(i, plainString);
                                }
                                break;
                            default:
                                // nothing
                                break;
                        }

                        // The channel JSON is serialized after its array was rewritten, so the
                        // cached copy holds the decrypted entries. A failure partway through the
                        // loop skips this write entirely.
                        cacheStore = locator.cacheStore;
                        String newChannel = channel.toString();
                        if (!TextUtils.equals(newChannel, ConfigStore.channelName)) {
                            ConfigStore.channelName = newChannel;
                            cacheStore.insertValue(21, newChannel, true);
                        }
                    } else {
                        Logger2.logError(StringDecoder.decode(""));
                    }
                } catch (Exception e) {
                    ZXLog.logWarn(e);
                }
            }

            channel = object.optJSONObject(StringDecoder.decode(""));
            if (null != channel) {
                cacheStore = locator.cacheStore;
                String newExpiry = channel.toString();
                if (!TextUtils.equals(newExpiry, ConfigStore.expiryJson)) {
                    ConfigStore.expiryJson = newExpiry;
                    cacheStore.insertValue(22, newExpiry, true);
                }
            }

            channel = object.optJSONObject(StringDecoder.decode(""));
            if (null != channel) {
                cacheStore = locator.cacheStore;
                String newRules = channel.toString();
                // Locking the cache store makes the compare, parseRules and insert one step
                // relative to other code that locks the same object.
                synchronized (cacheStore) {
                    if (!TextUtils.equals(newRules, ConfigStore.rulesJson)) {
                        ConfigStore.rulesJson = newRules;
                        // parseRules runs after rulesJson is assigned and before the write, so it
                        // works on the new text.
                        ConfigStore.parseRules();
                        cacheStore.insertValue(19, ConfigStore.rulesJson, true);
                    }
                }
            }

            // Reached only after the required sections parsed. The flag flips to true and the text
            // "true" is stored in slot 6 only when it was false, so repeated fetches write it
            // once.
            if (!ConfigStore.isEnabled) {
                cacheStore = locator.cacheStore;
                if (true != ConfigStore.isEnabled) {
                    ConfigStore.isEnabled = true;
                    cacheStore.insertValue(6, "" + ConfigStore.isEnabled, false);
                }
            }
        }
    }
}
