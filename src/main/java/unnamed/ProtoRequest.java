/*
 * Builds protobuf-over-HTTP requests for Volley. A ProtoRequestBuilder collects the request
 * message, response prototype, URL, method, listeners and a flag, and ProtoRequest copies them
 * when it is constructed. buildRequest turns those copies into a ProtoBytesRequest, which sends
 * the request message's bytes as the body and keeps the raw response bytes. On delivery it either
 * parses the bytes straight into the response type or first unwraps a NetProtobuf.Response
 * envelope, whose code decides between success and a StarbabaServerError. Results pass back
 * through deliverSuccess and deliverError3, which build debug text in debug builds and then call
 * the caller's listeners.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.xiang.yun.common.base.net.StarbabaServerError;
import com.xiang.yun.component.beans.pb.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用于基本的网络请求
 * </p>
 */
public class ProtoRequest<T extends Message> extends ApiRequest2<ProtoRequest<T>, T> {

    /**
     * Comes from the builder's prototype, set by setPrototype or setRequest; buildRequest passes
     * it on as the request message whose serialized bytes form the HTTP body.
     */
    public final Message prototype;
    /**
     * Comes from the builder's message, which newProtoBuilder sets through withMessage;
     * buildRequest passes it as the prototype whose builder parses each response into T.
     */
    public final T message;
    /**
     * False unless enableCache was called on the builder; buildRequest passes it as rawMode, so
     * true means the response body is parsed directly as T without the envelope.
     */
    public boolean cacheEnabled;

    /**
     * Creates a builder on the app's shared request queue, stores the given prototype as the
     * response type and sets the URL, so callers mostly add the request message, method and
     * listeners before building.
     */
    public static <T extends Message> ProtoRequestBuilder<T> newProtoBuilder(Context context, T prototype) {
        ProtoRequestBuilder<T> builder = ProtoRequestBuilder.withMessage(
                new ProtoRequestBuilder<T>(context, AppConfig.getRequestQueue(context)), prototype);
        // the SDK's server: the app's host at the SDK's (hidden) path
        builder.url(ReportParamsBuilder.withHost(StringDecoder.decode("")));
        return builder;
    }

    public ProtoRequest(ProtoRequestBuilder<T> builder) {
        super(builder);
        this.prototype = ProtoRequestBuilder.getPrototype(builder);
        // Unchecked cast from Message; withMessage is what stores a T in this builder field.
        this.message = (T) ProtoRequestBuilder.getMessage(builder);
        this.cacheEnabled = ProtoRequestBuilder.isCacheEnabled(builder);
        // Every protobuf request gets requestType 0, whatever the base constructor left there.
        this.requestType = 0;
    }

    /**
     * In debug builds, builds text holding the method, URL, request message as JSON, type and the
     * response as JSON. It then hands the response to listener if one is set.
     */
    private void deliverSuccess(String type, Message response) {
        if (DebugConfig.isDebug()) {
            StringBuilder builder = new StringBuilder(100);
            builder.append(StringDecoder.decode(""));
            builder.append(StringDecoder.decode(""));
            builder.append(StringDecoder.decode(""));
            builder.append(StringDecoder.decode(""));
            builder.append(StringDecoder.decode(""));
            builder.append(StringDecoder.decode("")).append(AdSettings);
            builder.append(StringDecoder.decode(""));
            builder.append(StringDecoder.decode("")).append(url);
            builder.append(StringDecoder.decode(""));
            builder.append(StringDecoder.decode("")).append(this.prototype != null ? JsonFormat.printToString(this.prototype) : "");
            builder.append(StringDecoder.decode(""));
            builder.append(StringDecoder.decode("")).append(type);
            // A null response, or one whose class simple name equals either decoded name, skips
            // the JSON dump and takes the else branch.
            if (response != null && !response.getClass().getSimpleName().equals(StringDecoder.decode(""))
                    && !response.getClass().getSimpleName().equals(StringDecoder.decode(""))) {
                builder.append(StringDecoder.decode(""));
                builder.append(StringDecoder.decode("")).append(JsonFormat.printToString(response));
            } else {
                builder.append(StringDecoder.decode(""));
                builder.append(StringDecoder.decode(""));
            }
            builder.append(StringDecoder.decode(""));
            builder.append(StringDecoder.decode(""));
        }
        // With no listener the parsed response is dropped without any error callback; the cast to
        // the raw Listener type is unchecked.
        if (listener != null) {
            ((Response.Listener) listener).onResponse(response);
        }
    }

