package unnamed;

import android.os.Build;
import android.view.Surface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/** The device's details as the ad statistics report them. */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    /** Copies the details of an event's data (its fields not already there) into its report. */
    public static void fillDeviceInfo(JSONObject from, JSONObject into) {
        if (from == null || into == null) {
            return;
        }
        try {
            for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!into.has(key)) {
                    into.put(key, from.get(key));
                }
            }
        } catch (JSONException ignored) {
        }
    }

    /** The same from data kept as JSON text. */
    public static void fillDeviceInfo(String from, JSONObject into) {
        try {
            fillDeviceInfo(new JSONObject(from), into);
        } catch (JSONException ignored) {
        }
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** The screen's width as the device is held upright. */
    public static int getDisplayWidth(int rotation, int width, int height) {
        return isTurned(rotation) ? height : width;
    }

    public static int getDisplayHeight(int rotation, int width, int height) {
        return isTurned(rotation) ? width : height;
    }

    private static boolean isTurned(int rotation) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
    }
}
