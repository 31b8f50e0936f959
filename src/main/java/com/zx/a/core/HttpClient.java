package com.zx.a.core;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/** Settings shared by the SDK's calls, and the calls now running. */
public class HttpClient {
    public final Dispatcher dispatcher = new Dispatcher();
    public final List<Interceptor> interceptors = new ArrayList<>();
    public int connectTimeout = 10_000;
    public int readTimeout = 10_000;
    public boolean followRedirects = true;
    public SSLSocketFactory sslSocketFactory;
    public HostnameVerifier hostnameVerifier;

    public static class Dispatcher {
        public final Deque<ChainCall> runningCalls = new ArrayDeque<>();

        /** Drops a call that ended; the SDK's calls all run on the caller's thread, so none wait to be promoted. */
        public synchronized void finished(Deque<ChainCall> calls, ChainCall call, boolean promoteCalls) {
            if (!calls.remove(call)) {
                throw new AssertionError("call was not running");
            }
        }
    }
}
