package unnamed;

import com.blankj.utilcode.util.PermissionUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** Asks the user for the permissions the app declares and doesn't hold yet, for a web page; answers which were given. */
public final class PermissionRequester3 {
    private PermissionRequester3() {
    }

    public static void request(ResultCallback6<JSONObject> callback) {
        List<String> declared = PermissionUtils.getPermissions();
        PermissionUtils.permission(declared.toArray(new String[0])).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
                callback.onSuccess(answer(granted, null));
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                callback.onError(answer(null, denied).toString());
            }
        }).request();
    }

    private static JSONObject answer(List<String> granted, List<String> denied) {
        JSONObject json = new JSONObject();
        try {
            json.put("granted", new JSONArray(granted == null ? java.util.Collections.emptyList() : granted));
            json.put("denied", new JSONArray(denied == null ? java.util.Collections.emptyList() : denied));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
