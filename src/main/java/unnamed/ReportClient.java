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
