/*
 * Collects device, app and account identifiers from the ad and user services into JSON, and
 * supplies small JSON wrappers and per-network-mode strings for requests. Services come from
 * ServiceLocator; getAdService is the shared lookup that the network-mode methods use.
 * buildDeviceInfo is the main path: it chooses a device identifier, encrypts the sensitive values
 * with AESUtils or EncodeUtils, and adds app, channel, SDK and build fields, with separate try
 * blocks so a failing identifier does not stop later fields. The network-mode methods each map
 * mode 0, 2, 3 and any other value (including 1) to one of four decoded constants.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.xiang.yun.common.base.beans.wx.WxUserLoginResult;
import com.xiang.yun.common.base.services.IModuleSceneAdService;
import com.xiang.yun.common.base.services.IUserService;
import com.xiang.yun.encode.AESUtils;
import com.xiang.yun.encode.EncodeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoHelper {

    /**
     * The ad service's stored device id wins; DeviceInfo2 is asked only when that id is null or
     * empty. The service itself is not null-checked.
     */
    public static String getDeviceId(Context context) {
        IModuleSceneAdService adService = ServiceLocator.getService(IModuleSceneAdService.class);
        String deviceId = adService.getMidInfoDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceInfo2.getDeviceIdentifier(context);
        }
        
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        
        return deviceId;
    }

    /**
     * Nests the given object under one key in a new object; if put throws, the original object is
     * returned unwrapped, so callers get one of two shapes.
     */
    public static JSONObject wrapWithKey(JSONObject jsonObject) {
        JSONObject wrappedObj = new JSONObject();
        try {
            wrappedObj.put(StringDecoder.decode(""), jsonObject);
            jsonObject = wrappedObj;
        } catch (Exception e) {
            // on failure the original object is returned unwrapped
        }
        for (int i = 0; i < 10; i++) {
        }
        return jsonObject;
    }

    /**
     * getNetMode is called again for each comparison, so a mode that changes between calls can
     * send control to a later branch; modes other than 0, 2 and 3 use the final constant.
     */
    public static String getNetModeValue() {
        IModuleSceneAdService adService = getAdService();
        if (adService.getNetMode() == 0) {
            String result = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
            }
            return result;
        } else if (adService.getNetMode() == 2) {
            String result = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            
            return result;
        } else if (adService.getNetMode() == 3) {
            String result = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            
            return result;
        } else {
            String result = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            
            return result;
        }

    }

    /**
     * Follows the same four-way selection as getNetModeValue with its own set of constants.
     */
    public static String getNetModeTag() {
        IModuleSceneAdService adService = getAdService();
        if (adService.getNetMode() == 0) {
            String result = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            
            return result;
        } else if (adService.getNetMode() == 2) {
            String result = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
            }
            return result;
        } else if (adService.getNetMode() == 3) {
            String result = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            
            return result;
        } else {
            String result = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            
            return result;
        }

    }

    /**
     * Shared service lookup for the network-mode methods; its result is not null-checked by them.
     */
    public static IModuleSceneAdService getAdService() {
        IModuleSceneAdService adService = ServiceLocator.getService(IModuleSceneAdService.class);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        
        return adService;
    }

    @Nullable
    public static JSONObject optChild(JSONObject jsonObject) {
        JSONObject resultObj = jsonObject == null ? 
                null : jsonObject.optJSONObject(StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        
        return resultObj;
    }

    /**
     * Despite the name, it returns a constant chosen by network mode, not a value read from the
     * device.
     */
    public static String getFallbackDeviceId() {
        IModuleSceneAdService adService = getAdService();
        if (adService.getNetMode() == 0) {
            String result = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            
            return result;
        } else if (adService.getNetMode() == 2) {
            String result = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            
            return result;
        } else if (adService.getNetMode() == 3) {
            String result = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            
            return result;
        } else {
            String result = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            
            return result;
        }

    }

    /**
     * Another four-way selection by network mode, with mode 1 and unknown modes sharing the last
     * branch.
     */
    public static String getRouteParam() {
        IModuleSceneAdService adService = getAdService();
        if (adService.getNetMode() == 0) {
            String result = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            
            return result;
        } else if (adService.getNetMode() == 2) {
            String result = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            
            return result;
        } else if (adService.getNetMode() == 3) {
            String result = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            
            return result;
        } else {
            String result = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            
            return result;
        }

    }

    /**
     * A null context returns an empty object. Everything else runs inside one outer try, so an
     * exception there stops all later puts and the partly filled object is returned; a missing ad
     * service therefore fails at the first call and yields an empty object.
     */
    public static JSONObject buildDeviceInfo(Context context) {
        JSONObject deviceInfoObj = new JSONObject();
        IModuleSceneAdService adService = ServiceLocator.getService(IModuleSceneAdService.class);
        IUserService userService = ServiceLocator.getService(IUserService.class);

        if (context != null) {
            try {
                String encryptedId;
                String deviceIdentifier;
                // When the service disables the Android ID, a fixed decoded value replaces the
                // real identifier.
                if (adService.isDisableAndroidId()) {
                    deviceIdentifier = StringDecoder.decode("");
                } else {
                    deviceIdentifier = adService.getMidInfoDeviceId();
                    // Same fallback as getDeviceId: DeviceInfo2 supplies the identifier only if
                    // the service's id is empty.
                    if (TextUtils.isEmpty(deviceIdentifier)) {
                        deviceIdentifier = DeviceInfo2.getDeviceIdentifier(context);
                    }
                }

                // Both encrypted forms share one try, so if the AES step throws, the web-encoded
                // field is skipped too, but the later fields still run.
                try {
                    if (!TextUtils.isEmpty(deviceIdentifier)) {
                        encryptedId = AESUtils.encrypt(deviceIdentifier);
                    } else {
                        // An empty identifier is stored as an empty string rather than encrypted,
                        // so the key is present even without an id.
                        encryptedId = "";
                    }
                    deviceInfoObj.put(StringDecoder.decode(""), encryptedId);
                    
                    String webEncryptedId;
                    if (!TextUtils.isEmpty(deviceIdentifier)) {
                        webEncryptedId = EncodeUtils.encryptAesWeb(deviceIdentifier);
                    } else {
                        webEncryptedId = "";
                    }
                    deviceInfoObj.put(StringDecoder.decode(""), webEncryptedId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // The IMEI has its own try block so that a read or encryption failure leaves
                    // only this field out.
                    String imei = DeviceInfo2.getImei(context);
                    String encryptedImei;
                    if (!TextUtils.isEmpty(imei)) {
                        encryptedImei = AESUtils.encrypt(imei);
                    } else {
                        encryptedImei = "";
                    }
                    deviceInfoObj.put(StringDecoder.decode(""), encryptedImei);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // These puts run outside any inner try; a JSONException from any of them ends the
                // whole build at the outer catch.
                deviceInfoObj.put(StringDecoder.decode(""), StringDecoder.decode(""));
                deviceInfoObj.put(StringDecoder.decode(""), adService.getPrdId());
                deviceInfoObj.put(StringDecoder.decode(""), adService.getActivityChannel());
                deviceInfoObj.put(StringDecoder.decode(""), adService.getCurChannel());
                deviceInfoObj.put(StringDecoder.decode(""), adService.getSDKVersionName());
                deviceInfoObj.put(StringDecoder.decode(""), adService.getSDKVersionCode());
                // The app version name is read from the package manager for this package, while
                // the version codes come from the ad service.
                deviceInfoObj.put(StringDecoder.decode(""), AppUtils2.getAppVersionName(context, context.getPackageName()));
                deviceInfoObj.put(StringDecoder.decode(""), adService.getAppVersionCode());
                deviceInfoObj.put(StringDecoder.decode(""), adService.getAppPversionCode());

                try {
                    String oaId = adService.getOaId();
                    // Unlike the device id and IMEI, an empty OAID adds no key at all.
                    if (!TextUtils.isEmpty(oaId)) {
                        String encryptedOaId = AESUtils.encrypt(oaId);
                        deviceInfoObj.put(StringDecoder.decode(""), encryptedOaId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String startFrom = adService.getStartFrom();
                String encodedStartFrom;
                if (!TextUtils.isEmpty(startFrom)) {
                    // The charset name is decoded at run time; if it is not supported,
                    // UnsupportedEncodingException goes to the outer catch and every field from
                    // here on is left out.
                    encodedStartFrom = URLEncoder.encode(startFrom, StringDecoder.decode(""));
                } else {
                    encodedStartFrom = "";
                }
                deviceInfoObj.put(StringDecoder.decode(""), encodedStartFrom);
                deviceInfoObj.put(StringDecoder.decode(""), Build.BRAND);
                deviceInfoObj.put(StringDecoder.decode(""), Build.MANUFACTURER);
                deviceInfoObj.put(StringDecoder.decode(""), Build.MODEL);
                deviceInfoObj.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
                deviceInfoObj.put(StringDecoder.decode(""), context.getPackageName());

                // getCdId is called twice: once to test for emptiness and once for the value, and
                // an empty id adds no key.
                if (!TextUtils.isEmpty(adService.getCdId())) {
                    deviceInfoObj.put(StringDecoder.decode(""), adService.getCdId());
                }

                // The user service is optional; without it or without a logged-in result, the user
                // id field is left out.
                if (userService != null) {
                    WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
                    if (wxUserInfo != null) {
                        deviceInfoObj.put(StringDecoder.decode(""), wxUserInfo.getUserId());
                    }
                }

                deviceInfoObj.put(StringDecoder.decode(""), adService.getShumeiDeviceId());

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        
        return deviceInfoObj;
    }

    /**
     * Puts the array under one key in a new object; if that fails the empty object is still
     * returned, never null.
     */
    public static JSONObject wrapArray(JSONArray jsonArray) {
        JSONObject wrapperObj = new JSONObject();
        try {
            wrapperObj.put(StringDecoder.decode(""), jsonArray);
        } catch (Exception e) {
            // an empty object is returned on failure
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        
        return wrapperObj;
    }

    /**
     * The three inputs are concatenated with no separator, so "ab"+"c" and "a"+"bc" build the same
     * prefix.
     */
    public static String buildSign(String qid, String appId, String yessoid) {
        StringBuilder signBuilder = new StringBuilder();
        signBuilder.append(qid);
        signBuilder.append(appId);
        signBuilder.append(yessoid);
        
        // Which of two constants is appended depends on whether another constant already occurs in
        // the concatenated inputs.
        if (signBuilder.indexOf(StringDecoder.decode("")) == -1) {
            signBuilder.append(StringDecoder.decode(""));
        } else {
            signBuilder.append(StringDecoder.decode(""));
        }
        
        signBuilder.append(StringDecoder.decode(""));
        // Appending the current time in milliseconds makes each result differ from call to call,
        // even for the same inputs.
        signBuilder.append(System.currentTimeMillis());
        String signResult = signBuilder.toString();
        
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        
        return signResult;
    }

    /**
     * Same network-mode selection pattern, choosing among this method's own four constants.
     */
    public static String getNetModeSuffix() {
        IModuleSceneAdService adService = getAdService();
        if (adService.getNetMode() == 0) {
            String result = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
            }
            return result;
        } else if (adService.getNetMode() == 2) {
            String result = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            
            return result;
        } else if (adService.getNetMode() == 3) {
            String result = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            
            return result;
        } else {
            String result = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            
            return result;
        }

    }

    /**
     * Same four-way choice again; as in the others, an unknown mode gets the same result as mode
     * 1.
     */
    public static String getNetModeBase() {
        IModuleSceneAdService adService = getAdService();
        if (adService.getNetMode() == 0) {
            String result = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
            }
            return result;
        } else if (adService.getNetMode() == 2) {
            String result = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            
            return result;
        } else if (adService.getNetMode() == 3) {
            String result = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
            }
            return result;
        } else {
            String result = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            
            return result;
        }

    }
}
