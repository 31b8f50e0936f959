/*
 * Sends one request built from the caller's JSON parameters and returns a single string field of
 * the reply. fetch fills an HttpRequestBuilder with headers derived from the app key, a body
 * produced by the native a method, and decoded URL, method and tag values, then runs it through
 * ChainCall on the shared HttpUtils client. A successful reply carries a Base64 field, which is
 * decrypted with the inherited secretKey and parsed again as JSON.
 */
package com.zx.a.core;

import android.util.Base64;

import com.zx.module.annotation.Java2C;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class ApiRequester extends BaseApi {

    @Java2C.Method2C
    private static native String a(JSONObject params, String action, String placementId) throws Exception;

    public static String fetch(JSONObject params, String action, String placementId) throws Exception {
        HttpRequest.HttpRequestBuilder builder = new HttpRequest.HttpRequestBuilder();
        HashMap<String, String> headerValues = HttpUtils.buildParams(getAppKey());
        // Clearing first means the request carries only the headers built from the app key.
        builder.headers.clear();
        builder.headers.putAll(headerValues);
        HttpRequest.HttpRequestBuilder httpRequestBuilder = builder.setUrl(StringDecoder.decode(""));
        httpRequestBuilder.method = StringDecoder.decode("");
        httpRequestBuilder.body = ByteSourceFactory.fromString(ContentType.tryParse(StringDecoder.decode("")), a(params, action, placementId));
        httpRequestBuilder.tag = StringDecoder.decode("");
        HttpResponse response = new ChainCall(
                HttpUtils.httpClient,
                new HttpRequest(builder)
        ).execute();

        // Any status other than exactly 200 throws, other 2xx codes included, with two response
        // header values in the message; header gives null for an absent name.
        if (response.code != 200) {
            String firstHeader = response.header(StringDecoder.decode(""));
            String secondHeader = response.header(StringDecoder.decode(""));
            throw new RuntimeException(StringDecoder.decode("") + firstHeader + StringDecoder.decode("") + secondHeader);
        } else {
            String body = response.body.string();
            JSONObject jsonBody = new JSONObject(body);
            String base64Content = jsonBody.getString(StringDecoder.decode(""));
            // Flag 2 is Base64.NO_WRAP; a missing field or a reply that is not JSON makes
            // getString or the JSONObject constructor throw to the caller.
            byte[] encryptedContent = Base64.decode(base64Content, 2);
            String decrypted = CryptoUtils.decryptGcm(
                    encryptedContent,
                    secretKey,
                    StringDecoder.decode("")
            );
            JSONObject resultJson = new JSONObject(decrypted);
            return resultJson.getString(StringDecoder.decode(""));
        }
    }

}
