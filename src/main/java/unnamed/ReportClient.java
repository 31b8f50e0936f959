package unnamed;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 事件上报
 */
public class ReportClient extends BaseRequest {
    public static final String eventPath = StringDecoder.decode("");
    public static final String clickPath = StringDecoder.decode("");

    public ReportClient(Context context) {
        super(context);
    }

    /**
     * 事件上报
     *
     * @param eventType 事件类型
     * @param listener  成功监听器
     * @param errors    出错监听器
     */
    public void reportEvent(String eventType, Response.Listener<JSONObject> listener, Response.ErrorListener errors) {
        String url = buildUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), eventType);
            newRequest().url(url).body(jsonObject)
                        .listener(listener)
                        .errorListener(errors)
                        .method(com.android.volley.Request.Method.POST)
                        .build()
                        .execute();
        } catch (Exception ignore) {
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /** Path of the SDK's start-up reports (the device's address, the first start, the remote config's answer). */
    public static final String startReportPath = "sdk-api/api/start-report";

    /**
     * Start-up report of the SDK: whether it reports the device's address (and whether that changed), the remote
     * config's answer, whether this is the first start; the other fields go out where given.
     */
    public void report(boolean addressReport, String configResult, boolean addressChanged, String detail,
                       boolean firstStart, boolean flag, String tag, String extra) {
        try {
            JSONObject body = new JSONObject();
            body.put("addressReport", addressReport);
            body.put("addressChanged", addressChanged);
            body.put("firstStart", firstStart);
            body.put("flag", flag);
            body.putOpt("configResult", configResult);
            body.putOpt("detail", detail);
            body.putOpt("tag", tag);
            body.putOpt("extra", extra);
            body.put("deviceId", getSdkToken());
            newRequest().url(buildUrl(startReportPath)).body(body)
                        .method(com.android.volley.Request.Method.POST)
                        .build()
                        .execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Path of the video frame requests. */
    public static final String framePath = "sdk-api/api/video-frame";

    /** Asks for the frames of a video from a position on, one every {@code interval}. */
    public void loadFrame(long videoId, int pos, int interval, Response.Listener<JSONObject> listener, Response.ErrorListener errors) {
        try {
            JSONObject body = new JSONObject();
            body.put("videoId", videoId);
            body.put("position", pos);
            body.put("interval", interval);
            newRequest().url(buildUrl(framePath)).body(body)
                        .listener(listener)
                        .errorListener(errors)
                        .method(com.android.volley.Request.Method.POST)
                        .build()
                        .execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Loads the JSON at a URL. */
    public void fetchData(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errors) {
        AppConfig.getRequestQueue(context).add(new com.android.volley.toolbox.JsonObjectRequest(
                com.android.volley.Request.Method.GET, url, null, listener, errors));
    }

    @Override
    public String getBaseUrl() {
        String baseUrl = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return baseUrl;
    }

    /**
     * 点击上报
     *
     * @param respId      响应ID
     * @param pos         位置ID
     * @param responseKey 响应键
     * @param listener    成功监听器
     * @param errors      出错监听器
     */
    public void reportClick(long respId, int pos, int responseKey, Response.Listener<JSONObject> listener, Response.ErrorListener errors) {
        String url = buildUrl(clickPath);
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(""), pos);
            body.put(StringDecoder.decode(""), respId);
            body.put(StringDecoder.decode(""), responseKey);
            newRequest().url(url)
                        .body(body)
                        .listener(listener)
                        .errorListener(errors)
                        .method(com.android.volley.Request.Method.POST)
                        .build()
                        .execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
