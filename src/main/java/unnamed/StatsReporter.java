package unnamed;

import android.util.Log;

import org.json.JSONObject;

/** Traces what each statistics SDK is given to the log. */
public final class StatsReporter {
    private StatsReporter() {
    }

    public static void report(String sdk, String method, JSONObject data) {
        Log.d("Stats", sdk + "." + method + " " + data);
    }
}
