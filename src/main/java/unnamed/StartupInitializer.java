package unnamed;

import com.calvevan.major.base.utils.CommonApp;

/** Runs the SDK's start again when a page asks (with the privacy terms agreed: the start after them). */
public final class StartupInitializer {
    private StartupInitializer() {
    }

    public static void init(boolean agreed) {
        if (agreed) {
            AppInitializer.init((android.app.Application) CommonApp.getInstance().getContext());
        }
    }
}
