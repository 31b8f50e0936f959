package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Base of the SDK's request classes: their context, the host their paths go to (the app's host where a class names
 * none), and builders of JSON requests.
 */
public abstract class BaseRequest {

    public final Context context;

    public BaseRequest(Context context) {
        this.context = context;
    }

    public String getBaseUrl() {
        return ReportParamsBuilder.withHost("");
    }

    public String getUrl() {
        return getBaseUrl();
    }

    public String buildUrl(String path) {
        String base = getUrl();
        return (TextUtils.isEmpty(base) ? ReportParamsBuilder.withHost("") : base) + path;
    }

    public String buildSignedUrl(String path) {
        return buildUrl(path);
    }

    /** The common request parameters, as the requests' header carries them. */
    public String getDeviceInfo() {
        return ReportParamsBuilder.buildParams(context).toString();
    }

    /** Names the requests of this class (in the SDK's logs). */
    public String getTag() {
        return getClass().getSimpleName();
    }

    public String getSdkToken() {
        return DeviceIdProvider.getDeviceId(context);
    }

    public String getChannel() {
        return DeviceIdProvider.getChannel(context);
    }

    public ApiRequest2.BaseBuilder<EncryptedJsonRequester, JSONObject> newRequest() {
        return EncryptedJsonRequester.newBuilder(context);
    }

    public ApiRequest2.BaseBuilder<EncryptedJsonRequester, JSONObject> newRequestBuilder() {
        return newRequest();
    }

    /** The request class's name. */
    public String getName() {
        return getClass().getSimpleName();
    }
}
