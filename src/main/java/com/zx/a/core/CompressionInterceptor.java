/*
 * Adds default request headers, opens the HTTP connection and hands both to the next chain step,
 * and can unwrap a gzip reply. Header decisions read the incoming request, while additions go to a
 * builder copied from it. As a result, the request passed on carries the added headers, but the
 * returned response still points at the original request.
 */
package com.zx.a.core;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.zip.GZIPInputStream;

import unnamed.StringDecoder;

public class CompressionInterceptor implements Interceptor {
    @Override
    public HttpResponse intercept(Interceptor.Chain chain) throws IOException {

        // A Chain that is not an InterceptorChain makes this cast throw ClassCastException.
        InterceptorChain realChain = (InterceptorChain) chain;
        HttpRequest request = realChain.request;

        HttpRequest.HttpRequestBuilder requestBuilder = new HttpRequest.HttpRequestBuilder(request);

        // 打开请求连接
        HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();

        // 设置请求体默认相关HTTP头部信息
        if (request.body != null) {
            // Only ByteArrayPayload bodies are handled; a contentLength of -1 means the length is
            // unknown.
            ByteArrayPayload body = (ByteArrayPayload) request.body;
            ContentType mediaType = body.contentType;
            if (mediaType != null) {
                String contentType = mediaType.mimeType;
                requestBuilder.headers.put(StringDecoder.decode(""), contentType);
            }

            long contentLength = body.contentLength;
            // With a known length, e.g. 512, a header gets "512" and another header is removed;
            // with -1, a fixed decoded value is set instead and the opposite header is removed.
            if (contentLength != -1) {
                String contentLengthString = Long.toString(contentLength);
                requestBuilder.headers.put(StringDecoder.decode(""), contentLengthString);
                requestBuilder.headers.remove(StringDecoder.decode(""));
            } else {
                requestBuilder.headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
                requestBuilder.headers.remove(StringDecoder.decode(""));
            }
        }

        // 未设置时补充默认头部
        if (request.headers.get(StringDecoder.decode("")) == null) {
            String host = request.url.getHost();
            requestBuilder.headers.put(StringDecoder.decode(""), host);
        }

        if (request.headers.get(StringDecoder.decode("")) == null) {
            requestBuilder.headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        // transparentGzip is set only when the caller supplied neither of the two headers, so a
        // caller that sets either one gets the body untouched.
        boolean transparentGzip = false;
        if (request.headers.get(StringDecoder.decode("")) == null
                && request.headers.get(StringDecoder.decode("")) == null) {
            transparentGzip = true;
            requestBuilder.headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        // 调用后续的请求执行
        HttpRequest newRequest = new HttpRequest(requestBuilder);
        // The connection opened above travels with the rebuilt request for the next step to use.
        HttpResponse networkResponse = realChain.proceed(newRequest, connection);

        HttpResponse.Builder responseBuilder = new HttpResponse.Builder(networkResponse);
        responseBuilder.request = request;

        // 需要时解压缩响应体，并移除相关头部信息
        if (transparentGzip
                && StringDecoder.decode("").equalsIgnoreCase(networkResponse.header(StringDecoder.decode("")))
                && networkResponse.body != null) {
            ContentType contentType = ((ResponseBody.ResponseBodySource) networkResponse.body).contentType;
            GZIPInputStream responseBody = new GZIPInputStream(((ResponseBody.ResponseBodySource) networkResponse.body).source);
            // The length becomes -1 because the decompressed size differs from the network length;
            // ResponseBody.bytes skips its length check for -1.
            responseBuilder.body = ResponseBody.create(contentType, -1, responseBody);
            responseBuilder.headers.remove(StringDecoder.decode(""));
            responseBuilder.headers.remove(StringDecoder.decode(""));
        }

        return responseBuilder.build();
    }


}
