package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

/**
 * A GET of a notice URL (a bid's win or loss notice) on the SDK's Volley queue; the listeners get the answer's
 * text or the error. A request without a URL fails at once.
 */
public final class JsonStringRequest {
    private final Context context;
    private final String url;
    private final Response.Listener<String> successListener;
    private final Response.ErrorListener errorListener;

    private JsonStringRequest(Builder builder) {
        context = builder.context;
        url = builder.url;
        successListener = builder.successListener;
        errorListener = builder.errorListener;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static Builder create(Context context) {
        return builder(context);
    }

    public void execute() {
        if (TextUtils.isEmpty(url)) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError("no url"));
            }
            return;
        }
        AppConfig.getRequestQueue(context).add(new StringRequest(Request.Method.GET, url, response -> {
            if (successListener != null) {
                successListener.onResponse(response);
            }
        }, error -> {
            if (errorListener != null) {
                errorListener.onErrorResponse(error);
            }
        }));
    }

    public void start() {
        execute();
    }

    /** The parts of a notice request. */
    public static final class Builder {
        private final Context context;
        private String url;
        private Response.Listener<String> successListener;
        private Response.ErrorListener errorListener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setPlacementId(String url) {
            return setUrl(url);
        }

        public Builder setSuccessListener(Response.Listener<String> listener) {
            this.successListener = listener;
            return this;
        }

        public Builder setErrorListener(Response.ErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public JsonStringRequest build() {
            return new JsonStringRequest(this);
        }

        public JsonStringRequest send() {
            return build();
        }
    }
}
