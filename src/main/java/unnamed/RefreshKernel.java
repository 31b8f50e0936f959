package unnamed;

import androidx.annotation.NonNull;

/** SmartRefreshLayout's RefreshKernel under the app's name: the layout handed to a header or footer at start. */
public interface RefreshKernel {
    @NonNull
    RefreshLayout getRefreshLayout();
}
