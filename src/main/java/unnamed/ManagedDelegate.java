/*
 * On refresh, resets device info, clears the report extra info, and posts a LoginEvent with code 4
 * on the default EventBus. It then forwards to its callback unless destroy has run.
 */
package unnamed;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

public class ManagedDelegate implements BasePresenter {
    public boolean destroyed;
    public RefreshCallback delegate;

    public ManagedDelegate(Context context, RefreshCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void destroy() {
        this.destroyed = true;
        this.delegate = null;
    }

    public void refresh() {
        DeviceInfo6.reset();
        ReportParamsBuilder.setExtraInfo("");
        EventBus.getDefault().post(new LoginEvent(4));
        // destroy nulls the delegate, so this check keeps refresh from throwing afterwards; the
        // resets and the event still happen.
        if (!this.destroyed) {
            this.delegate.onRefresh();
        }
    }
}
