package com.xiang.yun.standard;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Stand-in for the in-house ad SDK's permission tip dialog (com.xiang.yun, on no registry): a plain dialog with the
 * title and the reason for the permission, whose buttons run the caller's actions (confirm, cancel).
 */
public class PermissionTipDialog {
    private final Activity activity;

    public PermissionTipDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(String title, String message, Runnable onConfirm, Runnable onCancel) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onConfirm.run())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> onCancel.run())
                .show();
    }
}
