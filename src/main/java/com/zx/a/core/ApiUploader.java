/*
 * Sends a payload built natively from a report id and a parameter string, with headers, URL,
 * method, body and tag set up the same way as in ApiRequester.fetch.
 */
package com.zx.a.core;

import com.zx.module.annotation.Java2C;

import java.util.HashMap;

import unnamed.StringDecoder;

public class ApiUploader extends BaseApi {

    @Java2C.Method2C
    private static native String a(String reportId, String params) throws Exception;

    public static void upload(String reportId, String params) throws Exception {
        HttpRequest.HttpRequestBuilder request = new HttpRequest.HttpRequestBuilder();
        HashMap<String, String> headerValues = HttpUtils.buildParams(getAppKey());
        request.headers.clear();
        request.headers.putAll(headerValues);
        HttpRequest.HttpRequestBuilder builder = request.setUrl(StringDecoder.decode(""));
        builder.method = StringDecoder.decode("");
        builder.body = ByteSourceFactory.fromString(ContentType.tryParse(StringDecoder.decode("")), a(reportId, params));
        builder.tag = StringDecoder.decode("");
        // The response is discarded, so a non-200 status does not raise here; only exceptions from
        // building or executing the call reach the caller.
        new ChainCall(HttpUtils.httpClient, new HttpRequest(request)).execute();
    }

}
