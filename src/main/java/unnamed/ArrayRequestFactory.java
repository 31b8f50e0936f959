/*
 * Builds Volley requests whose JSON body is AES-encrypted and whose response is decrypted, checked
 * and unwrapped into a JSONArray. RequestBuilder.build creates the factory, and createRequest
 * wraps the callbacks in an EncryptedJsonRequest. The response then passes through
 * parseNetworkResponse (decrypt), deliverResponse (check the code, extract data) and the listener
 * lambda (parse the array) before reaching onSuccess. A failure at any step goes to onError, which
 * forwards it to the caller's error listener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.xiang.yun.common.base.net.StarbabaServerError;
import com.xiang.yun.encode.EncodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ArrayRequestFactory extends ApiRequest2<ArrayRequestFactory, JSONArray> {
    public ArrayRequestFactory(BaseBuilder<ArrayRequestFactory, JSONArray> builder) {
        super(builder);
        // retryCount is also passed as the expected success code of EncryptedJsonRequest, so zero
        // here means a response succeeds only when its code is 0.
        retryCount = 0;
    }

    @Override
    public Request<?> createRequest(final String headerStr, JSONObject body) {
        Response.Listener<JSONArray> listener = response -> onSuccess(headerStr, response);

        Response.ErrorListener errorListener = error -> onError(headerStr, error);
        Request<String> request = new EncryptedJsonRequest(method, url, body, headerStr,
                listener, errorListener, retryCount);
        // Without a custom policy the request uses a 30000 ms timeout, one retry and a backoff
        // multiplier of 1.0, so the retry waits the same timeout.
        request.setRetryPolicy(retryPolicy == null ? new DefaultRetryPolicy(30000, 1, 1.0F) : retryPolicy);

        if (DebugConfig.isEnabled()) {
            String methodStr = "Method:" + method;
            String urlStr = "RequestUrl:" + url;
            String dataStr = bodyArray != null ? "RequestArray:" + bodyArray.toString() : "RequestData:" + (this.body != null ? this.body.toString() : "");
            String headerLog = "hearerStr:" + headerStr;
        }

        return request;
    }

    private void onSuccess(final String headerStr, JSONArray response) {
        if (DebugConfig.isEnabled()) {
            String method = "Method:" + this.method;
            String urlStr = "RequestUrl:" + url;
            String data = "RequestData:" + (body != null ? body.toString() : "");
            String headerLog = "hearerStr:" + headerStr;
            String respStr = "Response:" + (response != null ? response.toString() : "");
        }
        // A null success listener is allowed, and the response is then dropped.
        if (successListener != null) {
            successListener.onResponse(response);
        }
    }

    private void onError(final String headerStr, VolleyError error) {
        if (DebugConfig.isEnabled()) {
            String method = "Method:" + this.method;
            String urlStr = "RequestUrl:" + url;
            String data = "RequestData:" + (body != null ? body.toString() : "");
            String headerLog = "hearerStr:" + headerStr;
            String errorStr = "Response:" + (error != null ? error.getMessage() : "");
        }
        // A null error listener is allowed, and the error is then dropped.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    public static class EncryptedJsonRequest extends JsonRequest {
        public String authToken;
        public int expectedCode = 0;

        public EncryptedJsonRequest(int method, String url, JSONObject body, String headers, final Response.Listener<JSONArray> listener, Response.ErrorListener errorListener, int expectedCode) {
            // The body is serialized and encrypted once, here, before Volley sends it, so body
            // must be non-null.
            super(method, url, EncodeUtils.encryptAesBody(body.toString()), response -> {
                if (listener != null) {
                    try {
                        // The value arriving here is the data string extracted by deliverResponse;
                        // text that is not a valid JSON array goes to the error listener instead.
                        listener.onResponse(new JSONArray((String) response));
                    } catch (JSONException e) {
                        errorListener.onErrorResponse(new VolleyError(e));
                    }
                }
            }, errorListener);
            if (DebugConfig.isEnabled()) {
                String requestBody = "requestBody:" + EncodeUtils.encryptAesBody(body.toString());
            }
            this.expectedCode = expectedCode;
            // authToken starts as the whole header string and later becomes the Authorization
            // header value.
            this.authToken = headers;
            try {
                JSONObject jo = new JSONObject(headers);
                // When the header JSON has signatureD, deviceId is stripped before use, while
                // non-JSON headers are kept exactly as given.
                if (jo.has("signatureD")) {
                    jo.remove("deviceId");
                    this.authToken = jo.toString();
                }
            } catch (JSONException ignored) {
            }
        }

        @Override
        public Response<String> parseNetworkResponse(NetworkResponse response) {
            try {
                // Bytes are decoded with the platform default charset before decryption, and any
                // failure becomes a ParseError.
                String body = new String(response.data);
                return Response.success(EncodeUtils.decryptAesBody(body), HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // A null or empty token falls back to Volley's default headers.
            if (!TextUtils.isEmpty(authToken)) {
                Map<String, String> header = new HashMap<>();
                header.put("Authorization", authToken);
                return header;
            }
            return super.getHeaders();
        }

        @Override
        public String getBodyContentType() {
            return "application/json;charset=UTF-8";
        }

        @Override
        public void deliverResponse(Object response) {
            String responseStr = (String) response;
            String responseLog = "full response : " + responseStr;
            try {
                JSONObject jsonOutput = new JSONObject(responseStr);
                // optInt yields 0 for a missing or non-numeric code, which matches the default
                // expected code of 0.
                int code = jsonOutput.optInt("code");
                if (code == expectedCode) {
                    // Example: {"code":0,"data":[1,2]} passes the text [1,2] on, and the listener
                    // turns it into a two-element JSONArray; optString returns the array text
                    // whether data is an array or a string, and an empty string when data is
                    // missing.
                    response = jsonOutput.optString("data");
                    super.deliverResponse(response);
                } else {
                    // Example: {"code":5,"msg":"x"} with an expected code of 0 is delivered as a
                    // server error carrying code 5 and message x.
                    String msg = jsonOutput.optString("msg");
                    StarbabaServerError serverError = new StarbabaServerError();
                    serverError.setErrorCode(code);
                    serverError.setMessage(msg);
                    deliverError(serverError);
                }
            } catch (Exception e) {
                if (DebugConfig.isEnabled()) {
                    e.printStackTrace();
                }
                ParseError parseError = new ParseError(e);
                // Copying the trace makes the ParseError point at the place where parsing failed.
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }
        }
    }

    public static class RequestBuilder extends BaseBuilder {
        public RequestBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public ApiRequest2 build() {
            // A missing body gets an empty object, but bodyArray is mandatory, and build throws
            // without it.
            if (body == null) {
                body = new JSONObject();
            }
            if (bodyArray == null) {
                throw new IllegalArgumentException("Net request argument is null");
            }
            ApiRequest2 request = new ArrayRequestFactory(this);
            return request;
        }
    }
}
