/*
 * Keeps one lazily created, process-wide manager around a Volley-based client and sends a POST
 * whose JSON reply triggers building a signed device-info payload. The reply supplies a storage
 * key and the text placed around the payload. The device info gets a timestamp and a signature, is
 * sanitized and serialized, and the combined string is saved through EncryptedStore under the
 * reply's key.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xiang.yun.encode.EncodeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkManager {

    /**
     * volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile NetworkManager instance;
    public Context context;
    public final VolleyClient apiClient;

    public NetworkManager(Context context) {
        // Stores the application context, so holding the singleton does not keep an Activity alive
        // when one is passed in.
        this.context = context.getApplicationContext();
        apiClient = new VolleyClient(this.context);
    }

    public static Context getContext(NetworkManager manager) {
        return manager.context;
    }

    /**
     * The first caller's context is the one kept; later calls return the same instance and ignore
     * their argument.
     */
    public static NetworkManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager(context);
                }
            }
        }
        return instance;
    }

    public void sendSignedRequest(String url) {
        apiClient.postRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String k = response.optString(StringDecoder.decode(""));
                try {
                    JSONObject deviceInfo = DeviceInfoHelper.buildDeviceInfo(context);
                    long timestamp = System.currentTimeMillis();
                    // The timestamp is added before generateSign runs, so it is part of the object
                    // being signed.
                    deviceInfo.put(StringDecoder.decode(""), timestamp);
                    String signature = EncodeUtils.generateSign(deviceInfo);
                    deviceInfo.put(StringDecoder.decode(""), signature);
                    ParamSanitizer.sanitize(deviceInfo);
                    String payloadJson = deviceInfo.toString();
                    String combinedPayload = response.optString(StringDecoder.decode(""))
                            + StringDecoder.decode("") + payloadJson + StringDecoder.decode("")
                            + response.optString(StringDecoder.decode(""));
                    EncryptedStore.save(context, k, combinedPayload, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }
}
