package unnamed;

import com.calvevan.major.module.main.bean.MainTabBean;

import java.util.List;

/** The launcher screen as {@link MainTabPresenter} drives it. */
public interface MainTabView {
    /** Shows the tabs; {@code fromCache} is true when they come from the stored copy. */
    void showTabs(List<MainTabBean> tabs, boolean fromCache);

    void showLoading();

    /** Shows the float window with the reward times left. */
    void showRewardTimes(int times);

    void setFloatWindowVisible(boolean visible);
}
