/*
 * Builds a server-to-server bid request for one video ad slot from app, screen, network and device
 * identifiers, then hands the bid response to a BidCallback as a GDTS2SBiddingBean.Resp.
 * requestBid picks one of two transports per call from AdConfig3.requesting(): a protobuf request
 * sent through ProtoRequest, or a JSON body posted on a Volley queue whose JSON reply is rebuilt
 * field by field into the same Resp message. Both paths map the NetworkUtils network type to the
 * same integer connection codes and report failures to callback.onError as plain message strings.
 * One shared instance lives in InstanceHolder; its constructor reads the app context from
 * SdkInitializer when the holder class is first initialized.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.xiang.yun.component.beans.pb.GDTS2SBiddingBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stateless apart from the context held by BaseRequest, so one instance can serve every bid
 * request.
 */
public final class GdtBidProvider extends BaseRequest {

    /**
     * The context passed here is the inherited context field that requestBidByProto hands to
     * ProtoRequest.
     */
    public GdtBidProvider() {
        super(SdkInitializer.getAppContext());
    }

    /**
     * The holder class is initialized only on first access, and class initialization runs once, so
     * concurrent first calls all receive the same object.
     */
    public static GdtBidProvider getInstance() {
        return GdtBidProvider.InstanceHolder.getInstance();
    }

    /**
     * Assembles a Req with the buyer ext, the app, exactly one impression and the device, signs
     * it, and POSTs it; the result arrives only through the callback, never as a return value.
     */
    public final void requestBidByProto(String tagId, String mediaId, String userId, BidCallback<GDTS2SBiddingBean.Resp> callback) {
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // Any type not matched below keeps 0, e.g. NETWORK_5G, NETWORK_UNKNOWN or no network; WIFI
        // gives 2 and 4G gives 6.
        int connectionType = 0;
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            connectionType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            connectionType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            connectionType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            connectionType = 6;
        }

        // 构造ext（仅包含 buyerId）
        GDTS2SBiddingBean.Ext reqExt = GDTS2SBiddingBean.Ext.newBuilder()
                .setBuyerId(TextWrapper.wrap(userId))
                .build();

        // tagId becomes the app id while mediaId becomes the impression tag id, so callers must
        // pass the two in this order; the Volley path uses the same split.
        GDTS2SBiddingBean.App reqApp = GDTS2SBiddingBean.App.newBuilder()
                .setId(TextWrapper.wrap(tagId))
                .setBundle(TextWrapper.wrap(AppUtils.getAppPackageName()))
                .setName(TextWrapper.wrap(AppUtils.getAppName()))
                .build();

        // The video size uses the app screen height, but the device below uses the full screen
        // height, so the two heights can differ when system bars are excluded from the app area.
        GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder()
                .setBidfloorcur(StringTable.get(""))
                .setTagid(TextWrapper.wrap(mediaId))
                .setVideo(GDTS2SBiddingBean.Video.newBuilder()
                        .setH(ScreenUtils.getAppScreenHeight())
                        .setW(ScreenUtils.getAppScreenWidth())
                        .build())
                .build();

        // 构造device.ext，仅包含 oaid/androidId
        GDTS2SBiddingBean.Device reqDevice = GDTS2SBiddingBean.Device.newBuilder()
                .setUa(TextWrapper.wrap(DeviceInfo2.getUserAgent()))
                .setH(ScreenUtils.getScreenHeight())
                .setW(ScreenUtils.getAppScreenWidth())
                .setConnectiontype(connectionType)
                .setIfa(TextWrapper.wrap(DeviceInfo2.getImei(SdkInitializer.getAppContext())))
                .setMake(TextWrapper.wrap(Build.MANUFACTURER))
                .setModel(TextWrapper.wrap(Build.MODEL))
                .setOsv(TextWrapper.wrap(Build.VERSION.RELEASE))
                .setOs(StringTable.get(""))
                .setDevicetype(StringTable.get(""))
                .setLanguage(StringTable.get(""))
                .setGeo(GDTS2SBiddingBean.Geo.newBuilder()
                         .setCountry(StringTable.get(""))
                        .build())
                .setExt(GDTS2SBiddingBean.DeviceExt.newBuilder()
                        .setOaid(TextWrapper.wrap(SdkInitializer.getCache().getOaid()))
                        .setAndroidId(TextWrapper.wrap(DeviceInfoHelper.getDeviceId(SdkInitializer.getAppContext())))
                        .build())
                .build();


