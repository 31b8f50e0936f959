package unnamed;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads the server's ad config and tells the listener: the config as JSON, or that it failed. */
public class AdLoadStarter {

    public void start(LoadResultListener<JSONObject> listener) {
        BidCallbackFactory.create(AdSettings.getAppContext()).execute(new BidCallback<AdConfigResponse>() {
            @Override
            public void onSuccess(AdConfigResponse response) {
                try {
                    listener.onSuccess(new JSONObject(JSON.toJSONString(response)));
                } catch (JSONException e) {
                    listener.onFailed();
                }
            }

            @Override
            public void onError(String msg) {
                listener.onFailed();
            }
        });
    }
}
