/*
 * Forms one link of an interceptor chain wrapped around an HttpURLConnection. proceed builds the
 * next link with index + 1 and hands it to the interceptor at the current index, which continues
 * the chain through that link. The response each interceptor returns must be non-null and have a
 * body, or proceed throws.
 */
package com.zx.a.core;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

import unnamed.StringDecoder;

public class InterceptorChain implements Interceptor.Chain {

    public final List<Interceptor> interceptors;
    public final HttpURLConnection connection;


    public final int index;

    public final HttpRequest request ;

    public InterceptorChain(List<Interceptor> interceptors,
                            HttpURLConnection connection,
                            int index,
                            HttpRequest request) {
        this.interceptors = interceptors;
        this.connection = connection;
        this.index = index;
        this.request = request;
    }

    public HttpResponse proceed(HttpRequest request, HttpURLConnection connection) throws IOException {
        // Running past the list means an interceptor called proceed when no interceptor was left
        // after it.
        if (index >= interceptors.size()) throw new AssertionError();

        // 获取当前拦截器
        InterceptorChain nextChain = new InterceptorChain(interceptors, connection, index + 1,request);
        Interceptor interceptor = interceptors.get(index);

        // 拦截处理
        HttpResponse response = interceptor.intercept(nextChain);
        if (response == null) {
            throw new NullPointerException(StringDecoder.decode("") + interceptor + StringDecoder.decode(""));
        }
        if (response.body == null) {
            throw new IllegalStateException(StringDecoder.decode("") + interceptor + StringDecoder.decode(""));
        }
        return response;
    }
}
