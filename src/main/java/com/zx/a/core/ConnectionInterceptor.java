/*
 * Prepares the HttpURLConnection held by the chain using the HttpClient's timeouts, redirect
 * setting and TLS options plus the request headers, opens the connection, and hands both to the
 * next link. Output is enabled only when the request has a body, and caching is turned off.
 */
package com.zx.a.core;

import java.io.IOException;
import java.net.HttpURLConnection;

import javax.net.ssl.HttpsURLConnection;

import unnamed.StringDecoder;

public class ConnectionInterceptor implements Interceptor {
    public final HttpClient config;

    public ConnectionInterceptor(HttpClient config) {
        this.config = config;
    }

    @Override
    public HttpResponse intercept(Chain chain) throws IOException {
        InterceptorChain realChain = (InterceptorChain) chain;
        HttpRequest request = realChain.request;
        HttpURLConnection conn = realChain.connection;
        conn.setDoInput(true);
        conn.setDoOutput(null != request.body);
        conn.setConnectTimeout(config.connectTimeout);
        conn.setReadTimeout(config.readTimeout);
        conn.setInstanceFollowRedirects(config.followRedirects);
        conn.setUseCaches(false);
        String scheme = request.url.getProtocol();
        // For the scheme matching the decoded name, the connection must be an HttpsURLConnection,
        // or the cast fails. The client's socket factory and hostname verifier are applied only
        // when set; otherwise the platform defaults stay in place.
        if (StringDecoder.decode("").equalsIgnoreCase(scheme)) {
            HttpsURLConnection https = (HttpsURLConnection) conn;
            if (null != config.sslSocketFactory) {
                https.setSSLSocketFactory(config.sslSocketFactory);
            }
            if (null != config.hostnameVerifier) {
                https.setHostnameVerifier(config.hostnameVerifier);
            }
        }
        // set headers
        if (null != request.headers && request.headers.size() > 0) {
            for (String k : request.headers.keySet()) {
                conn.setRequestProperty(k, request.headers.get(k));
            }
        }
        // connect() comes last because timeouts, TLS settings and headers can no longer be changed
        // once the connection is open.
        conn.connect();

        return realChain.proceed(request, conn);
    }
}
