package unnamed;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;

/** Writes a failed request's error to the log. */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(Context context, VolleyError error) {
        Log.w("Requests", context.getPackageName() + ": " + error, error);
    }
}
