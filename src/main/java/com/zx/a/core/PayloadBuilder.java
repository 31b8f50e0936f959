/*
 * Wraps the input in a JSON object next to an identity object built from the first part of the
 * session id and the device key. The JSON text is GCM-encrypted with the inherited secretKey and
 * returned Base64-encoded without line breaks. The result has the shape {identity: {session part,
 * device key}, input}, under key names that are decoded at run time.
 */
package com.zx.a.core;

import android.util.Base64;

import com.zx.module.annotation.Java2C;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class PayloadBuilder extends BaseApi {
    @Java2C.Method2C
    public static native void a(String value);

    public static String buildPayload(String input) throws Exception {
        JSONObject root = new JSONObject();
        JSONObject identity = new JSONObject();
        String sessionPart = ConfigStore.firstPart(ConfigStore.sessionId);
        identity.put(StringDecoder.decode(""), sessionPart);
        String token = ConfigStore.deviceKey;
        identity.put(StringDecoder.decode(""), token);
        root.put(StringDecoder.decode(""), identity);
        root.put(StringDecoder.decode(""), input);

        // The whole JSON text, identity included, is encrypted, so none of these fields leave in
        // the clear.
        byte[] cipherData = CryptoUtils.encryptGcm(root.toString(), secretKey, StringDecoder.decode(""));
        return new String(Base64.encode(cipherData, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
