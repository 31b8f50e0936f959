/*
 * Routes ad events and their JSON data to the EventBridge bound to this handler's context. It does
 * so either directly through handleAd or, through handleAdAsync, by handing the dispatch to
 * ThreadUtils2.execute.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * 广告事件消息处理.
 */
public class AdJsHandler extends BaseRequest {

    public AdJsHandler(final Context context){
        super(context);
    }

    public void handleAdAsync(final String event,
                              final JSONObject data) {
        ThreadUtils2.execute(new Runnable() {
            @Override
            public void run() {
                dispatchAd(event, data);
            }
        });
    }

    @Override
    public String getTag() {
        return StringDecoder.decode("");
    }

    private void dispatchAd(String event, JSONObject data){
        handleAd(event, data);
    }

    public void handleAd(String event, JSONObject data){
        EventBridge.getInstance(context).dispatch(event, data);
    }
}
