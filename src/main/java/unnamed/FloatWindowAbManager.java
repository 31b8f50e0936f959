package unnamed;

import android.content.Context;

import com.blizzard.tool.network.response.IResponse;
import com.calvevan.major.business.ab.floatwindow.FloatWindowABBean;

/** The launcher's float window A/B test: asks the server whether it is on and how many rewards are left. */
public final class FloatWindowAbManager {
    private static final FloatWindowAbManager INSTANCE = new FloatWindowAbManager();

    private Context context;

    private FloatWindowAbManager() {
    }

    public static FloatWindowAbManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Fetches the test's setting; the callback gets it only when the server answers. */
    public void query(Callback callback) {
        FloatWindowAbHelper.fetchFloatWindowAb(new IResponse<FloatWindowABBean>() {
            @Override
            public void onSuccess(FloatWindowABBean bean) {
                callback.onResult(bean);
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
    }

    /** No float window: the test is off for this device. */
    public boolean isLimited(FloatWindowABBean bean) {
        return bean == null || !bean.isOpen();
    }

    /** Rewards are left to take. */
    public boolean isValid(FloatWindowABBean bean) {
        return bean != null && bean.getTimes() > 0;
    }

    public interface Callback {
        void onResult(FloatWindowABBean bean);
    }
}
