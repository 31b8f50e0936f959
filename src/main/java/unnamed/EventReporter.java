/*
 * Reports analytics events by building small JSONObjects and passing them to
 * SdkInitializer.sendEvent, with field keys and event names taken from StringDecoder.decode.
 * reportDeviceEvent forwards to reportLongEvent, and reportCompositeEvent forwards to
 * reportBooleanEvent, so every path ends in one of those two senders.
 */
package unnamed;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {
    public static void reportLongEvent(String eventId, long time) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), eventId);
            data.put(StringDecoder.decode(""), time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkInitializer.sendEvent(StringDecoder.decode(""), data);

        if (1 << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void reportDeviceEvent(boolean loaded, long time, int screenHeight) {
        // Only the time is passed on, under a decoded event name.
        reportLongEvent(StringDecoder.decode(""), time);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void reportCompositeEvent(boolean loaded, int scanCode, long time) {
        StringDecoder.decode("");
        String event = StringDecoder.decode("") + loaded + StringDecoder.decode("") + scanCode
                + StringDecoder.decode("") + time;
        // The loaded flag is sent as a boolean event under a decoded name.
        reportBooleanEvent(StringDecoder.decode(""), loaded);

        if (1 << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void reportBooleanEvent(String name, boolean value) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), name);
            data.put(StringDecoder.decode(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkInitializer.sendEvent(StringDecoder.decode(""), data);

        if (1 << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
