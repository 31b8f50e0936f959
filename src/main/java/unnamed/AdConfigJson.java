/*
 * Holds a single shared static JSONObject, also returned by getJson.
 */
package unnamed;

import org.json.JSONObject;

public class AdConfigJson {
    public static JSONObject json = new JSONObject();

    public static JSONObject getJson() {
        return AdConfigJson.json;
    }
}
