/*
 * Logs each request and response passing through the chain: a line with method or status, URL and
 * tag, followed by the body text when the body's content type names a charset. Reading a body for
 * the log uses it up or copies it, so the request and response are rebuilt with fresh copies
 * before being passed on. The verbose constructor argument is ignored.
 */
package com.zx.a.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import unnamed.StringDecoder;

public class LoggingInterceptor implements Interceptor {
    public Logger logger;

    public LoggingInterceptor(Logger logger, int verbose) {
        this.logger = logger;
    }

    @Override
    public HttpResponse intercept(Chain chain) throws IOException {
        InterceptorChain realChain = (InterceptorChain) chain;
        HttpRequest originRequest = realChain.request;
        HttpRequest.HttpRequestBuilder requestBuilder = new HttpRequest.HttpRequestBuilder(originRequest);
        StringBuilder builder = new StringBuilder();
        builder.append(originRequest.method + " " + originRequest.url.toString() + " " + originRequest.tag + "\n");
        // The request body is cast to ByteArrayPayload, so any other body type throws
        // ClassCastException. Bodies without a charset are neither logged nor copied and pass
        // through unchanged.
        if (null != originRequest.body && null != ((ByteArrayPayload)originRequest.body).contentType.getCharset()) {
            if (((ByteArrayPayload)originRequest.body).byteCount > Integer.MAX_VALUE) {
                builder.append(LogBuilder.of(StringDecoder.decode(""))
                                        .append(((ByteArrayPayload)originRequest.body).byteCount)
                                        .append("\n")
                                        .toString());
            } else {
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                ByteArrayPayload payload = (ByteArrayPayload)originRequest.body;
                // Only the slice from offset for byteCount bytes is copied, so the rebuilt body
                // starts at zero and holds exactly the bytes that will be sent.
                os.write(payload.content, payload.offset, payload.byteCount);
                byte[] body = os.toByteArray();
                // The text is decoded as UTF-8 whatever charset the content type names.
                builder.append(new String(body, StandardCharsets.UTF_8)+"\n");
                requestBuilder.body = ByteSourceFactory.fromBytes(((ByteArrayPayload) originRequest.body).contentType, body);
            }
        }
        logger.log(builder.toString());

        // The rebuilt request carries the copied body when one was made, and the original body
        // otherwise.
        HttpResponse originResponse = realChain.proceed(new HttpRequest(requestBuilder), realChain.connection);
        HttpResponse.Builder responseBuilder = new HttpResponse.Builder(originResponse);
        builder = new StringBuilder();
        builder.append(originResponse.code + " "
                        + originResponse.message + " "
                        + originRequest.url.toString() + " "
                        + originRequest.tag + "\n");
        // The response body is likewise assumed to be a ResponseBodySource.
        if (null != originResponse.body &&
                null != ((ResponseBody.ResponseBodySource) originResponse.body).contentType.getCharset()) {
            if (((ResponseBody.ResponseBodySource) originResponse.body).contentLength > Integer.MAX_VALUE) {
                builder.append(LogBuilder.of(StringDecoder.decode(""))
                        .append(((ResponseBody.ResponseBodySource) originResponse.body).contentLength)
                        .append("\n")
                        .toString());
            } else {
                // bytes() drains the stream, so the original body cannot be read again. A new body
                // over the same bytes and content type replaces it, and that copy is what the
                // caller receives.
                byte[] bytes = originResponse.body.bytes();
                builder.append(StringDecoder.decode(""))
                        .append(bytes.length)
                        .append(StringDecoder.decode(""))
                        .append(new String(bytes, StandardCharsets.UTF_8)+"\n");
                responseBuilder.body = ResponseBody.create(((ResponseBody.ResponseBodySource) originResponse.body).contentType,
                        bytes.length,
                        new ByteArrayInputStream(bytes));
            }
        }
        logger.log(builder.toString());

        return responseBuilder.build();
    }
}
