package unnamed;

/** SmartRefreshLayout's RefreshFooter under the app's name. */
public interface RefreshFooter extends RefreshComponent {
    boolean setNoMoreData(boolean noMoreData);
}
