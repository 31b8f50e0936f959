/*
 * Sends push-token requests to the push service through HttpClient, with URLs built by
 * ReportParamsBuilder.withHost from relative paths. One shared instance comes from getInstance,
 * and both calls post form parameters and pass the result to the supplied IResponse.
 */
package unnamed;

import android.content.Context;

import com.blizzard.tool.network.response.IResponse;

public class PushIdApi {
    public volatile static PushIdApi instance;
    public final boolean enabled = NetworkGate.isEnabled();
    public final String tag = PushIdApi.class.getSimpleName();

    public PushIdApi(Context context) {
    }

    /**
     * Double-checked locking on the volatile field creates one instance; the context of later
     * calls is ignored, and the constructor does not store it.
     */
    public static PushIdApi getInstance(Context context) {
        if (instance == null) {
            synchronized (PushIdApi.class) {
                if (instance == null) {
                    instance = new PushIdApi(context);
                }
            }
        }
        return instance;
    }

    /**
     * Sends the token together with its numeric type.
     */
    public void postPushId(int type, String pushId, IResponse<Object> response) {

        HttpClient.post(ReportParamsBuilder.withHost("push-service-api/api/pushId/post"))
                .addParam("pushId", pushId).addParam("type", type).execute(response);

    }

    public void checkChannelStatus(int type, IResponse<String> response) {
        HttpClient.post(ReportParamsBuilder.withHost("push-service-api/api/pushId/checkCS")).addParam("type", type).execute(response);

    }
}
