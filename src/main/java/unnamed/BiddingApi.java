package unnamed;

import com.googlecode.protobuf.format.JsonFormat;
import com.xiang.yun.component.beans.pb.CSJS2SBiddingBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the app's server for a CSJ S2S bid of a unit (with the SDK's bidding token); the callback gets the answer
 * as {@link CSJS2SBiddingBean.Resp}, or the error's message.
 */
public final class BiddingApi {
    public static final String TYPE_BID = "CSJS2SBiddingBean";
    private static final BiddingApi INSTANCE = new BiddingApi();

    private BiddingApi() {
    }

    public static BiddingApi getInstance() {
        return INSTANCE;
    }

    public void requestBid(String token, int adType, String codeId, String appKey, BidCallback<Object> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("token", token);
            body.put("adType", adType);
            body.put("codeId", codeId);
            body.put("appKey", appKey);
        } catch (JSONException ignored) {
        }
        new PositionRemoteSource(AdSettings.getAppContext()).request(TYPE_BID, body, data -> {
            CSJS2SBiddingBean.Resp.Builder answer = CSJS2SBiddingBean.Resp.newBuilder();
            try {
                JsonFormat.merge(data.toString(), answer);
                callback.onSuccess(answer.build());
            } catch (JsonFormat.ParseException e) {
                callback.onError(e.getMessage());
            }
        }, error -> callback.onError(error.getMessage()));
    }
}
