/*
 * Builds a Volley JSON request whose success and error callbacks come back through this object to
 * listeners supplied by a RequestBuilder. The builder fills a holder from the base class with
 * body, tag, error listener and timeout, and keeps the success and cache listeners itself. The
 * constructor copies those two listeners and installs a combined success listener. On success,
 * onSuccess gives the result to that wrapper, which first passes the cache listener the JSON last
 * stored by parseResponse and then passes the new result to the success listener. On failure,
 * onError forwards the error to the base class error listener.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

@SuppressWarnings("all")
public final class JsonFetcher extends JsonRequestBase {
    /**
     * 最近一次 parseResponse() 得到的结果
     */
    public JSONObject response;
    /**
     * Copied from the builder once; both fields are final, so setting listeners on the builder
     * after build does not change this instance.
     */
    public final Response.Listener<JSONObject> listener;
    public final Response.Listener<JSONObject> cacheListener;

    @Override
    public Request<?> buildRequest(final String tag, final JSONObject body) {
        // The lambdas capture tag, so each callback reports the tag this request was built with.
        Request<JSONObject> request = new ParsedJsonRequest(
                this.adSettings,
                this.url,
                body,
                tag,
                result -> this.onSuccess(tag, result),
                error -> this.onError(tag, error),
                this.requestExtras
        );
        // Without a configured policy, Volley's default is given a 30000 ms timeout, zero retries
        // and a backoff multiplier of 1.0, so a request that times out fails on the first try.
        if (this.retryPolicy != null) {
            request.setRetryPolicy(this.retryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
        }
        // 拼接请求信息，结果未被使用
        StringResolver.resolve("");
        StringResolver.resolve("");
        StringResolver.resolve("");
        StringResolver.resolve("");
        StringResolver.resolve("");
        String adSettingsText = StringResolver.resolve("") + this.adSettings;
        StringResolver.resolve("");
        String urlText = StringResolver.resolve("") + this.url;
        // When params is set, its text is built and the body is not read; otherwise a null body is
        // skipped instead of calling toString on it.
        if (this.params != null) {
            StringResolver.resolve("");
            String paramsText = StringResolver.resolve("") + this.params.toString();
        } else {
            StringResolver.resolve("");
            StringBuilder bodyText = new StringBuilder().append(StringResolver.resolve(""));
            JSONObject currentBody = this.body;
            bodyText.append(currentBody != null ? currentBody.toString() : "").toString();
        }
        StringResolver.resolve("");
        String tagText = StringResolver.resolve("") + tag;
        StringResolver.resolve("");
        StringResolver.resolve("");
        return request;
    }

    public JsonFetcher(final RequestBuilder builder) {
        super(RequestBuilder.getHelper(builder));
        this.listener = RequestBuilder.getSuccessListener(builder);
        this.cacheListener = RequestBuilder.getCacheListener(builder);
        // Replaces the inherited successListener, so onSuccess reaches both listeners through this
        // wrapper.
        this.successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject result) {
                // The cache listener gets the stored response rather than the result just
                // delivered; it is null unless parseResponse ran earlier.
                if (getCacheListener(JsonFetcher.this) != null) {
                    getCacheListener(JsonFetcher.this).onResponse(getResponse(JsonFetcher.this));
                }
                // Either listener may be absent; a null one is skipped.
                if (getListener(JsonFetcher.this) != null) {
                    getListener(JsonFetcher.this).onResponse(result);
                }
            }
        };
    }

    /**
     * Called by the request for each success; the text built below does not change what is
     * forwarded.
     */
    private void onSuccess(final String tag, final JSONObject result) {
        // 拼接请求与结果信息，结果未被使用
        StringResolver.resolve("");
        StringResolver.resolve("");
        StringResolver.resolve("");
        StringResolver.resolve("");
        StringResolver.resolve("");
        String adSettingsText = StringResolver.resolve("") + this.adSettings;
        StringResolver.resolve("");
        String urlText = StringResolver.resolve("") + this.url;
        StringResolver.resolve("");
        StringBuilder bodyText = new StringBuilder().append(StringResolver.resolve(""));
        JSONObject currentBody = this.body;
        bodyText.append(currentBody != null ? currentBody.toString() : "").toString();
        StringResolver.resolve("");
        String tagText = StringResolver.resolve("") + tag;
        StringResolver.resolve("");
        new StringBuilder().append(StringResolver.resolve(""))
                .append(result != null ? result.toString() : "").toString();
        StringResolver.resolve("");
        StringResolver.resolve("");
        // Normally this is the wrapper installed by the constructor.
        if (successListener != null) {
            successListener.onResponse(result);
        }
    }

    /**
     * Mirrors onSuccess for failures; the error message is read only when error is non-null.
     */
    private void onError(final String tag, final VolleyError error) {
        // 拼接请求与错误信息，结果未被使用
        StringResolver.resolve("");
        StringResolver.resolve("");
        StringResolver.resolve("");
        StringResolver.resolve("");
        StringResolver.resolve("");
        String adSettingsText = StringResolver.resolve("") + this.adSettings;
        StringResolver.resolve("");
        String urlText = StringResolver.resolve("") + this.url;
        StringResolver.resolve("");
        StringBuilder bodyText = new StringBuilder().append(StringResolver.resolve(""));
        JSONObject currentBody = this.body;
        bodyText.append(currentBody != null ? currentBody.toString() : "").toString();
        StringResolver.resolve("");
        String tagText = StringResolver.resolve("") + tag;
        StringResolver.resolve("");
        new StringBuilder().append(StringResolver.resolve(""))
                .append(error != null ? error.getMessage() : "").toString();
        StringResolver.resolve("");
        StringResolver.resolve("");
        // When the base class field is null, the error is not passed on to anyone.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    /**
     * 用于从父类拿到JSONObject，并保存到 response；
     */
    @Override
    public JSONObject parseResponse() {
        // Overwritten on every call, so getResponse always sees the most recent parse.
        response = super.parseResponse();
        return response;
    }

    /**
     * Static accessors that the anonymous listener in the constructor uses to read this instance's
     * fields.
     */
    public static JSONObject getResponse(final JsonFetcher source) {
        return source.response;
    }

    public static Response.Listener getCacheListener(final JsonFetcher source) {
        return source.cacheListener;
    }

    public static Response.Listener getListener(final JsonFetcher source) {
        return source.listener;
    }

    /**
     * Body, tag, error listener and timeout go into the holder made from the context; the cache
     * and success listeners stay on the builder until build reads them.
     */
    public static class RequestBuilder {
        public final JsonRequestBase.RequestHolder helper;
        public Response.Listener<JSONObject> cacheListener;
        public Response.Listener<JSONObject> successListener;

        public RequestBuilder(final Context context) {
            helper = JsonRequestBase.newHolder(context);
        }

        public RequestBuilder setBody(final JSONObject body) {
            helper.setBody(body);
            return this;
        }

        public RequestBuilder setTag(final String tag) {
            helper.setTag(tag);
            return this;
        }

        public RequestBuilder setErrorListener(final Response.ErrorListener errorListener) {
            helper.setErrorListener(errorListener);
            return this;
        }

        public RequestBuilder setCacheListener(final Response.Listener<JSONObject> cacheListener) {
            this.cacheListener = cacheListener;
            return this;
        }

        public RequestBuilder setSuccessListener(final Response.Listener<JSONObject> successListener) {
            this.successListener = successListener;
            return this;
        }

        public RequestBuilder setTimeout(final int timeout) {
            helper.setTimeout(timeout);
            return this;
        }

        /**
         * Passes this builder's holder and current listeners to a new JsonFetcher.
         */
        public JsonFetcher build() {
            return new JsonFetcher(this);
        }

        public static JsonRequestBase.RequestHolder getHelper(final RequestBuilder builder) {
            return builder.helper;
        }

        public static Response.Listener getCacheListener(final RequestBuilder builder) {
            return builder.cacheListener;
        }

        public static Response.Listener getSuccessListener(final RequestBuilder builder) {
            return builder.successListener;
        }
    }
}
