/*
 * Drives the main tab screen. init fetches the tab list once and starts the float-window A/B
 * query. A fetched list is cached as JSON in TabConfigStore. On failure, the cached JSON is parsed
 * in the background. Either list goes to the view through ThreadUtils3.execute unless destroyed is
 * set. buildFragments turns a tab list into fragments, chosen by tab type, id or URL, and records
 * where the mine tab sits. Float-window work and the guide reward request are skipped when
 * DeviceInfo4 reports the device as restricted or suspicious.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blizzard.tool.network.response.IResponse;
import com.calvevan.major.business.ab.floatwindow.FloatWindowABBean;
import com.calvevan.major.business.net.bean.guide.GuideRewardInfo;
import com.calvevan.major.business.web.fake.NewFakeFragment;
import com.calvevan.major.module.dialog.guide.GuideRewardUtils;
import com.calvevan.major.module.fragment.EmptyFragment;
import com.calvevan.major.module.main.bean.MainTabBean;
import com.calvevan.major.module.mine.MineFrag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainTabPresenter
        implements BasePresenter {
    public boolean enabled = true;
    @Nullable
    public MainTabView view;
    /**
     * Read and set by init; volatile so a write made on one thread is seen by others.
     */
    public volatile boolean loaded;
    @Nullable
    public Context context;
    public final TabConfigStore tabConfigStore;
    /**
     * Set only by loadCachedTabs, true when the cached list parsed to at least one tab, and passed
     * to view.showTabs with every dispatched list.
     */
    public boolean hasTabs;
    /**
     * Checked both before posting a tab list and again when the posted task runs.
     */
    public boolean destroyed;
    /**
     * Position in the sorted tab list of the last type-1 tab with id 3 or 119, not its position in
     * the fragment list, which skips tabs that built no fragment; -1 until one is seen.
     */
    public int mineIndex = -1;
    public int selectedIndex = -1;
    public int defaultIndex = 0;

    public MainTabPresenter(Context context, MainTabView mainView) {
        this.context = context;
        // The store gets the application context, not the one passed in.
        Context appContext = context.getApplicationContext();
        this.tabConfigStore = new TabConfigStore(appContext);
        this.view = mainView;
        this.destroyed = false;
    }

    @Override
    public boolean isPreloadEnabled() {
        return false;
    }

    public final void onAttach(@Nullable Context context) {
    }

    @Override
    public void init() {
        // With no context nothing loads and loaded stays false, so a later call can still load.
        if (this.context == null) {
            return;
        }
        // only the first call loads tabs and float windows
        if (!this.loaded) {
            this.loaded = true;
            // refreshOnFail false: a failed fetch falls back to the cache without the toast; the
            // result is dispatched because requestTabs passes apply true.
            requestTabs(false);
            showFloatWindows();
        }
    }

    /**
     * Types 5 and 6 are reward tabs here, though buildFragments itself builds fragments only for
     * types 1, 2 and 4.
     */
    public boolean isRewardTab(int type) {
        return type == 5 || type == 6;
    }

    /**
     * Id 231 is also one of the two ids that buildFragments maps to the task fragment.
     */
    public boolean isTaskTabId(int tabId) {
        return tabId == 231;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public void showFloatWindows() {
        if (this.context == null) {
            return;
        }
        if (!DeviceInfo4.isRestricted() && !DeviceInfo4.isSuspicious()) {
            FloatWindowAbManager floatWindowAbManager = FloatWindowAbManager.getInstance();
            // The manager is initialised with the context before the query; the bean its callback
            // receives is what showFloatWindow checks.
            floatWindowAbManager.init(this.context);
            floatWindowAbManager.query(bean -> showFloatWindow(floatWindowAbManager, bean));
        }
    }

    private void showFloatWindow(FloatWindowAbManager manager,
            FloatWindowABBean bean) {
        if (this.view == null) {
            return;
        }
        // A limited bean leaves the float window as it is.
        if (manager.isLimited(bean)) {
            return;
        }
        ThreadUtils3.execute(() -> updateFloatWindowTimes(manager, bean));
    }

    /**
     * Publishes whether index matches the selected and default tabs; with selectedIndex -1 and
     * defaultIndex 0, index 0 gives isSelected false and isDefault true.
     */
    public void updateTabSelection(int index) {
        boolean isSelected = (index == this.selectedIndex) ? true : false;
        boolean isDefault = (index == this.defaultIndex) ? true : false;
        AppStateHolder.isSelectedTab = isSelected;
        AppStateHolder.isDefaultTab = isDefault;
    }

    /**
     * Sorts tabList in place by index, then maps each tab by type: type 1 picks a native page by
     * id, type 2 picks by URL, type 4 gives an EmptyFragment, and any other type is dropped. Each
     * fragment built gets the tab's id, url and title as arguments. Returns null only for a null
     * list; an empty list gives an empty result.
     */
    @Nullable
    public ArrayList<Fragment> buildFragments(@Nullable List<MainTabBean> tabList) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        List<MainTabBean> list = tabList;
        if (list == null) {
            return null;
        }
        // ascending by tab index
        Collections.sort(list, (first, second) -> {
            if (first != null && second != null && first.getIndex() > second.getIndex()) {
                return 1;
            }
            return -1;
        });
        int i = 0;
        while (i < list.size()) {
            Fragment fragment = null;
            MainTabBean tabBean = (MainTabBean) list.get(i);
            int type = tabBean.getType();
            if (type == 1) {
                int tabId = tabBean.getId();
                // Ids 3 and 119 both map to the mine page and record its position.
                if (tabId == 3 || tabId == 119) {
                    this.mineIndex = i;
                    fragment = new MineFrag();
                } else if (tabId == 228) {
                    fragment = AdSwitchManager.getInstance().getWelfareFragment();
                } else if (tabId == 229 || tabId == 231) {
                    fragment = AdSwitchManager.getInstance().getTaskFragment();
                } else if (tabId == 232) {
                    fragment = AdSwitchManager.getInstance().getSignFragment();
                }
            } else if (type == 2) {
                String url = tabBean.getUrl();
                // An empty URL still gets a web fragment, set with that empty URL.
                if (TextUtils.isEmpty(url)) {
                    NewFakeFragment webFragment = new NewFakeFragment();
                    fragment = webFragment;
                    webFragment.setUrl(tabBean.getUrl());
                } else if (url.contains(StringDecoder.decode(""))) {
                    fragment = (Fragment) ARouter.getInstance().build(StringDecoder.decode("")).navigation();
                } else if (url.contains(StringDecoder.decode(""))) {
                    fragment = (Fragment) ARouter.getInstance().build(StringDecoder.decode("")).navigation();
                } else if (url.contains(StringDecoder.decode(""))) {
                    fragment = EventTracker.createFragment(StringDecoder.decode(""));
                } else if (url.contains(StringDecoder.decode(""))) {
                    fragment = EventTracker.createFragment(StringDecoder.decode(""));
                } else if (url.contains(StringDecoder.decode(""))) {
                    fragment = EventTracker.createFragment(StringDecoder.decode(""));
                } else if (url.contains(StringDecoder.decode(""))) {
                    fragment = EventTracker.createFragment(StringDecoder.decode(""));
                } else if (!url.startsWith(StringDecoder.decode(""))
                        && !url.startsWith(StringDecoder.decode(""))) {
                    if (StringDecoder.decode("").equals(url)) {
                        fragment = EventTracker.createFragment(StringDecoder.decode(""));
                    } else {
                        NewFakeFragment webFragment2 = new NewFakeFragment();
                        fragment = webFragment2;
                        webFragment2.setUrl(tabBean.getUrl());
                    }
                } else {
                    // A routing error leaves fragment null, so that one tab is dropped and the
                    // rest are still built.
                    try {
                        fragment = (Fragment) ARouter.getInstance().build(Uri.parse(url)).navigation();
                    } catch (Exception e) {
                        fragment = null;
                    }
                }
            } else if (type == 4) {
                fragment = new EmptyFragment();
            }
            if (fragment != null) {
                // Arguments already set by routing or a factory are kept and extended.
                Bundle args = fragment.getArguments();
                if (args == null) {
                    args = new Bundle();
                }
                args.putInt(StringDecoder.decode(""), tabBean.getId());
                args.putString(StringDecoder.decode(""), tabBean.getUrl());
                args.putString(StringDecoder.decode(""), tabBean.getTitle());
                fragment.setArguments(args);
                fragments.add(fragment);
            }
            i++;
        }
        return fragments;
    }

    private void updateFloatWindowTimes(FloatWindowAbManager manager,
            FloatWindowABBean bean) {
        // A valid bean shows its reward times; an invalid one hides the float window.
        if (manager.isValid(bean)) {
            this.view.showRewardTimes(bean.getTimes());
        } else {
            this.view.setFloatWindowVisible(false);
        }
    }

    /**
     * Repeats the float-window query; for a bean that is not limited and is valid, the window is
     * shown unless result equals one fixed string.
     */
    public void handleFloatWindowResult(String result) {
        if (this.view == null) {
            return;
        }
        if (this.context == null) {
            return;
        }
        if (!DeviceInfo4.isRestricted() && !DeviceInfo4.isSuspicious()) {
            FloatWindowAbManager manager = FloatWindowAbManager.getInstance();

            manager.query(bean -> loadFloatWindow(manager, result, bean));
        }
    }

    private void loadFloatWindow(FloatWindowAbManager manager,
            String result, FloatWindowABBean bean) {
        if (manager.isLimited(bean)) {
            return;
        }
        ThreadUtils3.execute(() -> updateFloatWindowVisibility(manager, bean, result));
    }

    private void updateFloatWindowVisibility(FloatWindowAbManager manager,
            FloatWindowABBean bean, String result) {
        if (manager.isValid(bean)) {
            boolean shouldShow = !result.equals(StringDecoder.decode(""));
            this.view.setFloatWindowVisible(shouldShow);
        }
    }

    public void requestTabs(boolean immediate) {
        fetchTabs(immediate, true);
    }

    /**
     * refreshOnFail adds the toast from launchDefaultTab after the cache fallback; apply decides
     * whether a fetched list is dispatched. A non-null fetched list is cached even when apply is
     * false.
     */
    public final void fetchTabs(boolean refreshOnFail, boolean apply) {
        TabApi.requestTabList(new IResponse<List<MainTabBean>>() {
            @Override
            public void onSuccess(List<MainTabBean> data) {
                if (data != null && MainTabPresenter.this.tabConfigStore != null) {
                    MainTabPresenter.this.tabConfigStore.saveTabs(JSON.toJSONString(data));
                }
                // Dispatch also happens for a null list.
                if (apply) {
                    MainTabPresenter.this.postDispatchTabs(data);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                // On any failure, the cached JSON is parsed in the background and dispatched if
                // present.
                MainTabPresenter.this.loadCachedTabsAsync();
                if (refreshOnFail) {
                    MainTabPresenter.this.launchDefaultTab();
                }
            }
        });
    }

    public final void loadCachedTabsAsync() {
        ThreadUtils3.runInBackground(() -> loadCachedTabs());
    }

    private void loadCachedTabs() {
        TabConfigStore store = this.tabConfigStore;
        if (store == null) {
            return;
        }
        String json = store.getCachedTabs();
        // Nothing cached means nothing is dispatched, and hasTabs keeps its value.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // A parse error is printed and swallowed, so bad cached JSON leads to no dispatch and no
        // change to hasTabs.
        try {
            List<MainTabBean> cached = JSON.parseArray(json, MainTabBean.class);
            this.hasTabs = cached != null && cached.size() > 0;
            postDispatchTabs(cached);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * destroyed is checked again in dispatchTabs because it can change between posting and
     * running.
     */
    public final void postDispatchTabs(List<MainTabBean> tabs) {
        if (this.destroyed) {
            return;
        }
        ThreadUtils3.execute(() -> dispatchTabs(tabs));
    }

    private void dispatchTabs(List<MainTabBean> tabs) {
        if (this.destroyed) {
            return;
        }
        this.view.showTabs(tabs, this.hasTabs);
    }

    public final void launchDefaultTab() {
        // Only shows a toast with a fixed message; no tab is selected here.
        ToastUtil.showToast(this.context, (StringDecoder.decode("")));
    }

    /**
     * Only type 6 counts as handled; it calls onAttach with the given context.
     */
    public boolean handleOperation(Context context, int type) {
        boolean handled;
        if (type == 6) {
            onAttach(context);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Type-4 tabs open their style value as a web page through SdkInitializer; true only when that
     * call doesn't throw, false for every other type.
     */
    public boolean launchStyleTab(@NonNull MainTabBean tabBean, Context context) {
        if (tabBean != null && tabBean.getType() == 4) {
            try {
                SdkInitializer.launchWebPage(context, tabBean.getStyle());
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public void fetchGuideReward() {
        String fromCache = StringDecoder.decode("") + DeviceInfo4.isRestricted()
                + StringDecoder.decode("") + DeviceInfo4.isSuspicious();
        // Returns early on a restricted or suspicious device, or once the guide is finished;
        // otherwise it shows loading and requests the guide reward.
        boolean validFromCache = DeviceInfo4.isRestricted();
        if (validFromCache) {
            return;
        }
        boolean validFromCache2 = DeviceInfo4.isSuspicious();
        if (validFromCache2) {
            return;
        }
        boolean finish = GuideRewardUtils.isFinishGuide();
        if (finish) {
            return;
        }
        StringDecoder.decode("");
        this.view.showLoading();
        TabApi.requestGuideReward(new IResponse<GuideRewardInfo>() {
            @Override
            public void onSuccess(GuideRewardInfo reward) {
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
    }
}
