package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/** Package facts of installed apps. */
public class AppUtils2 {

    /** The version name of an installed package, or "" when it isn't installed. */
    public static String getAppVersionName(Context context, String packageName) {
        try {
            String name = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Whether an app on the device can open a web link. */
    public static boolean canHandleIntent(Context context) {
        android.content.Intent view = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://"));
        return view.resolveActivity(context.getPackageManager()) != null;
    }

    /** The name of the process this code runs in (the package's name in the app's main process). */
    public static String getProcessName(Context context) {
        android.app.ActivityManager manager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        java.util.List<android.app.ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (android.app.ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == android.os.Process.myPid()) {
                    return process.processName;
                }
            }
        }
        return context.getPackageName();
    }
}
