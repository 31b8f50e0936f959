package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * The small window a CSJ splash ad may shrink to when it ends ("click eye"): the splash ad and its view are kept
 * while it shows; once the SDK says the window is ready, the view moves into the given container.
 */
public final class SplashClickEyeManager {
    private static final SplashClickEyeManager INSTANCE = new SplashClickEyeManager();

    private CSJSplashAd splashAd;
    private View splashView;
    private View decorView;
    private boolean readyToShow;
    private boolean showing;

    /** Told whether the window could be shown. */
    public interface ClickEyeCallback {
        void onReady();

        void onResult(int errorId);
    }

    private SplashClickEyeManager() {
    }

    public static SplashClickEyeManager getInstance() {
        return INSTANCE;
    }

    public void attach(CSJSplashAd splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = splashView;
        this.decorView = decorView;
    }

    public void setReadyToShow(boolean readyToShow) {
        this.readyToShow = readyToShow;
    }

    public boolean isShowing() {
        return showing;
    }

    /** Moves the splash's view into the container, when the SDK said it is ready. */
    public void showClickEye(View contentView, ViewGroup container, ClickEyeCallback callback) {
        View view = contentView != null ? contentView : splashView;
        if (!readyToShow || view == null || container == null) {
            callback.onResult(-1);
            return;
        }
        ViewUtils.removeFromParent(view);
        container.addView(view);
        showing = true;
        callback.onReady();
    }

    public void dismiss() {
        showing = false;
        readyToShow = false;
        splashAd = null;
        splashView = null;
        decorView = null;
    }
}
