/*
 * Mutable holder pairing a JSON payload with a message; the setters assign the fields directly.
 */
package unnamed;

import org.json.JSONObject;

public class ResponseHolder {
    public JSONObject payload;
    public String msg;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPayload(JSONObject payload) {
        this.payload = payload;
    }
}
