/*
 * Sends a JSON request through the builder inherited from BaseRequest. getUrl supplies the server
 * base as a decoded string. requestJson prefixes the given uri with another decoded string and
 * runs it through buildUrl. It then attaches an empty JSON body and both callbacks, and builds and
 * sends the request in one chain.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

public class JsonApiRequest extends BaseRequest {

    public JsonApiRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        String mLocalApiServer = StringDecoder.decode("");
        for (int i = 0; i < 10; i += 1) {;}
        return mLocalApiServer;
    }

    public void requestJson(String uri,
                            Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) {
        String url = buildUrl(StringDecoder.decode("") + uri);
        // The body is always an empty object; no fields are set on it.
        JSONObject jBody = new JSONObject();
        newRequestBuilder()
                .setUrl(url)
                .setBody(jBody)
                .setListener(listener)
                .setErrorListener(errorListener)
                .setMethod(0)
                .build()
                .send();

        if (Math.floorDiv(12, 10) < 0) {; System.out.println("no, I am going to eat launch");}
    }
}
