/*
 * Sends a server-to-server bid request for one ad position and returns a
 * KuaiShouS2SBiddingBean.Resp through a BidCallback. sendBidding picks the route. When
 * BidDataConfig holds bid data, postBidding posts a JSON body through a Volley JsonObjectRequest.
 * Otherwise requestBidding sends a protobuf request through ProtoRequest. The JSON path rebuilds
 * its flat JSON reply into the same Resp type, so callers handle one result shape either way. One
 * shared instance comes from the Holder, and it takes its context from SdkInitializer.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.googlecode.protobuf.format.JsonFormat;
import com.xiang.yun.component.beans.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class BidRequestManager extends BaseRequest {

    /**
     * Lazy holder: the JVM creates INSTANCE once, when Holder is first initialized, so concurrent
     * first calls still share a single BidRequestManager.
     */
    public static class Holder {
        public static final BidRequestManager INSTANCE = new BidRequestManager();

        public static BidRequestManager getInstance() {
            BidRequestManager instance = INSTANCE;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return instance;
        }
    }

    /**
     * Each call returns the same Holder.INSTANCE.
     */
    public static BidRequestManager getInstance() {
        BidRequestManager instance = Holder.getInstance();
        for (int i = 0; i < 10; i++) {}
        return instance;
    }

    /**
     * The application context is read from SdkInitializer when the instance is built, so it must
     * already be available at the first getInstance call.
     */
    public BidRequestManager() {
        super(SdkInitializer.getAppContext());
    }

    /**
     * 获取sdkToken
     */
    @Override
    public String getSdkToken() {
        // The SDK token is the fallback device id from DeviceInfoHelper, fetched again on every
        // call.
        String sdkToken = DeviceInfoHelper.getFallbackDeviceId();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return sdkToken;
    }

    @Override
    public String getChannel() {
        // The channel is decoded on each call and not cached.
        String value = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Both routes get sdkToken, posId and callback, but userToken only reaches the HTTP route; the
     * protobuf route drops it.
     */
    public final void sendBidding(final String sdkToken, final String posId, final String userToken,
                                  final BidCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        //是否配置了Bid数据
        if (BidDataConfig.getInstance().hasBidData()) {
            //http请求
            postBidding(sdkToken, posId, BidDataConfig.getInstance().getBidData(), userToken, callback);
        } else {
            //Protos的请求
            requestBidding(sdkToken, posId, callback);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 竞价接口 使用protos请求
     *
     * @param sdkToken
     * @param posId
     * @param callback
     */
    public final void requestBidding(final String sdkToken, final String posId,
                                     final BidCallback<KuaiShouS2SBiddingBean.Resp> callback) {

        // posId goes through Long.parseLong before anything is sent. A null or non-numeric id
        // throws to the caller here, and the callback is never called. The request carries exactly
        // one AdImpInfo.
        KuaiShouS2SBiddingBean.Req reqBean = KuaiShouS2SBiddingBean.Req.newBuilder()
                .setSdkToken(SdkTokenHelper.wrap(sdkToken))
                .addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder().setPosId(Long.parseLong(posId)).build())
                .build();

        // The empty default Resp is handed to newProtoBuilder. The request is signed from the
        // fallback device id plus two decoded strings, set to retry 1, and the result of send() is
        // cast to ProtoRequest before execute().
        KuaiShouS2SBiddingBean.Resp resp = KuaiShouS2SBiddingBean.Resp.getDefaultInstance();

        ((ProtoRequest) ProtoRequest.newProtoBuilder(context, resp)
                .setRequest(reqBean)
                .setSign(DeviceInfoHelper.buildSign(DeviceInfoHelper.getFallbackDeviceId(), StringDecoder.decode(""), StringDecoder.decode("")))
                .setRetry(1)
                .setListener(response -> {
                    if (SdkInitializer.isDebugMode()) {
                        StringDecoder.decode("");
                        String log = StringDecoder.decode("") + JsonFormat.printToString(response);
                    }
                    // The protobuf response is passed to the callback unchanged.
                    callback.onSuccess(response);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                })
                .setErrorListener(error -> {
                    // Only the error's message reaches the callback, and Throwable.getMessage may
                    // be null.
                    callback.onError(error.getMessage());
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                })
                .send()).execute();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 竞价接口, 走http请求
     *
     * @param sdkToken
     * @param posId
     * @param xSdkBid
     * @param userToken
     * @param callback
     */
    public final void postBidding(final String sdkToken, final String posId, final String xSdkBid, final String userToken,
                                  final BidCallback<KuaiShouS2SBiddingBean.Resp> callback) {

        // The URL is effectively final so the response and error lambdas can capture it.
        final String url = StringDecoder.decode("");

        try {
            // JSONObject.put can throw JSONException. The catch at the end then reports it through
            // onError, and no request is queued.
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(""), xSdkBid);
            body.put(StringDecoder.decode(""), userToken);
            body.put(StringDecoder.decode(""), sdkToken);

            /**竞价接口广告配置*/
            JSONArray adInfoArray = new JSONArray();
            // posId is sent here as the raw string, unlike the protobuf route, which parses it to
            // a long. A single ad entry with the constant 1 is placed at index 0.
            JSONObject adInfo = new JSONObject();
            adInfo.put(StringDecoder.decode(""), posId);
            adInfo.put(StringDecoder.decode(""), 1);
            adInfoArray.put(0, adInfo);

            body.put(StringDecoder.decode(""), adInfoArray);

            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            String urlLog = StringDecoder.decode("") + url;
            StringDecoder.decode("");
            String bodyLog = StringDecoder.decode("") + body.toString();
            StringDecoder.decode("");
            StringDecoder.decode("");

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body
                    , response -> {

                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                String responseUrlLog = StringDecoder.decode("") + url;
                StringDecoder.decode("");
                String responseLog = StringDecoder.decode("") + response.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");

                int count = 0;
                //自定义bean类
                try {
                    // Missing fields fall back to defaults, so a partial reply still builds:
                    // numbers become -1 and strings become "". For example, an empty {} reply
                    // yields result -1, llsid -1 and empty text fields.
                    long result = response.optLong(StringDecoder.decode(""), -1);
                    String errorMsg = response.optString(StringDecoder.decode(""), "");
                    long llsid = response.optLong(StringDecoder.decode(""), -1);
                    // 系统经过竞价后选出的Bid信息
                    KuaiShouS2SBiddingBean.KsOriginResponse.Builder builder = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder()
                            .setResult(result)
                            .setErrorMsg(errorMsg)
                            .setLlsid(llsid)
                            .setEgid(response.optString(StringDecoder.decode(""), ""))
                            .setCookie(response.optString(StringDecoder.decode(""), ""))
                            .setImpAdInfo(response.optString(StringDecoder.decode(""), ""))
                            .setExtra(response.optString(StringDecoder.decode(""), ""));
                    // 保存广告信息
                    JSONArray adBidsArray = response.optJSONArray(StringDecoder.decode(""));
                    // Each array element that is a JSON object becomes one AdBids; elements that
                    // are not objects are skipped. Missing values default to creativeId -1, ecpm
                    // and bidEcpm 0, and empty notice URLs.
                    if (adBidsArray != null && adBidsArray.length() > 0) {
                        for (int i = 0; i < adBidsArray.length(); i++) {
                            JSONObject adBidsObj = adBidsArray.optJSONObject(i);
                            if (adBidsObj != null) {
                                builder.addAdBids(
                                        KuaiShouS2SBiddingBean.AdBids.newBuilder()
                                                .setCreativeId(adBidsObj.optLong(StringDecoder.decode(""), -1))
                                                .setEcpm(adBidsObj.optLong(StringDecoder.decode(""), 0))
                                                .setBidEcpm(adBidsObj.optLong(StringDecoder.decode(""), 0))
                                                .setWinNoticeUrl(adBidsObj.optString(StringDecoder.decode(""), ""))
                                                .setLossNoticeUrl(adBidsObj.optString(StringDecoder.decode(""), ""))
                                                .build()
                                );
                            }
                        }
                    }
                    // The requestId is llsid as text, so llsid 12345 gives "12345" and a missing
                    // llsid gives "-1".
                    KuaiShouS2SBiddingBean.Resp resp = KuaiShouS2SBiddingBean.Resp.newBuilder()
                            .setRequestId(llsid + "")
                            .setKsOriginResponse(builder.build())
                            .build();
                    // Anything thrown while building the Resp, or by onSuccess itself, is caught
                    // below and reported through onError.
                    callback.onSuccess(resp);
                } catch (Exception e) {
                    callback.onError(e.getMessage());
                }
                for (; count < 10; count++) {}

            }, error -> {

                // The decoded default message is replaced by the Volley error's message when an
                // error object exists. That message can still be null.
                String errorMsg = StringDecoder.decode("");
                if (error != null) {
                    errorMsg = error.getMessage();
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                String errorUrlLog = StringDecoder.decode("") + url;
                StringDecoder.decode("");
                String errorLog = StringDecoder.decode("") + errorMsg;
                StringDecoder.decode("");
                StringDecoder.decode("");

                callback.onError(errorMsg);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            });

            // The request is only enqueued; postBidding returns at once and the callback fires
            // later from the queue.
            AppConfig.getRequestQueue(SdkInitializer.getAppContext()).add(request);

        } catch (Exception e) {
            // Only failures before enqueueing, such as building the JSON body, reach this handler.
            callback.onError(e.getMessage());
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
