package com.test.rommatch.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.entity.AutoPermission;

import java.util.ArrayList;

import unnamed.CounterPrefs;
import unnamed.PermissionChecker2;
import unnamed.PermissionHelper4;
import unnamed.RomPermissionManager;

/**
 * The ROM guide's list: each permission with its icon, name and state, and a button that opens its page (the one
 * the config names, else the system's) with the maker's guide over it (PermissionGuideActivity.launchByType).
 * "Repair" opens the permissions still off one after the other while PermissionListActivity shows its progress page.
 */
public class PermissionListFragment extends Fragment {
    private static final String KEY_LIST_TYPE = "list_type";
    private static final String KEY_PERMISSIONS = "permissions";

    private final ArrayList<AutoPermission> permissions = new ArrayList<>();
    private LinearLayout listLayout;
    private boolean repairing;

    /** The list of one permission, by its id (the position a permission request opens the list at). */
    public static PermissionListFragment newInstance(int listType, boolean showTips) {
        PermissionListFragment fragment = new PermissionListFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_LIST_TYPE, listType);
        fragment.setArguments(args);
        return fragment;
    }

    public static PermissionListFragment newInstanceWithList(ArrayList<AutoPermission> list, boolean showTips) {
        PermissionListFragment fragment = new PermissionListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(KEY_PERMISSIONS, list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        ArrayList<AutoPermission> list = args.getParcelableArrayList(KEY_PERMISSIONS);
        if (list != null) {
            permissions.addAll(list);
        } else {
            permissions.add(PermissionHelper4.createPermissionById(args.getInt(KEY_LIST_TYPE)));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_permission_list, container, false);
        listLayout = view.findViewById(R.id.permission_list);
        view.findViewById(R.id.repair_btn).setOnClickListener(v -> onRepairButtonClick());
        reset();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        reset();
    }

    /** Reads each permission's state again and shows the rows. */
    public void reset() {
        Context context = getContext();
        if (context == null || listLayout == null) {
            return;
        }
        listLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (AutoPermission permission : permissions) {
            boolean on = PermissionChecker2.checkPermissionStatus(context, permission.getId(), 2) == PermissionChecker2.STATUS_GRANTED;
            permission.setState(on ? 1 : 0);
            View row = inflater.inflate(R.layout.item_permission_list, listLayout, false);
            ((ImageView) row.findViewById(R.id.permission_icon)).setImageResource(permission.getIconRes());
            ((TextView) row.findViewById(R.id.permission_name)).setText(permission.getName());
            TextView state = row.findViewById(R.id.permission_state);
            state.setText(on ? R.string.permission_state_on : R.string.permission_open);
            state.setEnabled(!on);
            state.setOnClickListener(v -> open(permission));
            listLayout.addView(row);
        }
    }

    /** Opens the permissions still off, one after the other, with the progress page in front. */
    public void onRepairButtonClick() {
        CounterPrefs.incrementCounter();
        repairing = true;
        if (getActivity() instanceof PermissionListActivity) {
            ((PermissionListActivity) getActivity()).showProcessFragment();
        }
        openNext();
    }

    private void openNext() {
        for (AutoPermission permission : permissions) {
            if (permission.getState() != 1) {
                open(permission);
                return;
            }
        }
        repairing = false;
        if (getActivity() instanceof PermissionListActivity) {
            ((PermissionListActivity) getActivity()).showListFragment();
        }
    }

    /** Opens the permission's page; its answer comes back under the permission's id. */
    public void open(AutoPermission permission) {
        Intent intent = RomPermissionManager.getInstance().getPermissionIntent(permission.getId());
        if (intent == null) {
            intent = systemPage(requireContext(), permission.getId());
        }
        try {
            startActivityForResult(intent, permission.getId());
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        PermissionGuideActivity.launchByType(permission.getId(), requireContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        reset();
        for (AutoPermission permission : permissions) {
            if (permission.getId() == requestCode && getActivity() instanceof PermissionListActivity) {
                ((PermissionListActivity) getActivity()).updateProgress(requestCode, permission.getState());
            }
        }
        if (repairing) {
            openNext();
        }
    }

    /** The system's page for a permission: floating window, system settings, notifications, else the app's details. */
    private static Intent systemPage(Context context, int id) {
        Uri app = Uri.fromParts("package", context.getPackageName(), null);
        switch (id) {
            case 1:
                return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, app);
            case 31:
                return new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, app);
            case 2:
                return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            default:
                return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, app);
        }
    }
}
