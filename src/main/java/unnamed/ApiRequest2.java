package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base of the SDK's Volley requests: the builder collects url, method, body and listeners; send() makes the request
 * (createRequest, given its auth header and the body) and queues it. No caller gives an auth header, so none is sent
 * (a header under the subclasses' hidden, now empty, name would make the request malformed).
 *
 * @param <S> the request class
 * @param <T> the type its listener gets
 */
public abstract class ApiRequest2<S extends ApiRequest2<S, T>, T> {

    public final Context context;
    public final RequestQueue queue;
    public final String url;
    public final int method;
    public final JSONObject params;
    public final JSONObject body;
    public final JSONObject defaultParams;
    public final JSONArray bodyArray;
    public final Response.Listener<T> successListener;
    public final Response.ErrorListener errorListener;
    public RetryPolicy retryPolicy;
    public boolean encrypted;
    /** The code a successful answer carries. */
    public int requestMode;
    public int retryCount;
    /** The same parts under the names some requests read them by: the method, the body, the listener. */
    public final int AdSettings;
    public final JSONObject requestData;
    public final Response.Listener<T> listener;
    public int requestType;

    public ApiRequest2(BaseBuilder<S, T> builder) {
        context = builder.context;
        queue = builder.queue;
        url = builder.url;
        method = builder.method;
        params = builder.body;
        body = builder.body;
        defaultParams = builder.jsonParams;
        bodyArray = builder.bodyArray;
        successListener = builder.successListener;
        errorListener = builder.errorListener;
        AdSettings = method;
        requestData = body;
        listener = successListener;
        retryCount = builder.retryCount;
    }

    /** Makes the Volley request (a request class writes this step under one of these two names). */
    public Request<?> createRequest(String header, JSONObject body) {
        return buildRequest(header, body);
    }

    public Request<?> buildRequest(String header, JSONObject body) {
        throw new UnsupportedOperationException(getClass().getName() + " makes no request");
    }

    public void send() {
        JSONObject requestBody = params != null ? params : defaultParams;
        queue.add(createRequest("", requestBody));
    }

    public void execute() {
        send();
    }

    /** Collects a request's parts; the same setters stand under the names the callers use. */
    public abstract static class BaseBuilder<S extends ApiRequest2<S, T>, T> {
        public final Context context;
        public final RequestQueue queue;
        public String url;
        public int method = Request.Method.POST;
        public JSONObject body;
        public JSONObject jsonParams;
        public JSONArray bodyArray;
        public Response.Listener<T> successListener;
        public Response.ErrorListener errorListener;
        public String requestUrl;
        public int retryCount;

        public BaseBuilder(Context context, RequestQueue queue) {
            this.context = context;
            this.queue = queue;
        }

        /** Makes the request (a builder writes this step under one of these two names). */
        public ApiRequest2 build() {
            return build2();
        }

        public ApiRequest2 build2() {
            throw new UnsupportedOperationException(getClass().getName() + " builds no request");
        }

        public ApiRequest2 createInstance() {
            return build();
        }

        public BaseBuilder<S, T> url(String url) {
            this.url = url;
            this.requestUrl = url;
            return this;
        }

        public BaseBuilder<S, T> setUrl(String url) {
            return url(url);
        }

        public BaseBuilder<S, T> setPath(String url) {
            return url(url);
        }

        public BaseBuilder<S, T> json(JSONObject body) {
            this.body = body;
            return this;
        }

        public BaseBuilder<S, T> body(JSONObject body) {
            return json(body);
        }

        public BaseBuilder<S, T> postParams(JSONObject body) {
            return body(body);
        }

        public BaseBuilder<S, T> setBody(JSONObject body) {
            return json(body);
        }

        public BaseBuilder<S, T> mode(int method) {
            this.method = method;
            return this;
        }

        public BaseBuilder<S, T> method(int method) {
            return mode(method);
        }

        public BaseBuilder<S, T> setMethod(int method) {
            return mode(method);
        }

        public BaseBuilder<S, T> setMode(int method) {
            return mode(method);
        }

        public BaseBuilder<S, T> success(Response.Listener<T> listener) {
            this.successListener = listener;
            return this;
        }

        public BaseBuilder<S, T> listener(Response.Listener<T> listener) {
            return success(listener);
        }

        public BaseBuilder<S, T> setListener(Response.Listener<T> listener) {
            return success(listener);
        }

        public BaseBuilder<S, T> error(Response.ErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public BaseBuilder<S, T> errorListener(Response.ErrorListener listener) {
            return error(listener);
        }

        public BaseBuilder<S, T> setErrorListener(Response.ErrorListener listener) {
            return error(listener);
        }
    }
}
