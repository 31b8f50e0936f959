/*
 * Hosts a permission flow in which three fragments share one container: a list, a tips panel and a
 * progress panel. Hide and show transactions switch between them. onCreate builds the list
 * fragment from a parcelable permission list in the intent or, when that extra is missing, from an
 * integer list type. Other code then drives the screen through showProcessFragment,
 * updateProgress, refreshList and showListFragment. A static foreground flag follows the resume
 * and pause cycle, and finishWithResult ends the activity with RESULT_OK.
 */
package com.test.rommatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.fragment.PermissionListFragment;
import com.test.rommatch.fragment.PermissionProcessFragment;
import com.test.rommatch.fragment.PermissionTipsFragment;

import java.util.ArrayList;

import unnamed.ArgKeys;
import unnamed.AccessibilityController;
import unnamed.AnalyticsTracker;
import unnamed.CounterPrefs;
import unnamed.GuideToastHelper;
import unnamed.RomPermissionManager;
import unnamed.StringDecoder;
import unnamed.Tracer;

public class PermissionListActivity extends AppCompatActivity {

    /**
     * Intent extra keys: the first carries a parcelable AutoPermission list, and the second an int
     * list type that is read only when no list was passed.
     */
    public static final String permissionListKey = StringDecoder.decode("");
    public static final String listTypeKey = StringDecoder.decode("");

    public boolean loaded = false;
    public PermissionListFragment listFragment;
    public PermissionProcessFragment processFragment;
    public PermissionTipsFragment tipsFragment;

    /**
     * 0 selects newInstanceWithList, and any other value builds the list fragment by type.
     * Example: with neither a list extra nor a type extra, the value stays 0 and the fragment gets
     * the empty permissions list.
     */
    public int listType = 0;
    public ArrayList<AutoPermission> permissions = new ArrayList<>();

    public boolean showTips;
    public boolean openedFromSettings;

    /**
     * Reads the static flag, which every instance shares; it is set false in onPause and true in
     * onResume and onRestart.
     */
    public static boolean isForeground() {
        return foreground;
    }

    /**
     * Returns to the list only once the stored counter is at least 2; at 0 or 1, whichever
     * fragment is showing stays.
     */
    private void maybeShowList() {
        if (CounterPrefs.readCounter() >= 2) {
            showListFragment();
        }
    }

    public static boolean finishing = false;

    /**
     * markConnected and setEnabled(true) run before super.finish, so they happen on each finish
     * call, including back presses that go through finishWithResult.
     */
    @Override
    public void finish() {
        AccessibilityController.getInstance().markConnected();
        RomPermissionManager.setEnabled(true);
        super.finish();
    }

    public static boolean foreground = true;

    /**
     * Back does not use the default behaviour; it returns RESULT_OK with false under SHOW_TIPS.
     */
    @Override
    public void onBackPressed() {
        finishWithResult(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_list);

        // The first activity to arrive supplies the manager's context; an existing context is
        // kept.
        if (RomPermissionManager.getInstance().getAppContext() == null) {
            RomPermissionManager.setAppContext(this);
        }
        openedFromSettings = getIntent().getBooleanExtra(StringDecoder.decode(""), false);

        // A passed list wins: it replaces the field's contents and listType stays 0.
        ArrayList<AutoPermission> list =  getIntent().getParcelableArrayListExtra(permissionListKey);
        if (list != null) {
            permissions.clear();
            permissions.addAll(list);
        } else {
            listType = getIntent().getIntExtra(listTypeKey, 0);
        }

        // Defaults to true when the caller sets nothing; the value is kept in the field and handed
        // to the list fragment.
        boolean showTips = getIntent().getBooleanExtra(ArgKeys.SHOW_TIPS, true);
        this.showTips = showTips;

        if (listFragment == null) {
            if (listType != 0) {
                listFragment = PermissionListFragment.newInstance(listType, showTips);
            } else {
                listFragment = PermissionListFragment.newInstanceWithList(permissions, showTips);
            }
            tipsFragment = PermissionTipsFragment.newInstance(null, null);
            processFragment = PermissionProcessFragment.newInstance(null, null);
            // replace clears the container before the list goes in, then tips and process are
            // added on top and hidden, so only the list is visible. commitAllowingStateLoss lets
            // the commit go through even after state has been saved.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_layout, listFragment)
                    .add(R.id.content_layout, tipsFragment)
                    .add(R.id.content_layout, processFragment)
                    .show(listFragment)
                    .hide(processFragment)
                    .hide(tipsFragment)
                    .commitAllowingStateLoss();
        }

        AnalyticsTracker.trackPair(StringDecoder.decode(""), "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        foreground = false;
        super.onPause();
        Tracer.log(getClass().getSimpleName(), StringDecoder.decode("") + foreground);
    }

    @Override
    public void onRestart() {
        foreground = true;
        super.onRestart();
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
    }

    @Override
    public void onResume() {
        foreground = true;
        super.onResume();
        Tracer.log(getClass().getSimpleName(), StringDecoder.decode("") + foreground);
        GuideToastHelper.release();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Needs onCreate to have created all three fragments, since each field is passed to hide or
     * show.
     */
    public void showProcessFragment() {
        getSupportFragmentManager().beginTransaction()
                .hide(listFragment)
                .hide(tipsFragment)
                .show(processFragment)
                .commitAllowingStateLoss();
    }

    public void updateProgress(int progress, int total) {
        // Updates that arrive while no process fragment exists are dropped. Example:
        // updateProgress(2, 5) is forwarded unchanged as setPermissionState(2, 5).
        PermissionProcessFragment fragment = processFragment;
        if (fragment !=null) {
            fragment.setPermissionState(progress, total);
        }
    }

    /**
     * Resets the list and fires its repair action, then 500 ms later goes back to the list if the
     * counter allows. new Handler() binds to the calling thread's looper, so this must be called
     * on a thread that has one, normally the main thread.
     */
    public void refreshList() {
        if (listFragment != null) {
            listFragment.reset();
            listFragment.onRepairButtonClick();

            new Handler().postDelayed(() -> {
                maybeShowList();
            }, 500);
        }
    }

    public void showListFragment() {
        getSupportFragmentManager().beginTransaction()
                .show(listFragment)
                .hide(tipsFragment)
                .hide(processFragment)
                .commitAllowingStateLoss();
    }

    /**
     * The result code is always RESULT_OK, so callers tell outcomes apart by the boolean extra.
     */
    public void finishWithResult(boolean enabled) {
        Intent intent = new Intent();
        intent.putExtra(ArgKeys.SHOW_TIPS, enabled);// 是否显示权限提示框
        setResult(RESULT_OK, intent);
        finish();
    }

    public boolean isOpenedFromSettings() {return openedFromSettings;}

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
}
