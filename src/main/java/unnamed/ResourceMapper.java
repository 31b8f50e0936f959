package unnamed;

import com.blankj.utilcode.util.RomUtils;
import com.test.rommatch.R;

/**
 * The ROM guide's resources for the style code of its config (RomPermissionManager.getConfigCode()). The app
 * ships one style, which every code gets.
 */
public final class ResourceMapper {
    private ResourceMapper() {
    }

    /** The layout of the "turning permissions on" progress page. */
    public static int getLayoutId(int code) {
        return R.layout.fragment_permission_process;
    }

    /** The name of the phone's system, as the progress page names it. */
    public static String getRomLabel(int code) {
        return RomUtils.getRomInfo().getName();
    }
}
