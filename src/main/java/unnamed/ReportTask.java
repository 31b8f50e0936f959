/*
 * Runnable that sends a single analytics event holding a timestamp and a count through
 * SdkInitializer.sendEvent.
 */
package unnamed;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportTask implements Runnable{
    public final long timestamp;
    public final int count;

    public ReportTask(long timestamp, int count) {
        this.timestamp = timestamp;
        this.count = count;
    }

    @Override
    public void run() {
        // A negative timestamp skips reporting entirely. Zero and positive values still report.
        if (this.timestamp >= 0L) {
            this.report();
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    public final void report() {
        JSONObject dist = new JSONObject();

        // JSONObject.put throws JSONException on a null key. The exception is caught and printed,
        // so run never throws it and no event is sent for that run.
        try {
            dist.put(StringDecoder.decode(""), this.timestamp);
            dist.put(StringDecoder.decode(""), this.count);
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + this.timestamp + StringDecoder.decode("") + this.count;
            SdkInitializer.sendEvent(StringDecoder.decode(""), dist);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }
}
