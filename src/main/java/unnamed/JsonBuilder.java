package unnamed;

import com.blizzard.tool.network.response.IResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/** One request of {@link HttpClient}: its params, then sent with a callback. */
public class JsonBuilder {

    private final int method;
    private final String url;
    private final JSONObject params = new JSONObject();

    JsonBuilder(int method, String url) {
        this.method = method;
        this.url = url;
    }

    public JsonBuilder put(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public JsonBuilder param(String key, Object value) {
        return put(key, value);
    }

    public JsonBuilder addParam(String key, Object value) {
        return put(key, value);
    }

    public <T> void execute(IResponse<T> callback) {
        HttpClient.send(method, url, params, callback);
    }

    public <T> void enqueue(IResponse<T> callback) {
        execute(callback);
    }

    public <T> void send(IResponse<T> callback) {
        execute(callback);
    }

    /** Sends the body's fields with the params set so far. */
    public <T> void post(RequestBody body, IResponse<T> callback) {
        JSONObject json = body.getJson();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            put(key, json.opt(key));
        }
        execute(callback);
    }
}
