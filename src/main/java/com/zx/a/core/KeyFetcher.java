/*
 * Makes the same kind of call as ConfigFetcher, with headers built from the app id and a body from
 * a native method, and returns the decrypted reply text. Any status other than 200 throws
 * RuntimeException carrying two error headers. On 200, one JSON field is Base64-decoded and
 * GCM-decrypted with the inherited secretKey. Nothing is cached here; the plaintext goes straight
 * back to the caller.
 */
package com.zx.a.core;

import android.util.Base64;

import com.zx.module.annotation.Java2C;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class KeyFetcher extends BaseApi {
    @Java2C.Method2C
    private static native String b() throws Exception;

    public static String fetchKey() throws Exception {
        HttpRequest.HttpRequestBuilder builder = new HttpRequest.HttpRequestBuilder();
        HashMap<String, String> params = HttpUtils.buildParams(getAppId());
        // The headers are cleared first so that only the buildParams entries are sent.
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
            throw new RuntimeException(StringDecoder.decode("")+ errorCode + StringDecoder.decode("")+error);
        } else {
            String responseText = response.body.string();
            JSONObject object = new JSONObject(responseText);
            // A missing field makes getString throw JSONException, which propagates to the caller.
            responseText = object.getString(StringDecoder.decode(""));
            byte[] keys = Base64.decode(responseText, Base64.NO_WRAP);
            return CryptoUtils.decryptGcm(keys, secretKey, StringDecoder.decode(""));
        }
    }
}
