/*
 * Lets the app-ops check with op code 24 decide on KitKat and newer, and grants permission
 * outright on older Android versions.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public abstract class AbstractSdkChecker implements OpsPermissionHelper.OpChecker {

    @Override
    public boolean isAllowed(Context cxt) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return OpsPermissionHelper.checkOp(cxt, 24);
        }

        // sdk 19 以下的版本直接允许
        return true;
    }
}