        // The Resp default instance is the prototype ProtoRequest uses to parse the reply; the
        // sign combines the fallback device id with two table strings.
        ProtoRequest<GDTS2SBiddingBean.Resp> protoRequest = ProtoRequest
                .newProtoBuilder(context, GDTS2SBiddingBean.Resp.getDefaultInstance())
                .setRequest(GDTS2SBiddingBean.Req.newBuilder().setExt(reqExt).setApp(reqApp).addImp(imp).setDevice(reqDevice).build())
                .setSign(DeviceInfoHelper.buildSign(
                        DeviceInfoHelper.getFallbackDeviceId(),
                         StringTable.get(""),
                         StringTable.get("")))
                .setMethod(Request.Method.POST)
                .setOnSuccess(res -> {
                    // Formatting the response with JsonFormat happens only in debug mode; the
                    // success callback below runs in both modes.
                    if (SdkInitializer.isDebugMode()) {
                         StringTable.get("");
                        String message =  StringTable.get("") + JsonFormat.printToString(res);
                    }

                    callback.onSuccess(res);
                })
                .setOnError(e -> {
                    // Only the exception message is forwarded, and getMessage may be null, so
                    // callers can receive onError(null).
                    callback.onError(e.getMessage());
                })
                .build();

        // Sends the request; control returns at once and the outcome is reported only through the
        // success or error handler set above.
        protoRequest.execute();
    }

    /**
     * Unlike the protobuf path, this one uses the deviceId argument and builds a plain BidRequest
     * object that fastjson serializes, so the JSON key names come from BidRequest's fields.
     */
    public final void requestBidByVolley(String tagId, String mediaId, String userId, String deviceId,BidCallback<GDTS2SBiddingBean.Resp> callback) {
        BidRequest bidRequest = new BidRequest();

        // The request and its single impression both take the session id, so the impression id
        // equals the request id.
        bidRequest.id = AdStatsReporter.getSessionId();

        BidRequest.Impression impression = new BidRequest.Impression();
        impression.id = AdStatsReporter.getSessionId();
        impression.bidfloorcur = StringTable.get("");
        BidRequest.Impression.Video video = new BidRequest.Impression.Video();
        video.height =  ScreenUtils.getAppScreenHeight();
        video.width =  ScreenUtils.getAppScreenWidth();
        impression.video = video;
        impression.tagid = mediaId;
        List<BidRequest.Impression> impressions = new ArrayList<>();
        impressions.add(impression);
        bidRequest.imp = impressions;
        
        BidRequest.App app = new BidRequest.App();
        app.id = tagId;
        app.bundle = AppUtils.getAppPackageName();
        app.name = AppUtils.getAppName();
        bidRequest.app = app;

        BidRequest.Device device = new BidRequest.Device();
        device.userAgent = DeviceInfo2.getUserAgent();
        device.screenHeight = ScreenUtils.getScreenHeight();
        device.screenWidth = ScreenUtils.getAppScreenWidth();
           // Same mapping as requestBidByProto, with the fallback 0 written out in the else
           // branch.
           NetworkUtils.NetworkType networkType =  NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 6;
        } else {
            device.connectionType = 0;
        }
        device.imei = DeviceInfo2.getImei(SdkInitializer.getAppContext());
        // ifa here is the TextEncoder form of the imei, whereas the protobuf path sends the imei
        // only wrapped by TextWrapper.
        device.ifa = TextEncoder.encode(device.imei);
        device.deviceId = deviceId;
        BidRequest.Device.DeviceExt deviceExt = new BidRequest.Device.DeviceExt();
        deviceExt.oaid = StringTable.get("");
        device.ext = deviceExt;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.deviceType = StringTable.get("");
        device.osVersion = Build.VERSION.RELEASE;
        device.os = StringTable.get("");
        device.language = StringTable.get("");
        BidRequest.Device.Geo geo = new BidRequest.Device.Geo();
        geo.country = SdkInitializer.getCache().getOaid();
        geo.city = DeviceInfoHelper.getDeviceId(SdkInitializer.getAppContext());
        device.geo = geo;
        bidRequest.device = device;
        
        BidRequest.User user = new BidRequest.User();
        user.buyerId = userId;
        bidRequest.user = user;

        // The same url is both the POST target and part of the log strings built in the listeners.
        String url = StringTable.get("");
        try {
            // fastjson produces the string, and org.json reparses it because JsonObjectRequest
            // needs an org.json body; a JSONException here is caught at the outer catch and
            // reported as an error.
            JSONObject jsonObject = new JSONObject(JSON.toJSONString(bidRequest));
             StringTable.get("");
             StringTable.get("");
             StringTable.get("");
            String message =  StringTable.get("") + url;
             StringTable.get("");
            String message1 =  StringTable.get("") + jsonObject.toString();
             StringTable.get("");
             StringTable.get("");
            // Volley delivers this listener on the main thread by default, so the callback runs
            // there too.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, response -> {
                 StringTable.get("");
                 StringTable.get("");
                 StringTable.get("");
                String message2 =  StringTable.get("") + url;
                 StringTable.get("");
                String message3 =  StringTable.get("") + response.toString();
                 StringTable.get("");
                 StringTable.get("");
                try {
                    // Each missing top-level key falls back to an empty string, so the protobuf
                    // setters never receive null.
                    GDTS2SBiddingBean.Resp.Builder respBuilder = GDTS2SBiddingBean.Resp.newBuilder()
                            .setId(response.optString( StringTable.get(""), ""))
                            .setBidid(response.optString( StringTable.get(""), ""))
                            .setCur(response.optString( StringTable.get(""), ""))
                            .setToken(response.optString( StringTable.get(""), ""))
                            .setNbr(response.optString( StringTable.get(""), ""));
                    // optJSONArray returns null when the key is absent or not an array; null and
                    // empty arrays both leave the response with no seatbid entries.
                    JSONArray seatBidArray = response.optJSONArray( StringTable.get(""));
                    if (seatBidArray != null && seatBidArray.length() > 0) {
                        for (int j = 0; j < seatBidArray.length(); j++) {
                            // Entries that are not JSON objects are skipped instead of failing the
                            // whole response.
                            JSONObject seatBidObject = seatBidArray.optJSONObject(j);
                            if (seatBidObject != null) {
                                GDTS2SBiddingBean.SeatBid.Builder seatBidBuilder = GDTS2SBiddingBean.SeatBid.newBuilder()
                                        .setSeat(seatBidObject.optString( StringTable.get(""), ""));
                                JSONArray bidArray = seatBidObject.optJSONArray( StringTable.get(""));
                                if (bidArray != null && bidArray.length() > 0) {
                                    for (int k = 0; k < bidArray.length(); k++) {
                                        JSONObject bidObject = bidArray.optJSONObject(k);
                                        if (bidObject != null) {
                                            // A non-numeric price makes Double.parseDouble throw,
                                            // which drops every bid and reaches onError through
                                            // the catch below; a bid without h or w takes the
                                            // request's device size, e.g. 2340 by 1080 on a 1080
                                            // by 2340 screen.
                                            GDTS2SBiddingBean.Bid bid = GDTS2SBiddingBean.Bid.newBuilder()
                                                    .setPrice(Double.parseDouble(bidObject.optString( StringTable.get(""),  StringTable.get("")))) // 使用 double
                                                    .setLurl(bidObject.optString( StringTable.get(""), ""))
                                                    .setNurl(bidObject.optString( StringTable.get(""), ""))
                                                    .setId(bidObject.optString( StringTable.get(""), ""))
                                                    .setImpid(bidObject.optString( StringTable.get(""), ""))
                                                    .setCid(bidObject.optString( StringTable.get(""), ""))
                                                    .setCrid(bidObject.optString( StringTable.get(""), ""))
                                                    .setBundle(bidObject.optString( StringTable.get(""), ""))
                                                    .setH(bidObject.optInt( StringTable.get(""), bidRequest.device.screenHeight))
                                                    .setW(bidObject.optInt( StringTable.get(""), bidRequest.device.screenWidth))
                                                    .build();
                                            seatBidBuilder.addBid(bid);
                                        }
                                    }
                                }
                                // A seat is added even when it carried no bids, so seatbid entries
                                // can be empty.
                                respBuilder.addSeatbid(seatBidBuilder.build());
                            }
                        }
                    }
                     callback.onSuccess(respBuilder.build());
                } catch (Exception e) {
                     callback.onError(e.getMessage());
                }
            }, error -> {
                // Starts from a table default and switches to the error's own message when an
                // error object exists; Volley errors such as timeouts can carry a null message.
                String errorMessage =  StringTable.get("");
                if (error != null) {
                    errorMessage = error.getMessage();
                }
                 StringTable.get("");
                 StringTable.get("");
                 StringTable.get("");
                String errorMessage1 =  StringTable.get("") + url;
                 StringTable.get("");
                String message2 =  StringTable.get("") + errorMessage;
                 StringTable.get("");
                 StringTable.get("");
                callback.onError(errorMessage);
            });

            // Queuing returns immediately; Volley sends the request in the background and later
            // calls one of the two listeners.
            AppConfig.getQueue(SdkInitializer.getAppContext()).add(request);
        } catch (Exception e) {
            callback.onError(e.getMessage());
        }

    }

    @Override
    public String getName() {
        return null;
    }

    /**
     * The config is read on every call, so a change takes effect on the next request; when it is
     * disabled, deviceId is ignored because the protobuf path builds its identifiers itself.
     */
    public void requestBid(String tagId, String mediaId, String userId, String deviceId,BidCallback<GDTS2SBiddingBean.Resp> callback) {
        AdConfig3 config = AdConfig3.requesting();
        if (config.isEnabled()) {
            requestBidByVolley(tagId, mediaId, userId, deviceId,callback);
        } else {
            requestBidByProto(tagId, mediaId, userId, callback);
        }
    }

    public static class InstanceHolder {

        /**
         * Created when InstanceHolder is first initialized, which happens on the first getInstance
         * call.
         */
        public static final GdtBidProvider INSTANCE = new GdtBidProvider();

        public static GdtBidProvider getInstance() {
            return INSTANCE;
        }
    }
}
