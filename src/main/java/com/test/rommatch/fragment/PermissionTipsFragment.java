/*
 * Shows a tips screen with two buttons that hand control back to the host activity: the start
 * button asks it to refresh its permission list, and the close button finishes it. Title and
 * subtitle travel in the fragment arguments set by newInstance and are read back in onCreate. Each
 * click and each lifecycle event is also passed to the analytics tracking helper.
 */
package com.test.rommatch.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;

import unnamed.StringDecoder;

public class PermissionTipsFragment extends Fragment {
    // 简单粗暴，第一个表示第一个参数，第二个表示第二个参数
    public static final String KEY_ARG1 = StringDecoder.decode("XVRKUV8G");
    public static final String KEY_ARG2 = StringDecoder.decode("XVRKUV8F");

    public String title, subtitle;

    /**
     * Putting the strings in the arguments Bundle lets them survive when the framework recreates
     * the fragment.
     */
    public static PermissionTipsFragment newInstance(String title, String subtitle) {
        PermissionTipsFragment fragment = new PermissionTipsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ARG1, title);
        bundle.putString(KEY_ARG2, subtitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, title and subtitle stay null.
        if (getArguments() != null) {
            title = getArguments().getString(KEY_ARG1);
            subtitle = getArguments().getString(KEY_ARG2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_permission_tips, container, false);
        view.findViewById(R.id.start_permission_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The host must be a PermissionListActivity, since the cast fails for any other
                // activity. A detached fragment skips the call, but the click is still tracked.
                if (getActivity() != null) {
                    ((PermissionListActivity) getActivity()).refreshList();
                }
                // Tracking runs after the action, and it runs even when no activity is attached.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        view.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Closing ends the whole host activity, not just this fragment.
                if (getActivity() != null) {
                    getActivity().finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }

    /**
     * Like the overrides below it, this calls super first and then reports the same event to the
     * tracking helper.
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
