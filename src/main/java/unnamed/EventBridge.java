package unnamed;

import android.content.Context;

import com.blizzard.tool.network.response.IResponse;

import org.json.JSONObject;

/** The SDK's event pipe: events wait in a DelayedFlusher and go to the server in batches. */
public final class EventBridge {
    public static final String PATH = "sdk-api/api/events";
    private static volatile EventBridge instance;

    private final DelayedFlusher flusher;

    private EventBridge(Context context) {
        String url = ReportParamsBuilder.withHost(PATH);
        flusher = new DelayedFlusher(events -> HttpClient.post(url).put("events", events)
                .put("deviceId", SdkInitializer.getDeviceId(context)).execute(new IResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        HandlerFactory.log("events not sent: " + code + " " + msg);
                    }
                }));
    }

    public static EventBridge getInstance(Context context) {
        if (instance == null) {
            synchronized (EventBridge.class) {
                if (instance == null) {
                    instance = new EventBridge(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void dispatch(String event, JSONObject data) {
        flusher.log(event, data);
    }

    public void sendEvent(JSONObject event) {
        flusher.enqueue(event);
    }

    public void flush() {
        flusher.flush();
    }
}
