/*
 * Sends a data request through DataApi for a DataLoadView and tells that view when the request
 * ends, whether it succeeded or failed. The loader counts as usable only while both its context
 * and its target are set. It checks this before sending and again inside each asynchronous
 * callback, because the target may be cleared while the request is in flight.
 */
package unnamed;

import android.content.Context;

import com.blizzard.tool.network.response.IResponse;

import org.json.JSONObject;

public class NetworkLoader extends ManagedComponent<DataLoadView> {

    public NetworkLoader(Context context, DataLoadView listener) {
        super(context, listener);
    }

    /**
     * Both context and target come from ManagedComponent. If either is null, no request is sent
     * and no callback reaches the view.
     */
    public final boolean isInvalid() {
        return context == null || target == null;
    }

    public void requestData(int type, int page, int category) {

        if (isInvalid()) {
            return;
        }

        DataApi.request(type, page, category, new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                StringDecoder.decode("");
                response.toString();

                // Success and failure both end with onRequestFinished on the view; the response
                // itself is not handed to it.
                if (isLoaderInvalid(NetworkLoader.this)) {
                    return;
                }
                ((DataLoadView) getListener(NetworkLoader.this)).onRequestFinished();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                StringDecoder.decode("");
                if (isLoaderInvalid(NetworkLoader.this)) {
                    return;
                }
                ((DataLoadView) getCallback(NetworkLoader.this)).onRequestFinished();
            }
        });

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    /**
     * getListener and getCallback both return target, and callers cast it to DataLoadView.
     */
    public static PresenterView getListener(NetworkLoader loader) {
        return loader.target;
    }

    public static PresenterView getCallback(NetworkLoader loader) {
        return loader.target;
    }

    public static boolean isLoaderInvalid(NetworkLoader loader) {
        return loader.isInvalid();
    }

}
