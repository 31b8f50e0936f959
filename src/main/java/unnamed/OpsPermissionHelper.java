/*
 * Chooses one OpChecker when the shared instance is first built, from the Android version and a
 * ROM check, and forwards isAllowed to it. Below API 23 the four RomUtils checks are tried in
 * order, with an empty AbstractSdkChecker subclass as fallback. From API 23 on, only CheckerTwo or
 * CheckerSix can be chosen. checkOp is a static helper that reads an app-op mode through
 * AppOpsManager by reflection.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;

public class OpsPermissionHelper {

    public OpChecker impl;

    public static OpsPermissionHelper instance;

    /**
     * Created on first call and reused afterwards, so the checker is chosen once per process.
     */
    public static OpsPermissionHelper getInstance() {
        if (instance == null) {
            instance = new OpsPermissionHelper();
        }
        return instance;
    }

    public OpsPermissionHelper() {
        // The first matching ROM check wins, so the order matters if more than one of them returns
        // true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomUtils.isCheckerOne()) {
                this.impl = new CheckerOne();
            } else if (RomUtils.isCheckerTwo()) {
                this.impl = new CheckerTwo();
            } else if (RomUtils.isCheckerThree()) {
                this.impl = new CheckerThree();
            } else if (RomUtils.isCheckerFour()) {
                this.impl = new CheckerFour();
            } else {
                this.impl = new AbstractSdkChecker() {
                };
            }
        } else {
            if (RomUtils.isCheckerTwo()) {
                this.impl = new CheckerTwo();
            } else {
                this.impl = new CheckerSix();
            }
        }
    }

    public boolean isAllowed(Context context) {
        return this.impl.isAllowed(context);
    }

    public interface OpChecker {
        boolean isAllowed(Context context);
    }

    /**
     * Returns true only when the reflected call yields MODE_ALLOWED; below API 19 or on any
     * exception it returns false.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean checkOp(Context context, int op) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                // The int-op overload is looked up by reflection and called with the op code, the
                // calling uid and this app's package name.
                Method method = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                int property = (Integer) method.invoke(manager, op,
                        Binder.getCallingUid(), context.getPackageName());
                return AppOpsManager.MODE_ALLOWED == property;
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
        return false;
    }
}
