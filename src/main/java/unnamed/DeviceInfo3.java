package unnamed;

import android.content.Context;
import android.os.Build;

/** The device facts the permission-match config is matched on: SDK level, model and the ROM's version. */
public final class DeviceInfo3 {
    private DeviceInfo3() {
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** The ROM's version as a number: the digits of its version name (e.g. "V12.5" is 125), 0 when it has none. */
    public static int getVersionCode(Context context) {
        String version = RomDetector2.getRomVersion();
        String digits = version == null ? "" : version.replaceAll("[^0-9]", "");
        try {
            return digits.isEmpty() ? 0 : Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