    /**
     * Same pattern for failures: the debug text carries the error's message (empty when the error
     * is null), then errorListener receives the error unchanged.
     */
    private void deliverError3(String type, VolleyError error) {
        if (DebugConfig.isDebug()) {
            StringBuilder builder = new StringBuilder(100);
            builder.append(StringDecoder.decode(""));
            builder.append(StringDecoder.decode(""));
            builder.append(StringDecoder.decode(""));
            builder.append(StringDecoder.decode(""));
            builder.append(StringDecoder.decode(""));
            builder.append(StringDecoder.decode("")).append(AdSettings);
            builder.append(StringDecoder.decode(""));
            builder.append(StringDecoder.decode("")).append(url);
            builder.append(StringDecoder.decode(""));
            builder.append(StringDecoder.decode("")).append(this.prototype != null ? JsonFormat.printToString(this.prototype) : "");
            builder.append(StringDecoder.decode(""));
            builder.append(StringDecoder.decode("")).append(type);
            builder.append(StringDecoder.decode(""));
            builder.append(StringDecoder.decode("")).append((error != null ? error.getMessage() : ""));
            builder.append(StringDecoder.decode(""));
            builder.append(StringDecoder.decode(""));
        }
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    /**
     * The two callbacks close over type, so each delivery reports the type this request was built
     * with; jsonObject is not read here. The request is returned to the caller rather than added
     * to a queue.
     */
    @Override
    public Request<?> buildRequest(final String type, JSONObject jsonObject) {
        Response.Listener successListener = (Response.Listener<Message>) response -> deliverSuccess(type, response);
        Response.ErrorListener errorErrorListener = error -> deliverError3(type, error);
        Request<?> request = new ProtoBytesRequest<T>(
                AdSettings,
                url,
                type,
                prototype,
                message,
                cacheEnabled,
                successListener,
                errorErrorListener
        );
        // A retry policy already held by the base class wins. Otherwise the timeout is 10 000 ms
        // (1000 * 10), with Volley's default retry count and backoff multiplier.
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            request.setRetryPolicy(
                    new DefaultRetryPolicy(1000 * 10,
                            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }

        if (DebugConfig.isDebug()) {
            StringBuilder builder = new StringBuilder(100);
            builder.append(StringDecoder.decode(""));
            builder.append(StringDecoder.decode(""));
            builder.append(StringDecoder.decode(""));
            builder.append(StringDecoder.decode(""));
            builder.append(StringDecoder.decode(""));
            builder.append(StringDecoder.decode("")).append(AdSettings);
            builder.append(StringDecoder.decode(""));
            builder.append(StringDecoder.decode("")).append(url);
            builder.append(StringDecoder.decode(""));
            // The debug text shows requestData when it is present, else the request message
            // printed as JSON.
            builder.append(requestData != null ?
                    StringDecoder.decode("") + requestData.toString() :
                    StringDecoder.decode("") + (prototype != null ? JsonFormat.printToString(prototype) : ""));
            builder.append(StringDecoder.decode(""));
            builder.append(StringDecoder.decode("")).append(type);
            builder.append(StringDecoder.decode(""));
            builder.append(StringDecoder.decode(""));
        }
        return request;
    }

    /**
     * 服务器返回的反馈体采用了Protobuf协议
     */
    public static class ProtoBytesRequest<T extends Message> extends Request<byte[]> {
        /**
         * Guards the read of listener in deliverParsed.
         */
        public final Object lock = new Object();
        /**
         * Sent as the value of the single header built in getHeaders when it is non-empty.
         */
        public final String token;
        public final MessageLite requestMessage;
        public final Response.Listener<T> listener;
        public final T prototype;
        /**
         * True makes handleResponse parse the whole body as T; false expects a
         * NetProtobuf.Response envelope around it.
         */
        public final boolean rawMode;

        public ProtoBytesRequest(
                int method,
                String url,
                String token,
                MessageLite requestMessage,
                T prototype,
                boolean rawMode,
                Response.Listener<T> listener,
                @Nullable Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.token = token;
            this.requestMessage = requestMessage;
            this.listener = listener;
            this.prototype = prototype;
            this.rawMode = rawMode;
        }

        /**
         * Runs on Volley's network thread and keeps the body bytes as they are, with a cache entry
         * derived from the response headers. Any exception becomes a ParseError, so Volley routes
         * it to the error listener.
         */
        @Override
        public Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            try {
                return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        /**
         * Called from deliverResponse. In envelope mode, code 0 means success and the data field
         * holds the T bytes. Any other code becomes a StarbabaServerError carrying that code and
         * msg. A parse failure in the envelope, or in the inner message inside deliverParsed,
         * lands in the catch below.
         */
        public void handleResponse(byte[] bytes) {

            try {
                if (rawMode) {
                    ByteString data = ByteString.copyFrom(bytes);
                    deliverParsed(data);
                } else {
                    NetProtobuf.Response data = NetProtobuf.Response.parseFrom(bytes);

                    if (DebugConfig.isDebug()) {
                        int respSize = data.getData().size();
                        // Integer division picks the log form: a 7999-byte payload gives 7 and is
                        // printed as JSON, while 8000 bytes gives 8 and only the size in thousands
                        // is logged.
                        if (respSize / 1000 <= 7) {
                            StringDecoder.decode("");
                            String line = StringDecoder.decode("") + JsonFormat.printToString(data);
                        } else {
                            StringDecoder.decode("");
                            String line = StringDecoder.decode("") + respSize / 1000 + StringDecoder.decode("");
                        }
                    }

                    if (data.getCode() == 0) {
                        deliverParsed(data.getData());
                    } else {
                        StarbabaServerError error = new StarbabaServerError();
                        error.setErrorCode(data.getCode());
                        error.setMessage(data.getMsg());
                        deliverError(error);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                if (DebugConfig.isDebug()) {
                    e.printStackTrace();
                }
                ParseError error = new ParseError(e);
                // Copying the original stack trace makes the ParseError point at the protobuf
                // parse site instead of this line.
                error.setStackTrace(e.getStackTrace());
                deliverError(error);
            }
        }

        @Override
        public void deliverResponse(byte[] response) {
            handleResponse(response);
        }

        /**
         * Builds a fresh T by merging data into a new builder of the prototype's type. With no
         * listener nothing is parsed and no error is reported. An empty ByteString yields a T with
         * every field at its default.
         */
        public final void deliverParsed(ByteString data) throws InvalidProtocolBufferException {
            if (listener != null) {
                // 在锁内取监听器,在锁外回调
                Response.Listener<T> currentListener;
                synchronized (lock) {
                    currentListener = listener;
                }
                currentListener.onResponse(
                        (T) prototype.newBuilderForType()
                                .mergeFrom(data)
                                .build());
            }
        }

        @Override
        public String getBodyContentType() {
            return StringDecoder.decode("");
        }

        /**
         * A null request message means the request goes out with no body.
         */
        @Override
        public byte[] getBody() {
            return requestMessage != null ? requestMessage.toByteArray() : null;
        }

        /**
         * With a token, only that one header is returned, replacing whatever the base class would
         * give. A null or empty token falls back to the base headers, which for Volley's Request
         * is an empty map.
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            if (!TextUtils.isEmpty(token)) {
                Map<String, String> headers = new HashMap<>();
                headers.put(StringDecoder.decode(""), token);
                return headers;
            }
            return super.getHeaders();
        }
    }

    /**
     * Holds request settings until one of build, send or build2 is called; all three go through
     * createRequest.
     */
    public static class ProtoRequestBuilder<T extends Message> extends BaseBuilder<ProtoRequest<T>, T> {

        public Message prototype;
        public boolean cacheEnabled = false;
        public T message;

        public ProtoRequestBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        public <M extends Message> ProtoRequestBuilder<T> setPrototype(M prototype) {
            this.prototype = prototype;
            return this;
        }

        public final ProtoRequestBuilder<T> setMessage(T message) {
            this.message = message;
            return this;
        }

        public ProtoRequestBuilder<T> enableCache() {
            this.cacheEnabled = true;
            return this;
        }

        // the callers' names for the request's parts (the request message, the sign, the retries and listeners)

        public ProtoRequestBuilder<T> setRequest(Message request) {
            return setPrototype(request);
        }

        /** The request's sign; the header it would go under is hidden (empty), so it is kept and not sent. */
        public String sign;

        public ProtoRequestBuilder<T> setSign(String sign) {
            this.sign = sign;
            return this;
        }

        /**
         * Stores the count in the base builder's retryCount; buildRequest here reads retryPolicy
         * rather than this value.
         */
        public ProtoRequestBuilder<T> setRetry(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        /**
         * Forwards to the base builder's mode, so setMethod and mode leave the same state.
         */
        @Override
        public ProtoRequestBuilder<T> setMethod(int method) {
            mode(method);
            return this;
        }

        /**
         * setListener and setOnSuccess both end in the base builder's success, and
         * setErrorListener and setOnError both end in error.
         */
        @Override
        public ProtoRequestBuilder<T> setListener(Response.Listener<T> listener) {
            success(listener);
            return this;
        }

        @Override
        public ProtoRequestBuilder<T> setErrorListener(Response.ErrorListener listener) {
            error(listener);
            return this;
        }

        public ProtoRequestBuilder<T> setOnSuccess(Response.Listener<T> listener) {
            return setListener(listener);
        }

        public ProtoRequestBuilder<T> setOnError(Response.ErrorListener listener) {
            return setErrorListener(listener);
        }

        @Override
        public ProtoRequest<T> build() {
            return createRequest();
        }

        public ProtoRequest<T> send() {
            return build();
        }

        /**
         * Supplies an empty JSONObject when no params were set, so later code sees a non-null
         * object. A missing URL fails with IllegalArgumentException before any request object
         * exists.
         */
        public ProtoRequest<T> createRequest() {
            if (jsonParams == null) {
                jsonParams = new JSONObject();
            }
            if (requestUrl == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            return new ProtoRequest<>(this);
        }

        @Override
        public ApiRequest2 build2() {
            return createRequest();
        }

        /**
         * Package of static accessors read by the ProtoRequest constructor to copy the builder's
         * state.
         */
        public static Message getPrototype(ProtoRequestBuilder<?> builder) {
            return builder.prototype;
        }

        public static boolean isCacheEnabled(ProtoRequestBuilder<?> builder) {
            return builder.cacheEnabled;
        }

        public static Message getMessage(ProtoRequestBuilder<?> builder) {
            return builder.message;
        }

        /**
         * Stores message as the response prototype and returns the same builder instance, not a
         * copy.
         */
        public static <T extends Message> ProtoRequestBuilder<T> withMessage(ProtoRequestBuilder<T> builder, T message) {
            ProtoRequestBuilder<T> _builder = builder.setMessage(message);
            return _builder;
        }
    }
}
