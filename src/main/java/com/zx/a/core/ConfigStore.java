/*
 * Keeps the SDK's process-wide state in static fields and restores it from an encrypted id/value
 * table. init stores the application context, loads channel and app id, calls loadFromDatabase,
 * and then makes sure the session id carries the current hash of device brand and model. It
 * finally initialises the HTTP client. loadFromDatabase first calls ensureKeys, so the IV and
 * secret key exist before any value is decrypted, and then routes each row into a field by its
 * numeric id. generateSessionId writes id 0 back through the same store. Only loaded is volatile
 * and only the two rule sets are concurrent; the other statics carry no synchronisation.
 */
package com.zx.a.core;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class ConfigStore {

    public static boolean isEnabled;
    public static int configVersion;
    /**
     * Defaults to 1, is restored from row 14, and is put back to 1 when a session is discarded in
     * init.
     */
    public static int pageSize = 1;
    public static String appVersion;
    public static String sessionId;

    /**
     * Filled by parseRules from rulesJson; concurrent sets, so they can be read from other threads
     * while being refilled.
     */
    public static final Set<String> allowList = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    public static final Set<String> denyList = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    public static Bundle pendingBundle = null;

    public static String rulesJson = null;
    public static String userKey;
    public static String unusedText;

    public static String deviceKey;


    public static HashMap<String, String> valueCache = new HashMap<>();
    /**
     * Stays -1 until row 7 is loaded.
     */
    public static int retryCount = -1;
    public static int retryLimit = 1;
    /**
     * Restored from row 8 and compared against System.currentTimeMillis in ExpiryChecker, so it
     * holds a millisecond timestamp.
     */
    public static long lastTime = 0;
    public static String expiryJson; // 过期时间,对应dataId=22
    public static Context appContext;
    public static String lastMessage;
    public static String lastError;
    public static String userName, userToken,deviceId;
    public static String extraKey;
    /**
     * Set at the end of loadFromDatabase even when the query or a row failed, so it marks that
     * loading ran, not that it succeeded.
     */
    public static volatile boolean loaded = false;
    /**
     * Both are filled once by ensureKeys, from storage or freshly generated, and stay null until
     * then; every encrypted row depends on them.
     */
    public static SecretKey secretKey;
    public static IvParameterSpec ivSpec = null;
    public static String channelName;
    public static JSONObject extraJson = new JSONObject();
    public static String extraTag,pendingData,errorText;
    public static String packageName;
    public static String deviceModel;
    public static String appKey;

    public static void init(Context context) throws Exception {
        // Keeping the application context rather than the caller's avoids holding on to a
        // short-lived component.
        appContext = context.getApplicationContext();
        packageName = appContext.getPackageName();
        AppMetaUtils.loadChannel(appContext);
        appVersion = AppMetaUtils.getAppId(appContext);
        ZXLog.logVerbose(LogBuilder.of(StringDecoder.decode("")).append(appVersion).toString());
        // Must run before the session check below, because it is what fills sessionId from row 0.
        loadFromDatabase(appContext);
        if (TextUtils.isEmpty(sessionId)) {
            generateSessionId();
        } else {
            String hash = CryptoUtils.hashText(DeviceInfo.getBrand() + Build.MODEL, StringDecoder.decode(""));

            // A session id has the form random part, separator, hash of brand and model. A second
            // part that differs from the fresh hash means the stored id was made on a device whose
            // brand or model differs.
            String[] parts = sessionId.split(StringDecoder.decode(""));
            if (parts.length >= 2) {
                if (!TextUtils.equals(hash, parts[1])) {
                    // The writable handle is opened lazily and cached on the store for later
                    // calls.
                    SecureCacheStore store = StorageManager.Holder.INSTANCE.cacheStore;
                    if (store.database == null) {
                        store.database = store.getWritableDatabase2();
                    }
                    try {
                        String part1 = StringDecoder.decode("");
                        String part2 = StringDecoder.decode("");
                        String part3 = StringDecoder.decode("");
                        String part4 = StringDecoder.decode("");
                        String part5 = StringDecoder.decode("");
                        String part6 = StringDecoder.decode("");
                        String part7 = StringDecoder.decode("");
                        String part8 = StringDecoder.decode("");
                        String part9 = StringDecoder.decode("");
                        String part10 = StringDecoder.decode("");
                        String part11 = StringDecoder.decode("");
                        String part12 = StringDecoder.decode("");
                        String part13 = StringDecoder.decode("");
                        String part14 = StringDecoder.decode("");
                        String part15 = StringDecoder.decode("");
                        String part16 = StringDecoder.decode("");
                        // Deletes the stored rows chosen by the assembled where clause, with no
                        // bound arguments. The assignments that follow reset the matching
                        // in-memory fields to empty or default values.
                        store.database.delete(StringDecoder.decode(""),
                                new StringBuilder().append(StringDecoder.decode(""))
                                        .append("" + part1 + "" + part2 + "" + part3 + "" + part4 + "" + part5 + ""
                                                + part6 + "" + part7 + "" + part8 + "" + part9 + "" + part10 + ""
                                                + part11 + "" + part12 + "" + part13 + "" + part14 + "" + part15 + ""
                                                + part16 + "")
                                        .append(StringDecoder.decode(""))
                                        .toString(), null);
                        sessionId = "";
                        deviceKey = "";
                        userKey = "";
                        extraKey = "";
                        configVersion = 0;
                        lastMessage = StringDecoder.decode("");
                        isEnabled = false;
                        userName = "";
                        userToken = "";
                        deviceId = "";
                        extraTag = "";
                        pageSize = 1;
                        channelName = "";
                        ZXLog.logVerbose(StringDecoder.decode(""));
                    } catch (Exception e) {
                        ZXLog.logWarn(LogBuilder.of(StringDecoder.decode("")).append(e.getMessage()).toString());
                    }


                    // A new session id is generated even if the delete failed, because the catch
                    // above only logs.
                    generateSessionId();
                    Logger2.logError(StringDecoder.decode(""));
                } else {
                    Logger2.logError(StringDecoder.decode(""));
                }
            } else {
                // A stored id with no hash part is kept and has the separator and current hash
                // appended, then written back to row 0.
                Logger2.logError(LogBuilder.of(StringDecoder.decode("")).append(sessionId).toString());

                String suffix = StringDecoder.decode("");
                String newSession = sessionId + suffix + hash;
                StorageManager holder = StorageManager.Holder.INSTANCE;

                if (!TextUtils.equals(newSession, sessionId)) {
                    sessionId = newSession;
                    holder.cacheStore.insertValue(0, newSession, true);
                }
                Logger2.logError(LogBuilder.of(StringDecoder.decode("")).append(sessionId).toString());
            }
        }


        // The HTTP client is set up last, once session state is settled.
        HttpUtils.initClient();
    }

    public static void loadFromDatabase(Context context) {
        appContext = context.getApplicationContext();
        StorageManager manager = StorageManager.Holder.INSTANCE;
        SecureCacheStore secureStore = manager.cacheStore;

        // Keys have to exist first; otherwise every encrypted row below would fail to decrypt and
        // be skipped.
        ensureKeys(secureStore);

        Cursor cursor = null;
        try {
            if (secureStore.database == null) {
                secureStore.database = secureStore.getReadableDatabase2();
            }
            try {
                String[] columns = {StringDecoder.decode(""), StringDecoder.decode("")};
                // A failing query is only logged; the cursor stays null, no rows are applied, and
                // loaded is still set.
                cursor = secureStore.getReadableDatabase2().query(StringDecoder.decode(""), columns, null, null, null, null, null);
            } catch (Exception e) {
                ZXLog.logWarn(StringDecoder.decode("") + e.toString());
            }

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
                    String value = null;
                    try {
                        value = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                        if (!TextUtils.isEmpty(value) && id == 11 || id == 12 || id == 0 || id == 1 || id == 16
                                || id == 30 || id == 28 || id == 15 || id == 21 || id == 22 || id == 23 || id == 18
                                || id == 13 || id == 19) {
                            // Stored values are Base64 text of ciphertext: decoded, decrypted with
                            // secretKey and ivSpec, then read as UTF-8.
                            byte[] bytes = Base64.decode(value, Base64.DEFAULT);
                            bytes = CryptoUtils.decrypt(StringDecoder.decode(""), secretKey, ivSpec, bytes);
                            value = new String(bytes, StandardCharsets.UTF_8);
                        }
                    } catch (Throwable e) {
                        // A row that fails to decode or decrypt is skipped on its own, so the
                        // remaining rows still load.
                        ZXLog.logWarn(StringDecoder.decode("") + id + StringDecoder.decode("") + e.getMessage());
                        continue;
                    }


                    // Rows are dispatched on their id, and ids without a branch are ignored.
                    if (id == 0) {
                        sessionId = value;
                        ZXLog.logVerbose(StringDecoder.decode("") + sessionId);
                    } else if (id == 1) {
                        deviceKey = value;
                        ZXLog.logVerbose(StringDecoder.decode("") + deviceKey);
                    } else if (id == 3) {
                        // A non-numeric value throws out of the loop to the outer catch, so the
                        // rows after it are not applied.
                        configVersion = Integer.parseInt(value);
                        ZXLog.logVerbose(StringDecoder.decode("") + configVersion);
                    } else if (id == 13) {
                        extraTag = value;
                        ZXLog.logVerbose(StringDecoder.decode("") + extraTag);
                    } else if (id == 4) {
                        lastMessage = value;
                        ZXLog.logVerbose(StringDecoder.decode("") + lastMessage);
                    } else if (id == 28) {
                        lastError = value;
                        ZXLog.logVerbose(StringDecoder.decode("") + lastError);
                    } else if (id == 6) {
                        isEnabled = Boolean.parseBoolean(value);
                        ZXLog.logVerbose(StringDecoder.decode("") + isEnabled);
                    } else if (id == 8) {
                        lastTime = Long.parseLong(value);
                        ZXLog.logVerbose(StringDecoder.decode("") + lastTime);
                    } else if (id == 7) {
                        retryCount = Integer.parseInt(value);
                        ZXLog.logVerbose(StringDecoder.decode("") + retryCount);
                    } else if (id == 20) {
                        retryLimit = Integer.parseInt(value);
                        ZXLog.logVerbose(StringDecoder.decode("") + retryLimit);
                    } else if (id == 16) {
                        userKey = value;
                    } else if (id == 30) {
                        extraKey = value;
                    } else if (id == 14) {
                        pageSize = Integer.parseInt(value);
                    } else if (id == 19) {
                        rulesJson = value;
                        ZXLog.logVerbose(StringDecoder.decode("") + rulesJson);
                        // The rule sets are rebuilt at once, so they match the stored rules as
                        // soon as row 19 is read.
                        parseRules();
                    } else
                    if (id == 11) {
                        userName = value;
                        ZXLog.logVerbose(StringDecoder.decode("") + userName);
                    } else if (id == 12) {
                        userToken = value;
                        ZXLog.logVerbose(StringDecoder.decode("") + userToken);
                    } else if (id == 15) {
                        deviceId = value;
                        ZXLog.logVerbose(StringDecoder.decode("") + deviceId);
                    } else if (id == 21) {
                        channelName = value;
                        ZXLog.logVerbose(StringDecoder.decode("") + channelName);
                    } else if (id == 22) {
                        expiryJson = value;
                        ZXLog.logVerbose(StringDecoder.decode("") + expiryJson);
                    } else if (id == 18) {
                        extraJson = new JSONObject(value);
                    } else if (id == 23) {
                        ZXLog.logVerbose(StringDecoder.decode("") + value);
                        EventBuffer.InstanceHolder.instance.loadEvents(value);
                    }
                }
            }
        } catch (Throwable e) {
            ZXLog.logWarn(e);
        } finally {
            // The cursor is closed on every path, including a failure thrown midway through the
            // loop.
            if (cursor != null) cursor.close();
        }
        loaded = true;
    }

    /**
     * Each set is cleared and refilled only when its array is present, so a missing key leaves the
     * previous contents. Malformed JSON is logged, and no rebuild starts.
     */
    public static void parseRules() {
        try {
            if (rulesJson != null) {
                JSONObject obj = new JSONObject(rulesJson);
                JSONArray allowArray = obj.optJSONArray(StringDecoder.decode(""));
                JSONArray denyArray = obj.optJSONArray(StringDecoder.decode(""));
                if (allowArray != null) {
                    allowList.clear();
                    for (int i = 0; i < allowArray.length(); i++) {
                        allowList.add(allowArray.getString(i));
                    }
                }
                if (denyArray != null) {
                    denyList.clear();
                    for (int i = 0; i < denyArray.length(); i++) {
                        denyList.add(denyArray.getString(i));
                    }
                }
            }
        } catch (JSONException e) {
            ZXLog.logWarn(e);
        }
    }



    /**
     * The id is a UUID with the decoded pattern removed by replaceAll, then the separator, then
     * the brand-and-model hash. It is stored as row 0 only when it differs from the current id.
     */
    public static void generateSessionId() {
        String hash = CryptoUtils.hashText(DeviceInfo.getBrand() + Build.MODEL, StringDecoder.decode(""));
        String random = UUID.randomUUID().toString().replaceAll(StringDecoder.decode(""), "");
        String suffix = StringDecoder.decode("");
        String newSession = random + suffix + hash;

        StorageManager holder = StorageManager.Holder.INSTANCE;
        if (!TextUtils.equals(newSession, sessionId)) {
            sessionId = newSession;
            holder.cacheStore.insertValue(0, newSession, true);
        }

        Logger2.logError(StringDecoder.decode("") + newSession);
    }

    /**
     * The IV and the key are each checked separately, so one can be created while the other is
     * loaded.
     */
    public static void ensureKeys(SecureCacheStore dbStore) {
        // 1) 先确保IV向量存在
        if (ivSpec == null) {
            ivSpec = dbStore.loadIv();
            if (ivSpec == null) {
                // 16 seeded random bytes are stored Base64-encoded under id 10, so the same IV is
                // found by loadIv on the next start.
                byte[] ivBytes = new SecureRandom().generateSeed(16);
                String ivEncoded =new String( Base64.encode(ivBytes, Base64.DEFAULT),StandardCharsets.UTF_8);
                dbStore.insertValue(10, "" + ivEncoded, false);
                ZXLog.logVerbose(StringDecoder.decode("") + ivEncoded);
                ivSpec = new IvParameterSpec(ivBytes);
            }
        }

        // 2) 然后确保密钥存在
        if (secretKey == null) {
            secretKey = dbStore.loadKey();
            // On first use, a 128-bit key is generated for the decoded algorithm name and its raw
            // bytes are persisted. If the algorithm is unavailable, secretKey stays null and each
            // encrypted row is later skipped by the catch in loadFromDatabase.
            if (secretKey == null) {
                try {
                    String algorithm = StringDecoder.decode("");
                    SecureRandom random = CryptoUtils.secureRandom;
                    KeyGenerator keyGen = KeyGenerator.getInstance(algorithm);
                    keyGen.init(128);
                    secretKey = keyGen.generateKey();
                    dbStore.saveBlob(secretKey.getEncoded());
                } catch (NoSuchAlgorithmException e) {
                    ZXLog.logWarn(e);
                    e.printStackTrace();
                }
            }
        }

       }

        /**
         * Returns the part before the separator only when splitting yields exactly two parts.
         * Empty, null or differently shaped input gives "". For an id built by generateSessionId,
         * the result is the random part.
         */
        public static String firstPart(String session) {
            if (!TextUtils.isEmpty(session)) {
                String[] parts = session.split(StringDecoder.decode(""));
                if (parts.length == 2) {
                    return parts[0];
                }
            }
            return "";
        }




    /**
     * Android's JSONObject.put removes the key for a null value, so a null deviceKey or userKey is
     * simply absent from the output.
     */
    public static String toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(""), deviceKey);
            obj.put(StringDecoder.decode(""), userKey);
        } catch (JSONException e) {
            ZXLog.logWarn(e);
        }
        return obj.toString();
    }
}
