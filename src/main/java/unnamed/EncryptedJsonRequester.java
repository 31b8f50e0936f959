/*
 * Sends a JSON body through Volley encrypted with EncodeUtils.encryptAesBody, optionally decrypts
 * the reply, and routes it to the success or error listeners kept by ApiRequest2. newBuilder gives
 * a RequestBuilder tied to a queue from AppConfig.createQueue; build requires a body and returns
 * an EncryptedJsonRequester. Its createRequest wraps its own callbacks around an
 * EncryptedJsonRequest. That request turns raw bytes into a string in parseNetworkResponse, then
 * deliverResponse parses the string as JSON and compares a numeric field with the expected code to
 * pick success or a StarbabaServerError.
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

import org.json.JSONException;
import org.json.JSONObject;

public final class EncryptedJsonRequester extends ApiRequest2<EncryptedJsonRequester, JSONObject>{
    @Override
    public Request<?> createRequest(final String responseCode, final JSONObject body) {
        // Both wrappers pass the createRequest tag on, so the debug traces in deliverSuccess and
        // deliverError2 can name the call.
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                deliverSuccess(responseCode, response);
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                deliverError2(responseCode, error);
            }

        };
        // The string tag is passed in the authToken slot and requestMode in the expected-code
        // slot, so both reach the request under those names.
        Request<String> request = new EncryptedJsonRequest(method, url, body, responseCode, encrypted, listener, errorListener, requestMode);

        // A caller-supplied policy wins; otherwise a 10 000 ms timeout, one retry and a backoff
        // multiplier of 1.0 apply, so the retry waits just as long as the first try.
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0F));
        }

        // Debug trace: the messages are built but not written out.
        if (BuildConfig.isDebugMode()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            String methodLine = StringDecoder.decode("") + method;
            StringDecoder.decode("");
            String urlLine = StringDecoder.decode("") + url;
            // Explicit params are preferred for the trace; defaultParams is used only when params
            // is null.
            if (params != null) {
                StringDecoder.decode("");
                String paramsLine = StringDecoder.decode("") + params.toString();
            } else {
                StringDecoder.decode("");
                String paramsLine = StringDecoder.decode("") + (defaultParams != null ? defaultParams.toString() : "");
            }
            StringDecoder.decode("");
            String tagLine = StringDecoder.decode("") + responseCode;
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        return request;
    }

    private void deliverSuccess(String responseCode, JSONObject response) {
        // Debug trace: the messages are built but not written out.
        if (BuildConfig.isDebugMode()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            String methodLine = StringDecoder.decode("") + method;
            StringDecoder.decode("");
            String urlLine = StringDecoder.decode("") + url;
            StringDecoder.decode("");
            String paramsLine = StringDecoder.decode("") + (defaultParams != null ? defaultParams.toString() : "");
            StringDecoder.decode("");
            String tagLine = StringDecoder.decode("") + responseCode;
            StringDecoder.decode("");
            String responseLine = StringDecoder.decode("") + (response != null ? response.toString() : "");
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        // With no successListener set, the parsed reply is dropped without notice.
        if (successListener != null) {
            successListener.onResponse(response);
        }
    }

    private void deliverError2(String tag, VolleyError error) {
        // Debug trace: the messages are built but not written out.
        if (BuildConfig.isDebugMode()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            String methodLine = StringDecoder.decode("") + method;
            StringDecoder.decode("");
            String urlLine = StringDecoder.decode("") + url;
            StringDecoder.decode("");
            String paramsLine = StringDecoder.decode("") + (defaultParams != null ? defaultParams.toString() : "");
            StringDecoder.decode("");
            String tagLine = StringDecoder.decode("") + tag;
            StringDecoder.decode("");
            String errorLine = StringDecoder.decode("") + (error != null ? error.getMessage() : "");
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        // With no errorListener set, the error is dropped without notice.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }

    }

    /**
     * Each call makes a new builder bound to whatever queue AppConfig.createQueue returns for this
     * context.
     */
    public static ApiRequest2.BaseBuilder<EncryptedJsonRequester, JSONObject> newBuilder(Context context) {
        return new RequestBuilder(context, AppConfig.createQueue(context));
    }

    public EncryptedJsonRequester(ApiRequest2.BaseBuilder<EncryptedJsonRequester, JSONObject> builder) {
        super(builder);
        // A mode of 0 becomes the expected numeric code that EncryptedJsonRequest.deliverResponse
        // compares replies against.
        requestMode = 0;
    }

    public static class RequestBuilder extends ApiRequest2.BaseBuilder {
        public RequestBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        /**
         * Routing through build makes the base class's instance creation go through the same body
         * check.
         */
        @Override
        public ApiRequest2 createInstance() {
            return build();
        }

        @SuppressWarnings("unchecked")
        public EncryptedJsonRequester build() {
            // A missing jsonParams defaults to an empty object, but a missing body is rejected
            // because the request encrypts body.toString().
            if (jsonParams == null) {
                jsonParams = new JSONObject();
            }
            if (body == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            } else {
                return new EncryptedJsonRequester(this);
            }

        }
    }

    /**
     * Volley request whose HTTP body is the encrypted JSON string and whose parsed result stays a
     * String until the inner listener turns it into a JSONObject.
     */
    public static class EncryptedJsonRequest extends JsonRequest<String> {
        public String authToken;
        public boolean encrypted;
        /**
         * Holds the expected value of the reply's numeric code field, not an HTTP status.
         */
        public int responseCode = 0;

        public EncryptedJsonRequest(int method, final String url, JSONObject body, final String authToken, boolean encrypted,
                final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener, int requestMode) {
            // The body is encrypted once here and becomes the request payload; the inner listener
            // converts the delivered String to a JSONObject, and text that is not JSON goes to
            // errorListener as a VolleyError.
            super(method, url, EncodeUtils.encryptAesBody(body.toString()), new Response.Listener<String>() {

                @Override
                public void onResponse(String responseSource) {
                    if (listener != null) {
                        try {
                            listener.onResponse(new JSONObject(responseSource));
                        } catch (JSONException e) {
                            errorListener.onErrorResponse(new VolleyError(e));
                        }
                    }
                }
            }, errorListener);
            this.encrypted = encrypted;
            // In debug builds the body is encrypted a second time only to build the trace line.
            if (BuildConfig.isDebugMode()) {
                StringDecoder.decode("");
                String requestLine = StringDecoder.decode("") + EncodeUtils.encryptAesBody(body.toString());
            }
            this.responseCode = requestMode;

            // If authToken is a JSON object with the named key, that key is removed and the
            // reduced JSON becomes the header value; a string that is not JSON, such as abc, is
            // kept unchanged.
            String responseCodeDelivered = authToken;
            try {
                JSONObject header = new JSONObject(authToken);
                if (header.has(StringDecoder.decode(""))) {
                    header.remove(StringDecoder.decode(""));
                    responseCodeDelivered = header.toString();
                }
            } catch (JSONException e) {
            }
            this.authToken = responseCodeDelivered;
        }

        @Override
        public Response<String> parseNetworkResponse(NetworkResponse response) {
            // Runs on Volley's worker thread, so decryption happens off the main thread.
            try {
                String responseStr;
                if (encrypted) {
                    //down序列化能返回明文，原样返回
                    responseStr = new String(response.data);

                    responseStr = EncodeUtils.decryptAesBody(responseStr);
                    // A null result from decrypting non-empty data falls back to the raw text.
                    // Empty data that decrypts to null stays null and reaches the null branch of
                    // deliverResponse.
                    if (response.data.length > 0 && responseStr == null) {
                        responseStr = new String(response.data);
                    }
                } else {
                    responseStr = new String(response.data);
                }
                // Any exception above, decryption included, becomes a ParseError instead of a
                // success.
                return Response.success(
                        responseStr,
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        public void deliverResponse(String response) {
            StringDecoder.decode("");
            String parseLine = StringDecoder.decode("") + response;
            // A null reply is not parsed; a fixed decoded string is delivered as success instead.
            if (response == null) {
                super.deliverResponse(StringDecoder.decode(""));
                return;
            }

            JSONObject resultJSON = null;
            try {
                resultJSON = new JSONObject(response);
                // optInt gives 0 when the field is missing or not numeric, so with the default
                // expected code 0 a reply lacking the field takes the success path.
                int tagDelivered = resultJSON.optInt(StringDecoder.decode(""));
                if (tagDelivered == responseCode) {
                    String responseCodeDelivered = resultJSON.optString(StringDecoder.decode(""));
                    // An empty value or one marker string delivers a fixed string; any other value
                    // delivers the string of a second named field.
                    if (responseCodeDelivered == null || StringDecoder.decode("").equals(responseCodeDelivered)
                            || "".equals(responseCodeDelivered)) {
                        super.deliverResponse(StringDecoder.decode(""));
                    } else {
                        super.deliverResponse(resultJSON.optString(StringDecoder.decode("")));
                    }
                } else {
                    // A code mismatch becomes a StarbabaServerError carrying the received code and
                    // the message field, and deliverError hands it to the error listener.
                    String exceptionStr = resultJSON.optString(StringDecoder.decode(""));
                    StarbabaServerError exception = new StarbabaServerError();
                    exception.setErrorCode(tagDelivered);
                    exception.setMessage(exceptionStr);
                    deliverError(exception);
                }
            } catch (Exception e) {
                if (BuildConfig.isDebugMode()) {
                    e.printStackTrace();
                }
                ParseError parseError = new ParseError(e);
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // A non-empty token yields a map with just that one header and replaces the inherited
            // headers; otherwise the base headers are used.
            if (!TextUtils.isEmpty(authToken)) {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put(StringDecoder.decode(""), authToken);
                return headers;
            } else {
                return super.getHeaders();
            }
        }

        @Override
        public String getBodyContentType() {
            return StringDecoder.decode("");
        }
    }
}
