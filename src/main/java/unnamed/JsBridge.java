package unnamed;

import org.json.JSONObject;

/** Answers a web page's call: hands the result to the page's callback named by the call's id. */
public final class JsBridge {
    private JsBridge() {
    }

    public static void send(String callbackId, JSONObject result) {
        SdkInitializer.sendRequest(callbackId, result.toString());
    }
}
