/*
 * Runs one HTTP request through an interceptor chain and returns its response. execute may run
 * only once per object: the executed flag is checked and set under the object's lock, the call is
 * added to the dispatcher's runningCalls while it runs, and the dispatcher's finished is called in
 * a finally block whether the chain returns or throws. The chain is rebuilt each time from the
 * client's interceptors followed by three built-in ones, and the first interceptor is invoked
 * directly.
 */
package com.zx.a.core;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringDecoder;

public class ChainCall {
    public boolean executed;
    public HttpClient client;
    /**
     * Despite its name, this is the request passed into the chain as the original request.
     */
    public HttpRequest retryPolicy;

    public ChainCall(HttpClient client, HttpRequest retryPolicy) {
        this.client = client;
        this.retryPolicy = retryPolicy;
    }

    public HttpResponse execute() throws Exception {
        // Check and set happen under one lock, so of two concurrent execute calls only one
        // proceeds; the other gets IllegalStateException.
        synchronized (this) {
            if (this.executed) {
                throw new IllegalStateException(StringDecoder.decode(""));
            }
            this.executed = true;
        }
        try {
            // runningCalls is shared through the client's dispatcher, so it is changed only while
            // holding the dispatcher lock.
            synchronized (client.dispatcher) {
                client.dispatcher.runningCalls.add(this);
            }
            return getResponseChain();
        } finally {
            client.dispatcher.finished(client.dispatcher.runningCalls, this, false);
        }
    }

    public HttpResponse getResponseChain() throws Exception {
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.addAll(client.interceptors);
        // Built-in interceptors come after the client's own, so client interceptors see the
        // request first and ResponseReader runs last.
        interceptors.add(new CompressionInterceptor());
        interceptors.add(new ConnectionInterceptor(client));
        interceptors.add(new ResponseReader());
        HttpRequest originalRequest = this.retryPolicy;
        int calls = 1;
        Interceptor interceptor;
        if (interceptors.size() <= 0) {
            throw new AssertionError();
        } else {
            // The chain receives the full list, a null second argument, the value 1 and the
            // request, while interceptor 0 is called right here.
            InterceptorChain chain = new InterceptorChain(interceptors, null, calls, originalRequest);
            interceptor = interceptors.get(0);
            HttpResponse response = interceptor.intercept(chain);
            // Callers get back only responses that are non-null and have a body; otherwise the
            // exception names the interceptor that produced it.
            if (response == null) {
                throw new NullPointerException(StringDecoder.decode("") + interceptor + StringDecoder.decode(""));
            } else if (response.body == null) {
                throw new IllegalStateException(StringDecoder.decode("") + interceptor + StringDecoder.decode(""));
            } else {
                return response;
            }
        }
    }

    // Always ends by throwing a NullPointerException.
    public final class ErrorRunnable implements Runnable {

        @Override
        public void run() {
            try {
                throw null;
            } catch (Throwable e) {

                try {
                    new Exception(e.getMessage(), e.getCause());
                    throw null;
                } catch (Throwable e1) {
                    throw null;
                }
            }
        }
    }
}
