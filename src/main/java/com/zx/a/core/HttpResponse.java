/*
 * HTTP response whose fields are fixed at construction and built only through Builder, which
 * checks the required parts first. Builder(HttpResponse) copies an existing response so an
 * interceptor can change headers or body and build a new one. header flattens the multi-valued
 * header map into one string.
 */
package com.zx.a.core;

import java.io.Closeable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.StringDecoder;

public class HttpResponse implements Closeable {

    public final HttpRequest request;
    public final int code;
    public final String message;
    public final Map<String, List<String>> headers;
    public final ResponseBody body;

    public HttpResponse(Builder builder) {
        request = builder.request;
        code = builder.code;
        message = builder.message;
        // A new map keeps later changes to the builder's map from showing here; the value lists
        // themselves are shared.
        headers = new HashMap<>(builder.headers);
        body = builder.body;
    }

    public String header(String name) {

        // Lookup is by exact key, since HashMap is case-sensitive; an absent name gives null.
        List<String> values = headers.get(name);
        if (values == null) {
            return null;
        } else {
            StringBuilder buffer = new StringBuilder();

            for (String value : values) {
                buffer.append(value);
                buffer.append(StringDecoder.decode(""));
            }

            // drop the trailing separator
            buffer.delete(buffer.length() - 2, buffer.length());
            return buffer.toString();

        }
    }

    @Override
    public void close() {
        if (body == null) {
            // A response without a body cannot be closed; otherwise closing closes the body's
            // stream.
            throw new IllegalStateException(StringDecoder.decode(""));
        } else {
            body.close();
        }
    }

    public static class Builder {

        public HttpRequest request;
        /**
         * -1 marks an unset code, which build rejects.
         */
        public int code = -1;
        public String message;
        public Map<String, List<String>> headers;
        public ResponseBody body;

        public Builder() {
            headers = new HashMap<>();
        }

        public Builder(HttpResponse response) {
            request = response.request;
            code = response.code;
            message = response.message;
            headers = new HashMap<>(response.headers);
            body = response.body;
        }

        public HttpResponse build() {

            // build needs a request, a non-negative code and a message; the body may stay null.
            if (request == null) {
                throw new IllegalStateException(StringDecoder.decode(""));
            } else if (code < 0) {
                throw new IllegalStateException(LogBuilder.of(StringDecoder.decode("")).append(code).toString());
            } else if (message == null) {
                throw new IllegalStateException(StringDecoder.decode(""));
            } else {
                return new HttpResponse(this);
            }
        }
    }
}
