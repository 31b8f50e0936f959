/*
 * Shows how far the granting of a list of permissions has got: a list of permission rows, plus a
 * bar whose foreground width and HTML label follow the share of permissions counted as granted.
 * onCreate loads the permission list. onCreateView counts grants, binds the list to the adapter
 * and draws the first progress. The host then reports each change through setPermissionState,
 * which refreshes one row and redraws the bar. recountGranted is the only place grantedCount is
 * set, and updateProgress calls it first, so the bar follows the checker's answers while
 * lastProgress keeps partial progress from moving backwards.
 */
package com.test.rommatch.fragment;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.imusic.ringshow.accessibilitysuper.adapter.PermissionProgressAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;

import java.util.List;

import unnamed.PermissionChecker2;
import unnamed.PermissionHelper4;
import unnamed.ResourceMapper;
import unnamed.RomPermissionManager;
import unnamed.DimensionHelper;
import unnamed.StringDecoder;

public class PermissionProcessFragment extends Fragment {
    // 简单粗暴，第一个表示第一个参数，第二个表示第二个参数
    public static final String KEY_ARG1 = StringDecoder.decode("");
    public static final String KEY_ARG2 = StringDecoder.decode("");

    public RecyclerView recyclerView;
    public PermissionProgressAdapter adapter;
    public ImageView progressForeground;
    public TextView progressText;
    /**
     * Loaded once in onCreate. Every other method iterates or indexes into it, so it must be set
     * before the view is built.
     */
    public List<AutoPermission> permissions;
    public ValueAnimator animator;
    /**
     * Number of permissions counted as granted by the last recountGranted call.
     */
    public int grantedCount;
    /**
     * Highest partial count already drawn. It starts at 0, so a first count of 0 draws nothing
     * unless the whole list counts as granted.
     */
    public int lastProgress;
    public String title, subtitle;
    // 进度条满格时的宽度
    public int progressBarWidth
            = DimensionHelper.toPx(233);

    /**
     * The framework hands the arguments Bundle back when it recreates the fragment, and onCreate
     * reads the two strings under the same keys.
     */
    public static PermissionProcessFragment newInstance(String title, String subtitle) {
        PermissionProcessFragment fragment = new PermissionProcessFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ARG1, title);
        bundle.putString(KEY_ARG2, subtitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = PermissionHelper4.getAllPermissions();
        if (getArguments() != null) {
            title = getArguments().getString(KEY_ARG1);
            subtitle = getArguments().getString(KEY_ARG2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is picked by the ROM config code. Each layout it maps to must contain the
        // three view ids looked up below, or the later calls on them have no view to work on.
        View view = inflater.inflate(ResourceMapper.getLayoutId(RomPermissionManager.getInstance().getConfigCode()), container, false);
        recyclerView = view.findViewById(R.id.permissionopenprogress_list);
        progressForeground = view.findViewById(R.id.iv_progress_foreground);
        progressText = view.findViewById(R.id.tv_progress);

        // Counting before the adapter is built lets the first bind show the state 1 that
        // recountGranted sets on granted permissions; updateProgress then recounts and draws the
        // bar.
        recountGranted();
        setupRecyclerView();
        updateProgress(1);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (animator != null) {
            // Listeners are removed first because cancel() reports cancel and end to them, and
            // those callbacks would then run against a destroyed fragment.
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    public void setPermissionState(int id, int state) {
        // Updates are dropped while the fragment is not visible, which also keeps the adapter and
        // views from being touched before onCreateView has set them.
        if (!isVisible()) {
            return;
        }
        for (int i = 0; i < permissions.size(); i++) {
            AutoPermission permission = permissions.get(i);
            // Only the first row with a matching id is changed. The state set here can be replaced
            // inside updateProgress, because recountGranted sets state 1 on every permission the
            // checker reports as granted.
            if (permission.getId() == id) {
                permission.setState(state);
                adapter.notifyItemChanged(i);
                updateProgress(id);
                break;
            }
        }
    }

    public final void setupRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PermissionProgressAdapter(permissions);
        recyclerView.setAdapter(adapter);
    }


    /**
     * 根据已授予的权限数量更新进度条宽度和进度文字。
     */
    public final void updateProgress(int definition) {
        recountGranted();
        float rawPercent;
        // Partial progress is drawn only when the count has risen past what was last drawn, so the
        // bar never shrinks. Example: 3 of 5 granted with lastProgress 0 gives 0.6, a width of
        // progressBarWidth * 0.6, a label of 60, and the first of the two prefixes, since 0.6
        // meets the threshold. A later count of 3 or 2 leaves the bar unchanged.
        if (grantedCount < permissions.size() && grantedCount > lastProgress) {
            lastProgress = grantedCount;
            rawPercent = grantedCount * 1.0f / permissions.size();

            ViewGroup.LayoutParams layoutParams = progressForeground.getLayoutParams();
            layoutParams.width = (int) (progressBarWidth * rawPercent);
            progressForeground.requestLayout();

            progressText.setText(Html.fromHtml((rawPercent >= 0.6f ? StringDecoder.decode("") : StringDecoder.decode("")) + StringDecoder.decode("") + ResourceMapper.getRomLabel(RomPermissionManager.getInstance().getConfigCode()) + StringDecoder.decode("") + (int) (rawPercent * 100) + StringDecoder.decode("")));
        } else if (grantedCount >= permissions.size()) {
            rawPercent = grantedCount * 1.0f / permissions.size();

            ViewGroup.LayoutParams layoutParams = progressForeground.getLayoutParams();
            layoutParams.width = (int) (progressBarWidth * rawPercent);
            progressForeground.requestLayout();
            progressText.setText(Html.fromHtml((rawPercent >= 0.6f ? StringDecoder.decode("") : StringDecoder.decode("")) + StringDecoder.decode("") + ResourceMapper.getRomLabel(RomPermissionManager.getInstance().getConfigCode()) + StringDecoder.decode("") + (int) (rawPercent * 100) + StringDecoder.decode("")));
        }
    }

    public final void recountGranted() {
        // Reset on each call so that repeated recounts don't add up.
        grantedCount = 0;
        for (AutoPermission autoPermission : permissions) {
            if (autoPermission.getId() == 1) {
                // id 为 1 的权限直接视为已授予
                ++grantedCount;
                autoPermission.setState(1);
                continue;
            }
            // Other permissions count only when the checker returns 3. Any other result leaves
            // their state as it was instead of clearing it.
            if (PermissionChecker2.checkPermissionStatus(RomPermissionManager.getInstance().getAppContext(), autoPermission.getId(), 1) == 3) {
                autoPermission.setState(1);
                ++grantedCount;
            }
        }
    }

    /**
     * The lifecycle overrides below each call super first and then pass the same event to the
     * analytics tracking helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
