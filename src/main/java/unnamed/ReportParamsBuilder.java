/*
 * Builds JSON request bodies and base URLs for reporting. Both builders collect product settings
 * from RouterServiceManager's service, app version data, device identifiers and one timestamp.
 * They encrypt some identifiers with AesCrypto and sign the product id, device id and timestamp
 * through sign, taking every key and several fixed values from StringDecoder. resolveHost and
 * resolveUrl choose the base: when NetworkGate is enabled, a non-empty cached route config wins,
 * otherwise the net mode picks the test or production address. extraInfo is shared static state,
 * and setExtraInfo must fill it before a build for the value to appear.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportParamsBuilder {

    /**
     * Shared by both builders. A null or empty value is reported as an empty string through
     * getExtraInfo.
     */
    public static String extraInfo;

    // 按次序拼接各参数并进行 URL 编码，再对编码结果编码得到签名
    public static String sign(String prdId, String oaid, long ts, String sandbox) {
        // One decoded value also names the charset for URLEncoder. If that charset is unsupported,
        // null is returned, and org.json's put with a null value removes the key, so the signature
        // field would be absent.
        try {
            return Base64Util.encode(URLEncoder.encode(StringDecoder.decode("") + prdId
                    + StringDecoder.decode("") + oaid + StringDecoder.decode("") + ts
                    + StringDecoder.decode("") + sandbox, StringDecoder.decode("")));
        } catch (UnsupportedEncodingException e) {
            String message = StringDecoder.decode("") + e;
            return null;
        }
    }

    /**
     * Returns an empty object for a null context. Otherwise it fills keys in a fixed order. Any
     * exception is printed and the partly filled object is returned, so a failure midway keeps
     * only the keys put before it.
     */
    public static JSONObject buildParams(Context context) {
        JSONObject reqData = new JSONObject();
        if (context != null) {
            try {
                // The timestamp is read once so that the ts field and the signature share one
                // value. Reading the clock twice could make them disagree.
                long ts = System.currentTimeMillis();
                reqData.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getService().getPrdId());
                reqData.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getService().getPrdId());
                // The device id is sent encrypted here but passed raw to sign, so the signature
                // covers the unencrypted value.
                reqData.put(StringDecoder.decode(""), AesCrypto.getInstance().encryptWithDefaults(DeviceIdHelper.getDeviceId(context), StringDecoder.decode("")));
                reqData.put(StringDecoder.decode(""), ts);
                reqData.put(StringDecoder.decode(""), sign(RouterServiceManager.getInstance().getService().getPrdId(), DeviceIdHelper.getDeviceId(context), ts, StringDecoder.decode("")));
                reqData.put(StringDecoder.decode(""), StringDecoder.decode(""));
                reqData.put(StringDecoder.decode(""), StringDecoder.decode(""));
                reqData.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getService().getSdkVersion());
                reqData.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getService().getChannel());
                reqData.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                reqData.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                reqData.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
                // The version code goes in twice, once as a number and once as its decimal string,
                // for example 42 and "42".
                reqData.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
                reqData.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                reqData.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
                reqData.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
                reqData.put(StringDecoder.decode(""), DeviceInfo.getModel());
                reqData.put(StringDecoder.decode(""), DeviceInfo.getBrand());
                reqData.put(StringDecoder.decode(""), DeviceInfo4.getBootId());
                reqData.put(StringDecoder.decode(""), DeviceIdProvider.getImsi(context));
                reqData.put(StringDecoder.decode(""), DeviceIdProvider.getImsi(context));
                reqData.put(StringDecoder.decode(""), DeviceInfo.getModel());
                reqData.put(StringDecoder.decode(""), StringDecoder.decode(""));
                reqData.put(StringDecoder.decode(""), getExtraInfo());
                reqData.put(StringDecoder.decode(""), getExtraInfo());
                reqData.put(StringDecoder.decode(""), AesCrypto.getInstance().encryptWithDefaults(RouterServiceManager.getInstance().getService().getOaid(), StringDecoder.decode("")));
                reqData.put(StringDecoder.decode(""), AdIdProvider.getAdId(context));
                // ROM name and version are joined with a decoded separator into one string.
                reqData.put(StringDecoder.decode(""), RomUtils.getRomInfo().getName() + StringDecoder.decode("") + RomUtils.getRomInfo().getVersion());
                reqData.put(StringDecoder.decode(""), context.getPackageName());
                reqData.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getService().getHostName());
                reqData.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getService().getAppKey());
                reqData.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getService().getSecret());

                // A null MAC address makes put drop the key rather than store null.
                String macAddress = DeviceIdProvider.getMacAddress(context);
                reqData.put(StringDecoder.decode(""), macAddress);
                String imei = DeviceInfo.getImei(context);
                if(!TextUtils.isEmpty(imei)) {
                    // 仅在取到 IMEI 时加入其加密值
                    reqData.put(StringDecoder.decode(""), AesCrypto.getInstance().encryptWithDefaults(imei, StringDecoder.decode("")));
                }
                String userAgent = DeviceInfo.getUserAgent(context);
                reqData.put(StringDecoder.decode(""), userAgent);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return reqData;
    }

    /**
     * Concatenates the host chosen for the current NetworkGate state with path. No separator is
     * added, so the path must supply one if the host lacks it.
     */
    public static String withHost(String path) {
        return resolveHost(NetworkGate.isEnabled()) + path;
    }

    /**
     * When netEnabled is false, the production host is returned without reading the config. When
     * it is true, a non-empty cached route config overrides; otherwise net mode 0 selects the test
     * host and any other mode selects production.
     */
    public static String resolveHost(boolean netEnabled) {
        if (netEnabled) {
            String configHost = ConfigFileCache.getRouteConfig();
            // isEmpty is called directly, so getRouteConfig must not return null.
            if (!configHost.isEmpty()) {
                return configHost;
            }
            if (RouterServiceManager.getInstance().getService().getNetMode() == 0) {
                return RouterServiceManager.getInstance().getService().getTestHost();
            } else {
                return RouterServiceManager.getInstance().getService().getProdHost();
            }
        } else {
            return RouterServiceManager.getInstance().getService().getProdHost();
        }
    }

    /**
     * Later builds read this value. Passing null or empty makes them report an empty string.
     */
    public static void setExtraInfo(String extraInfo) {
        ReportParamsBuilder.extraInfo = extraInfo;
    }

    /**
     * Follows buildParams with the same null-context and exception rules, but it adds a second
     * device id encoding via encryptToBase64, DeviceInfo4's device id and the base URL, puts the
     * IMEI before the package name, and omits the MAC address.
     */
    public static JSONObject buildExtraParams(Context context) {

        JSONObject reqData = new JSONObject();

        if (context != null) {
            try {
                long ts = System.currentTimeMillis();
                reqData.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getService().getPrdId());
                reqData.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getService().getPrdId());
                reqData.put(StringDecoder.decode(""), AesCrypto.getInstance().encryptWithDefaults(DeviceIdHelper.getDeviceId(context), StringDecoder.decode("")));
                // encryptToBase64 takes three decoded extra arguments and gives a second encoding
                // of the same device id alongside the one above.
                reqData.put(StringDecoder.decode(""), AesCrypto.getInstance().encryptToBase64(DeviceIdHelper.getDeviceId(context), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")));
                reqData.put(StringDecoder.decode(""), ts);
                reqData.put(StringDecoder.decode(""), sign(RouterServiceManager.getInstance().getService().getPrdId(), DeviceIdHelper.getDeviceId(context), ts, StringDecoder.decode("")));
                reqData.put(StringDecoder.decode(""), StringDecoder.decode(""));
                reqData.put(StringDecoder.decode(""), StringDecoder.decode(""));
                reqData.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getService().getSdkVersion());
                reqData.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getService().getChannel());
                reqData.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                reqData.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                reqData.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
                reqData.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
                reqData.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                reqData.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
                reqData.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
                reqData.put(StringDecoder.decode(""), DeviceInfo.getModel());
                reqData.put(StringDecoder.decode(""), DeviceInfo.getBrand());
                reqData.put(StringDecoder.decode(""), DeviceInfo4.getBootId());
                reqData.put(StringDecoder.decode(""), DeviceIdProvider.getImsi(context));
                reqData.put(StringDecoder.decode(""), DeviceIdProvider.getImsi(context));
                reqData.put(StringDecoder.decode(""), DeviceInfo.getModel());
                reqData.put(StringDecoder.decode(""), StringDecoder.decode(""));
                reqData.put(StringDecoder.decode(""), getExtraInfo());
                reqData.put(StringDecoder.decode(""), getExtraInfo());
                reqData.put(StringDecoder.decode(""), AesCrypto.getInstance().encryptWithDefaults(RouterServiceManager.getInstance().getService().getOaid(), StringDecoder.decode("")));
                reqData.put(StringDecoder.decode(""), AdIdProvider.getAdId(context));
                reqData.put(StringDecoder.decode(""), RomUtils.getRomInfo().getName() + StringDecoder.decode("") + RomUtils.getRomInfo().getVersion());
                String imei = DeviceInfo.getImei(context);
                if(!TextUtils.isEmpty(imei)) {
                    // 仅在取到 IMEI 时加入其加密值
                    reqData.put(StringDecoder.decode(""), AesCrypto.getInstance().encryptWithDefaults(imei, StringDecoder.decode("")));
                }
                reqData.put(StringDecoder.decode(""), context.getPackageName());
                reqData.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getService().getHostName());
                reqData.put(StringDecoder.decode(""), DeviceInfo4.getDeviceId());
                reqData.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getService().getAppKey());
                reqData.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getService().getSecret());
                reqData.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getService().getBaseUrl());
                reqData.put(StringDecoder.decode(""), DeviceInfo.getUserAgent(context));

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return reqData;
    }

    /**
     * Makes the same choice as resolveHost but uses the URL getters and appends path in every
     * branch. For example, with NetworkGate off it returns getProdUrl() + path, and a non-empty
     * route config becomes the prefix instead.
     */
    public static String resolveUrl(String path) {
        if (NetworkGate.isEnabled()) {
            String url = ConfigFileCache.getRouteConfig();
            return !url.isEmpty() ? url + path : (RouterServiceManager.getInstance().getService().getNetMode() == 0 ? RouterServiceManager.getInstance().getService().getTestUrl() + path : RouterServiceManager.getInstance().getService().getProdUrl() + path);
        } else {
            return RouterServiceManager.getInstance().getService().getProdUrl() + path;
        }
    }

    /**
     * Maps null to "" so that put never receives null for the extra-info keys and they are always
     * present.
     */
    public static String getExtraInfo() {
        return TextUtils.isEmpty(extraInfo) ? "" : extraInfo;
    }
}
