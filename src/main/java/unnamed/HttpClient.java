package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blizzard.tool.network.response.IResponse;

import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Map;

/**
 * The app's JSON client over Volley. A request's params go out as one JSON object; the server answers
 * {"code": 0, "msg": ..., "data": ...}, and {@code data} reaches the callback converted to its type argument. Each
 * request names that type in the header {@link #HEADER_RESPONSE_TYPE}.
 */
public final class HttpClient {

    public static final int CODE_OK = 0;
    /** Names the type the caller reads the answer's data as (e.g. "OssTokenBean", "List<MainTabBean>"). */
    public static final String HEADER_RESPONSE_TYPE = "X-Response-Type";
    private static final int TIMEOUT_MS = 10 * 1000;

    private HttpClient() {
    }

    public static JsonBuilder post(String url) {
        return new JsonBuilder(Request.Method.POST, url);
    }

    public static JsonBuilder get(String url) {
        return new JsonBuilder(Request.Method.GET, url);
    }

    public static JsonBuilder request(String url) {
        return post(url);
    }

    public static JsonBuilder create(String url) {
        return post(url);
    }

    public static JsonBuilder service(String url) {
        return post(url);
    }

    public static JsonBuilder setHost(String url) {
        return post(url);
    }

    public static JsonBuilder newRequest(String url) {
        return post(url);
    }

    public static JsonBuilder newBuilder(String url) {
        return post(url);
    }

    static <T> void send(int method, String url, JSONObject body, IResponse<T> callback) {
        JSONObject requestBody = method == Request.Method.GET ? null : body;
        String expected = typeName(responseType(callback));
        JsonObjectRequest request = new JsonObjectRequest(method, url, requestBody,
                response -> deliver(response, callback),
                error -> fail(error, callback)) {
            @Override
            public Map<String, String> getHeaders() {
                return Collections.singletonMap(HEADER_RESPONSE_TYPE, expected);
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 1, 1.0F));
        request.setShouldCache(false);
        AppConfig.getRequestQueue(SdkInitializer.getAppContext()).add(request);
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(JSONObject response, IResponse<T> callback) {
        if (callback == null) {
            return;
        }
        int code = response.optInt("code", -1);
        if (code != CODE_OK) {
            callback.onFailure(String.valueOf(code), response.optString("msg"));
            return;
        }
        T data;
        try {
            data = (T) convert(response.opt("data"), responseType(callback));
        } catch (RuntimeException | org.json.JSONException e) {
            callback.onFailure(String.valueOf(code), e.toString());
            return;
        }
        callback.onSuccess(data);
    }

    private static void fail(VolleyError error, IResponse<?> callback) {
        if (callback == null) {
            return;
        }
        NetworkResponse response = error.networkResponse;
        callback.onFailure(response != null ? String.valueOf(response.statusCode) : "-1", String.valueOf(error));
    }

    /** The type's simple names, as "List<MainTabBean>". */
    static String typeName(Type type) {
        if (type instanceof ParameterizedType) {
            StringBuilder name = new StringBuilder(typeName(((ParameterizedType) type).getRawType())).append('<');
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            for (int i = 0; i < args.length; i++) {
                name.append(i == 0 ? "" : ",").append(typeName(args[i]));
            }
            return name.append('>').toString();
        }
        return type instanceof Class ? ((Class<?>) type).getSimpleName() : "Object";
    }

    /** The T of the callback's IResponse<T>; Object where it isn't given. */
    static Type responseType(IResponse<?> callback) {
        for (Class<?> c = callback.getClass(); c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == IResponse.class) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    return arg instanceof Class || arg instanceof ParameterizedType ? arg : Object.class;
                }
            }
        }
        return Object.class;
    }

    static Object convert(Object data, Type type) throws org.json.JSONException {
        if (data == null || data == JSONObject.NULL) {
            return null;
        }
        if (type == Object.class) {
            return data;
        }
        String text = data.toString();
        if (type == String.class) {
            return text;
        }
        if (type == JSONObject.class) {
            return data instanceof JSONObject ? data : new JSONObject(text);
        }
        return JSON.parseObject(text, type);
    }
}
