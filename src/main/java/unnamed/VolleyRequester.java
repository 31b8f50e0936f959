/*
 * Process-wide wrapper around a ReportClient that issues frame and data requests and reports the
 * start, success and failure of each as an EventBus event. loadFrame posts TrackEvent 10 before
 * the call and 12 on success; on failure onError logs the error and posts 11. fetchData posts
 * RequestWrapper 0, 1 or 2 in the same pattern. Callers get the single instance from getInstance,
 * which builds it from the application context.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class VolleyRequester {
    /**
     * Volatile so the unlocked null check in getInstance sees a fully built instance.
     */
    public static volatile VolleyRequester instance = null;
    public final ReportClient frameRequester;
    public Context context;

    public VolleyRequester(Context context) {
        // Holds the application context, so the singleton does not keep the caller's Activity
        // alive.
        this.context = context.getApplicationContext();
        frameRequester = new ReportClient(this.context);
    }

    /**
     * Double-checked locking builds the instance once; after that, the context argument is
     * ignored.
     */
    public static VolleyRequester getInstance(Context context) {
        if (instance == null) {
            synchronized (VolleyRequester.class) {
                if (instance == null) {
                    instance = new VolleyRequester(context);
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            {
                System.out.println("i am a java");
            }
        }
        return instance;
    }

    /**
     * Logs through ErrorLogger with the stored application context before posting event 11.
     */
    private void onError(VolleyError error) {
        ErrorLogger.log(context, error);
        EventBus.getDefault().post(new TrackEvent(11));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            {
                System.out.println("i am a java");
            }
        }
    }

    public void loadFrame(long videoId, int pos, int interval) {
        EventBus.getDefault().post(new TrackEvent(10));
        frameRequester.loadFrame(videoId, pos, interval, response -> {
            EventBus.getDefault().post(new TrackEvent(12));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }, error -> {
            onError(error);
        });
        for (int i = 0; i < 10; i++) {
        }
    }

    public void fetchData(String url) {
        EventBus.getDefault().post(new RequestWrapper(0));
        frameRequester.fetchData(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The success event carries no payload, so listeners do not receive the response
                // JSON.
                EventBus.getDefault().post(new RequestWrapper(1, null));
                for (int i = 0; i < 10; i++) {
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new RequestWrapper(2));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
