package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;

/** Makes the request of the app's ad config from the server ({@link PositionRemoteSource}). */
public final class BidCallbackFactory {
    private final Context context;

    private BidCallbackFactory(Context context) {
        this.context = context;
    }

    public static BidCallbackFactory create(Context context) {
        return new BidCallbackFactory(context);
    }

    /** Asks for the config; the callback gets it, or the error's message. */
    public void execute(BidCallback<AdConfigResponse> callback) {
        new PositionRemoteSource(context).loadAdConfig(
                data -> callback.onSuccess(JSON.parseObject(data.toString(), AdConfigResponse.class)),
                error -> callback.onError(error.getMessage()));
    }
}
