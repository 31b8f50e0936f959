/*
 * Handles in-app purchases, product and order queries, and a cached global user identity for the
 * app. Orders go through ApiClient requests. Each booking response carries encrypted pay data,
 * which is decrypted with AESUtils and handed to a WeChat or Alipay service from ServiceLocator;
 * the pay outcome goes to the caller's callbacks and to trackEvent. Global user id, phone, login
 * time and device key are loaded from MMKV in the constructor, kept in public fields, and written
 * back after bookings and user lookups. setUserId should be called before ordering, subscribing or
 * listing history, since those requests send the userId field.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mmkv.MMKV;
import com.xiang.yun.common.base.services.IAliSdkService;
import com.xiang.yun.common.base.services.IModuleSceneAdService;
import com.xiang.yun.common.base.services.IWeChatService;
import com.xiang.yun.common.base.services.function.FunctionInnerBuy;
import com.xiang.yun.encode.AESUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommerceManager implements FunctionInnerBuy {

    /**
     * Store name and keys used by clearCache and saveGlobalUserId, resolved once when the class
     * loads.
     */
    public static final String storeName = StringDecoder.decode("");
    public static final String userIdKey = StringDecoder.decode("");
    public static final String tokenKey = StringDecoder.decode("");
    public static final String loginKey = StringDecoder.decode("");
    public static final String deviceKeyKey = StringDecoder.decode("");
    public Application application;
    /**
     * Set only through setUserId and null until then; it is sent with booking, subscription and
     * history requests.
     */
    public String userId;
    public ApiClient api;

    /**
     * Cached global user state. The constructor fills it from storage, and getGlobalUser,
     * bindPhoneToGlobalUser and saveGlobalUserId update it. A globalUserId of 0 means no user is
     * known.
     */
    public long globalUserId;
    public long loginTime;
    public String phone;
    public String deviceKey;

    public CommerceManager(Application application) {
        this.application = application;
        api = new ApiClient(application);

        // Missing entries fall back to 0 for the user id and an empty phone; loginTime and
        // deviceKey use MMKV's own defaults of 0 and null.
        MMKV kv = MmkvProvider.getMmkv(StringDecoder.decode(""));
        globalUserId = kv.decodeLong(StringDecoder.decode(""), 0);
        loginTime = kv.decodeLong(StringDecoder.decode(""));
        phone = kv.decodeString(StringDecoder.decode(""), "");
        deviceKey = kv.decodeString(StringDecoder.decode(""));
    }

    /**
     * Wipes every entry in the store but leaves the in-memory fields alone, so callers such as
     * getGlobalUser reset those themselves.
     */
    public final void clearCache() {
        MMKV mmkv = MmkvProvider.getMmkv(storeName);
        mmkv.clearAll();
    }

    /**
     * Called with the id from each booking or subscription response. A freshly computed device key
     * is stored next to it so getGlobalUser can later notice that the cache came from another
     * device or app setup. If the response lacks the id, optLong yields 0 and that 0 is stored.
     */
    public final void saveGlobalUserId(long globalUserId) {
        this.globalUserId = globalUserId;
        MMKV mmkv = MmkvProvider.getMmkv(storeName);
        mmkv.encode(userIdKey, globalUserId);
        mmkv.encode(deviceKeyKey, computeDeviceKey());
    }

    /**
     * The key is a plain concatenation of one device-info field, the app secret and the app key,
     * with no hashing. A change in any of the three produces a different key.
     */
    public final String computeDeviceKey() {
        JSONObject object = DeviceInfoHelper.buildDeviceInfo(this.application);
        String key = object.optString(StringDecoder.decode("")) + AdSettings.getAppSecret() + AdSettings.getAppSettings().getAppKey();
        return key;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public void orderWithCommodity(Activity activity, int payType, OrderConfig orderConfig, SuccessCallback<OrderResult> success, ErrorCallback error) {
        // 1 = WeChat pay, 2 = Alipay; 0 falls back to WeChat pay
        if (payType != 0 && payType != 1 && payType != 2) {
            // Any other pay type is rejected before a network request is made.
            error.onError(new AdErrorInfo(-1, StringDecoder.decode("")));
            return;
        }
        if (payType == 0) {
            payType = 1;
        }
        // The lambdas need an effectively final copy because payType is reassigned above.
        final int finalPayType = payType;
        // bookSeats creates the order; its response supplies the order id, the encrypted pay data
        // and the global user id.
        api.bookSeats(userId, orderConfig.getCommodityID(), orderConfig.getCommodityNum(), payType, response -> {
            if (response == null) {
                error.onError(new AdErrorInfo(-1, StringDecoder.decode("")));
                return;
            }
            String orderId = response.optString(StringDecoder.decode(""));
            String payData = response.optString(StringDecoder.decode(""));
            long globalUserId = response.optLong(StringDecoder.decode(""));
            // The id is saved before payment starts, so it stays stored even if decryption or
            // payment later fails.
            saveGlobalUserId(globalUserId);

            try {
                // A decryption failure, or any exception thrown while starting a pay service,
                // lands in the catch below and reaches the error callback with code -1.
                payData = AESUtils.decrypt(payData);
                // Only types 1 and 2 can get here. WeChat pay is given the Application, while
                // Alipay below is given the Activity.
                if (finalPayType == 1) {
                    IWeChatService weChatService = (IWeChatService) ServiceLocator.getService(IWeChatService.class);
                    weChatService.pay(application, payData, new PayCallback() {
                        @Override
                        public void onSuccess() {
                            // On success the caller's callback fires first, then a tracking event
                            // with code 200 and an empty message.
                            AdReporter2.reportDeviceEvent(orderId);
                            OrderResult result = new OrderResult();
                            result.setOrderId(orderId);
                            success.onSuccess(result);
                            trackEvent(orderId, finalPayType, 200, "");
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            // Failures are forwarded with the SDK's own code and message, and are
                            // tracked with the same values.
                            AdReporter2.buildCodeMessage(errorCode, errorMessage);
                            error.onError(new AdErrorInfo(errorCode, errorMessage));
                            trackEvent(orderId, finalPayType, errorCode, errorMessage);
                        }
                    });
                } else if (finalPayType == 2) {
                    IAliSdkService aliSdkService = (IAliSdkService) ServiceLocator.getService(IAliSdkService.class);
                    aliSdkService.pay(activity, payData, orderId, new AliPayCallback() {
                        @Override
                        public void onSuccess() {
                            AdReporter2.reportDeviceEvent(orderId);
                            OrderResult result = new OrderResult();
                            result.setOrderId(orderId);
                            success.onSuccess(result);
                            trackEvent(orderId, finalPayType, 200, "");
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            AdReporter2.buildCodeMessage(errorCode, errorMessage);
                            error.onError(new AdErrorInfo(errorCode, errorMessage));
                            trackEvent(orderId, finalPayType, errorCode, errorMessage);
                        }
                    });
                }
            } catch (Exception e) {
                error.onError(new AdErrorInfo(-1, StringDecoder.decode("")));
            }
        }, volleyError -> {
            // Network failures never reach trackEvent; only outcomes reported by a pay SDK are
            // tracked.
            error.onError(AdErrorInfo.fromVolleyError(volleyError));
        });
    }

    @Override
    public void orderWithCommodity(FunctionInnerBuy.OrderConfig orderConfig, SuccessCallback<FunctionInnerBuy.OrderResult> success, ErrorCallback error) {
        // Defaults to the current top activity and WeChat pay (type 1).
        this.orderWithCommodity(ActivityUtils.getTopActivity(), 1, orderConfig, success, error);
    }

    @Override
    public void queryCommodityList(SuccessCallback<JSONArray> success, ErrorCallback error) {
        // A null keyword is passed straight through to fetchByKeyword.
        queryCommodityList(null, success, error);
    }

    @Override
    public void queryCommodityList(String keywords, SuccessCallback<JSONArray> success, ErrorCallback error) {
        // Succeeds only when the response holds the expected array; a missing array is reported
        // with code -1.
        api.fetchByKeyword(keywords, (JSONObject response) -> {
            JSONArray array = response.optJSONArray(StringDecoder.decode(""));
            if (array != null) {
                success.onSuccess(array);
                return;
            }
            error.onError(new AdErrorInfo(-1, StringDecoder.decode("")));
        }, volleyError -> {
            error.onError(AdErrorInfo.fromVolleyError(volleyError));
        });
    }

    @Override
    public void bindPhoneToGlobalUser(String phone, SuccessCallback<String> success, ErrorCallback error) {
        // An empty phone fails with code -1 and no request is sent.
        if (TextUtils.isEmpty(phone)) {
            if (error != null) {
                error.onError(new AdErrorInfo(-1, StringDecoder.decode("")));
            }
            return;
        }
        else if (!TextUtils.isEmpty(this.phone)) {
            // When a phone is already bound, no request is sent. The same number reports success,
            // and a different one fails with code 2, the same code the server's answer maps to
            // below.
            if (this.phone.equals(phone)) {
                success.onSuccess(StringDecoder.decode(""));
            } else {
                error.onError(new AdErrorInfo(2, StringDecoder.decode("")));
            }
            return;
        }

        // fetchByCode sends the number to the server, and the result code in the response picks
        // the outcome.
        api.fetchByCode(phone, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleBind(response);
            }

            public void handleBind(JSONObject o) {
                int code = o.optInt(StringDecoder.decode(""));

                switch (code) {
                    // Code 1 means bound: the number is kept in memory and persisted before
                    // success is reported. Codes 2 and 3 pass through as they are. Any other code
                    // yields 0, including a missing field, which optInt turns into 0.
                    case 1:
                        setPhone(phone);
                        MMKV mmkv = MmkvProvider.getMmkv(StringDecoder.decode(""));
                        mmkv.encode(StringDecoder.decode(""), phone);

                        success.onSuccess(StringDecoder.decode(""));
                        break;
                    case 2:
                        error.onError(new AdErrorInfo(2, StringDecoder.decode("")));
                        break;
                    case 3:
                        error.onError(new AdErrorInfo(3, StringDecoder.decode("")));
                        break;
                    default:
                        error.onError(new AdErrorInfo(0, StringDecoder.decode("")));
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // HTTP failure uses a fixed code 500 with Volley's message, unlike the other
                // methods, which use AdErrorInfo.fromVolleyError.
                error.onError(new AdErrorInfo(500, volleyError.getMessage()));
            }
        });
    }

    @Override
    public void getGlobalUser(SuccessCallback<GlobalUser> success) {
        // A stored key that differs from the freshly computed one means the cache belongs to
        // another device or configuration. Storage and fields are then reset, so the lookup below
        // goes to the server. When no key is stored, this check is skipped.
        if (!TextUtils.isEmpty(deviceKey) && !computeDeviceKey().equals(deviceKey)) {
            clearCache();
            globalUserId = 0;
            phone = "";
            loginTime = 0;
        }
        // A known id is answered from cache with no request.
        if (globalUserId > 0) {
            GlobalUser user = new GlobalUser();
            user.setUserId(globalUserId);
            user.setPhone(phone);
            success.onSuccess(user);
            return;
        }
        else if (loginTime > 0 && TimeUtils3.isSameDay(System.currentTimeMillis(), loginTime)) {
            GlobalUser user = new GlobalUser();
            user.setUserId(globalUserId);
            user.setPhone(phone);
            success.onSuccess(user);
            return;
        }
        api.fetchDefault(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            void handleResponse(JSONObject o) {
                String phone = o.optString(StringDecoder.decode(""));
                long globalUserId = o.optLong(StringDecoder.decode(""));

                // A phone equal to a fixed server value is normalized to empty.
                if (StringDecoder.decode("").equals(phone)) {
                    phone = "";
                }

                GlobalUser user = new GlobalUser();
                user.setUserId(globalUserId);
                user.setPhone(phone);

                // Fields are updated before they are persisted; the login time recorded here
                // drives the same-day shortcut above.
                setGlobalUserId(globalUserId);
                setPhone(phone);
                setLoginTime(System.currentTimeMillis());

                MMKV mmkv = MmkvProvider.getMmkv(StringDecoder.decode(""));

                mmkv.encode(StringDecoder.decode(""), globalUserId);
                mmkv.encode(StringDecoder.decode(""), phone);
                mmkv.encode(StringDecoder.decode(""), getLoginTime());
                // getDeviceKey recomputes the key rather than reading the field, so the stored key
                // matches the current device and configuration.
                mmkv.encode(StringDecoder.decode(""), getDeviceKey());

                success.onSuccess(user);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network errors still call success, with id 0 and an empty phone. Nothing is
                // cached or timestamped, so the next call tries the server again.
                GlobalUser user = new GlobalUser();
                user.setUserId(0);
                user.setPhone("");
                success.onSuccess(user);
            }
        });
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void queryOrderStatus(String orderId, SuccessCallback<OrderStatus> success, ErrorCallback error) {
        // fetchByFilter is given the order id, and the whole response JSON is mapped onto
        // OrderStatus with fastjson.
        api.fetchByFilter(orderId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleStatus(response);
            }

            public void handleStatus(JSONObject o) {
                OrderStatus orderStaus = JSON.parseObject(o.toString(), OrderStatus.class);

                // A null parse result is reported as error -1.
                if (orderStaus != null) {
                    success.onSuccess(orderStaus);
                    return;
                }
                error.onError(new AdErrorInfo(-1, StringDecoder.decode("")));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                error.onError(AdErrorInfo.fromVolleyError(volleyError));
            }
        });
    }

    public void queryOrderHistoryList(SuccessCallback<JSONArray> success, ErrorCallback error) {
        // History is fetched for the current userId and succeeds only when the expected array is
        // present.
        api.fetchByName(userId, response -> {
            JSONArray array = response.optJSONArray(StringDecoder.decode(""));
            if (array != null) {
                success.onSuccess(array);
            } else {
                error.onError(new AdErrorInfo(-1, StringDecoder.decode("")));
            }
        }, volleyError -> {
            error.onError(AdErrorInfo.fromVolleyError(volleyError));
        });
    }

    @Override
    public void subscribeCommodityByAlipay(OrderConfig orderConfig, SuccessCallback<OrderResult> success, ErrorCallback error) {
        // A particular package must be installed before subscribing; otherwise the call fails with
        // -1 and no request is sent.
        if (!AppInstallChecker.isPackageInstalled(application, StringDecoder.decode(""))) {
            error.onError(new AdErrorInfo(-1, StringDecoder.decode("")));
        } else {
            // The 2 passed here matches the Alipay pay type used by orderWithCommodity.
            api.rateItem(userId, orderConfig.getCommodityID(), 2, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    handleRate(response);
                }

                public void handleRate(JSONObject o) {
                    if (o == null) {
                        error.onError(new AdErrorInfo(-1, StringDecoder.decode("")));
                        return;
                    }
                    String payData = o.optString(StringDecoder.decode(""));
                    String orderId = o.optString(StringDecoder.decode(""));
                    long globalUserId = o.optLong(StringDecoder.decode(""));
                    saveGlobalUserId(globalUserId);

                    try {
                        payData = AESUtils.decrypt(payData);

                        IAliSdkService aliSdkService = (IAliSdkService) ServiceLocator.getService(IAliSdkService.class);
                        // Success is reported as soon as subscribe returns, without waiting on any
                        // callback from the service, and no trackEvent is sent for subscriptions.
                        aliSdkService.subscribe(AdSettings.getAppContext(), payData);

                        OrderResult result = new OrderResult();
                        result.setOrderId(orderId);
                        success.onSuccess(result);
                    } catch (Exception e) {
                        e.printStackTrace();

                        error.onError(new AdErrorInfo(-1, StringDecoder.decode("")));
                    }

                }
            }, volleyError -> {
                error.onError(AdErrorInfo.fromVolleyError(volleyError));
            });
        }
    }

    /**
     * Puts the order id, pay type, result code and message into a JSON object and sends it through
     * the scene ad service under a fixed event name. If a put fails, the error is printed and the
     * partly filled object is still sent.
     */
    public final void trackEvent(String orderId, int payType, int code, String message) {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), orderId);
            object.put(StringDecoder.decode(""), payType);
            object.put(StringDecoder.decode(""), code);
            object.put(StringDecoder.decode(""), message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        IModuleSceneAdService sceneService = (IModuleSceneAdService) ServiceLocator.getService(IModuleSceneAdService.class);
        sceneService.trackEvent(StringDecoder.decode(""), object);
    }

    /**
     * Returns a fresh computation and ignores the deviceKey field loaded in the constructor.
     */
    private String getDeviceKey() {
        String deviceKey = computeDeviceKey();
        return deviceKey;
    }

    private void setPhone(String phone) {
        this.phone = phone;
    }

    private void setGlobalUserId(long globalUserId) {
        this.globalUserId = globalUserId;
    }

    private void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    private long getLoginTime() {
        return loginTime;
    }
}
