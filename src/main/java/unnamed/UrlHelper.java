package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.calvevan.major.base.utils.CommonApp;

/** Signed request URLs: base and path, with the net mode, a timestamp and their signature as query parameters. */
public final class UrlHelper {

    private UrlHelper() {
    }

    public static String getNetModeTag() {
        return String.valueOf(ConfigCenter2.INSTANCE.getNetMode());
    }

    public static String buildSign(String netModeTag, String baseUrl, String path) {
        String base = TextUtils.isEmpty(baseUrl) ? ReportParamsBuilder.withHost("") : baseUrl;
        long timestamp = System.currentTimeMillis();
        String deviceId = DeviceIdHelper.getDeviceId(CommonApp.getInstance().getContext());
        String sign = ReportParamsBuilder.sign(ConfigCenter2.INSTANCE.getPrdId(), deviceId, timestamp, netModeTag);
        return Uri.parse(base + path).buildUpon()
                .appendQueryParameter("netMode", netModeTag)
                .appendQueryParameter("timestamp", String.valueOf(timestamp))
                .appendQueryParameter("sign", sign)
                .build().toString();
    }
}
