/*
 * Serves as the last link of the interceptor chain. It uploads the request body, then builds an
 * HttpResponse from the status, headers, content type, message and body stream, and returns
 * without calling any further link.
 */
package com.zx.a.core;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.IoUtils;
import unnamed.StringDecoder;

public class ResponseReader implements Interceptor {
    @Override
    public HttpResponse intercept(Chain chain) throws IOException {
        InterceptorChain realChain = (InterceptorChain) chain;
        HttpRequest request = realChain.request;
        HttpURLConnection conn = realChain.connection;
        // The body is written only when the connection was opened for output and a body exists.
        // Closing the stream afterwards completes the upload before the status is read.
        boolean writeStream = conn.getDoOutput() && request.body != null;
        ContentType sourceType = null;
        if (writeStream) {
            OutputStream os = conn.getOutputStream();
            ByteArrayPayload byteSource = (ByteArrayPayload) request.body;
            os.write(byteSource.content, byteSource.offset, byteSource.byteCount);
            IoUtils.closeQuietly(os);
        }

        int code = conn.getResponseCode();
        Map<String, List<String>> headers = conn.getHeaderFields();
        // A decoded default content type applies unless the server sends a Content-Type header.
        sourceType = ContentType.tryParse(StringDecoder.decode(""));
        if (null != conn.getContentType()) {
            sourceType = ContentType.tryParse(conn.getContentType());
        }
        String message = conn.getResponseMessage();
        HttpResponse.Builder responseBuilder = new HttpResponse.Builder();
        responseBuilder.code = code;
        responseBuilder.headers = new HashMap<>(headers);
        responseBuilder.message = message;
        ResponseBody body = ResponseBody.create(sourceType
                , conn.getContentLength()
                , code == 200 ? conn.getInputStream() : conn.getErrorStream());
        responseBuilder.body = body;
        responseBuilder.request = request;
        return responseBuilder.build();
    }
}
