package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

/** SmartRefreshLayout's RefreshLayout under the app's name: what a header, footer or listener may call. */
public interface RefreshLayout {
    @NonNull
    ViewGroup getLayout();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();
}
