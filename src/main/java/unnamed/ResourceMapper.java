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

    /** The colour the guides mark the names to look for with. */
    public static int getColor(int code) {
        return 0xFF2F80ED;
    }

    /** The finger that shows where to tap. */
    public static int getDrawableId(int code) {
        return R.drawable.permission_guide_finger;
    }

    /** The layout of the guide over a settings page (PermissionGuideActivity). */
    public static int getLayout(int code) {
        return R.layout.activity_permission_guide;
    }

    /** The track colour of the guide's switch, off or on. */
    public static int getSwitchDrawable(int code, boolean checked) {
        return checked ? getColor(code) : 0xFFCCCCCC;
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
