package unnamed;

import android.content.Context;

/** The floating-window switch from Android 6 on: the system's "display over other apps" permission. */
public class CheckerSix implements OpsPermissionHelper.OpChecker {
    @Override
    public boolean isAllowed(Context context) {
        return PermissionChecker2.isVendorAllowed(context);
    }
}
