package com.test.rommatch.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.test.rommatch.R;

/**
 * Asks the user who declined a permission to turn it on after all: give up, close or open.
 * Subclasses answer the buttons in {@link #onButtonClick(int)}.
 */
public class PermissionRetainDialog extends DialogFragment {
    private static final int[] BUTTONS = {R.id.giveup, R.id.close_iv, R.id.open};

    private final FragmentActivity activity;

    public PermissionRetainDialog(FragmentActivity activity) {
        this.activity = activity;
    }

    public void show(String tag) {
        show(activity.getSupportFragmentManager(), tag);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.permission_retain_dialog, container, false);
        for (int id : BUTTONS) {
            view.findViewById(id).setOnClickListener(v -> onButtonClick(v.getId()));
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }

    /** The dialog's content is ready. */
    public void onViewCreated(View view) {
    }

    /** A button was tapped: the dialog closes. */
    public void onButtonClick(int id) {
        dismissAllowingStateLoss();
    }
}
