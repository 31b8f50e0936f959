/*
 * Connects an activity-ready hook to an ad load: it stores the result callback, starts an
 * AdLoadStarter with itself as listener, and then passes a success's JSON on. Both failure and
 * completion report an error.
 */
package unnamed;

import android.app.Activity;

import org.json.JSONObject;

public class AdLoadCallbackImpl implements ActivityCallback<JSONObject>, LoadResultListener<JSONObject> {

    public ResultCallback6<JSONObject> callback;

    @Override
    public void onActivityReady(Activity activity, ResultCallback6<JSONObject> objectResultCallback) {
        // This is stored before the load starts so the listener methods can forward to it. While
        // it is null, those methods do nothing.
        callback = objectResultCallback;

        new AdLoadStarter().start(this);
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onFailed() {
        if (callback != null) {
            callback.onError(StringDecoder.decode(""));
        }
    }

    @Override
    public void onComplete() {

        if (callback != null) {
            callback.onError(StringDecoder.decode(""));
        }
    }
}
