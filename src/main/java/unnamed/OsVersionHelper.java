package unnamed;

import java.lang.reflect.Method;

/** HarmonyOS detection and version, read from the system's build classes and properties. */
public final class OsVersionHelper {

    private OsVersionHelper() {
    }

    public static boolean isHarmonyOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Object brand = buildEx.getMethod("getOsBrand").invoke(buildEx);
            return "harmony".equalsIgnoreCase(String.valueOf(brand));
        } catch (Throwable e) {
            return false;
        }
    }

    public static String getHarmonyOsVersion() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            return (String) get.invoke(properties, "hw_sc.build.platform.version", "");
        } catch (Throwable e) {
            return "";
        }
    }
}
