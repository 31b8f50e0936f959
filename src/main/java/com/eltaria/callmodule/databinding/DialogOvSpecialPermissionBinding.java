package com.eltaria.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.eltaria.callmodule.R;

public final class DialogOvSpecialPermissionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnVendorPermission;

  @NonNull
  public final TextView tvVendorPermissionTitle;

  @NonNull
  public final TextView tvVendorPermissionDesc;

  @NonNull
  public final ImageView ivVendorPermissionArrow;

  @NonNull
  public final ImageView ivVendorPermissionDone;

  @NonNull
  public final LinearLayout btnSystemSetting;

  @NonNull
  public final TextView tvSystemSettingTitle;

  @NonNull
  public final TextView tvSystemSettingDesc;

  @NonNull
  public final ImageView ivSystemSettingArrow;

  @NonNull
  public final ImageView ivSystemSettingDone;

  private DialogOvSpecialPermissionBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull LinearLayout btnVendorPermission, @NonNull TextView tvVendorPermissionTitle, @NonNull TextView tvVendorPermissionDesc, @NonNull ImageView ivVendorPermissionArrow, @NonNull ImageView ivVendorPermissionDone, @NonNull LinearLayout btnSystemSetting, @NonNull TextView tvSystemSettingTitle, @NonNull TextView tvSystemSettingDesc, @NonNull ImageView ivSystemSettingArrow, @NonNull ImageView ivSystemSettingDone) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnVendorPermission = btnVendorPermission;
    this.tvVendorPermissionTitle = tvVendorPermissionTitle;
    this.tvVendorPermissionDesc = tvVendorPermissionDesc;
    this.ivVendorPermissionArrow = ivVendorPermissionArrow;
    this.ivVendorPermissionDone = ivVendorPermissionDone;
    this.btnSystemSetting = btnSystemSetting;
    this.tvSystemSettingTitle = tvSystemSettingTitle;
    this.tvSystemSettingDesc = tvSystemSettingDesc;
    this.ivSystemSettingArrow = ivSystemSettingArrow;
    this.ivSystemSettingDone = ivSystemSettingDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOvSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOvSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ov_special_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOvSpecialPermissionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_vendor_permission;
      LinearLayout btnVendorPermission = rootView.findViewById(id);
      if (btnVendorPermission == null) {
        break missingId;
      }

      id = R.id.tv_vendor_permission_title;
      TextView tvVendorPermissionTitle = rootView.findViewById(id);
      if (tvVendorPermissionTitle == null) {
        break missingId;
      }

      id = R.id.tv_vendor_permission_desc;
      TextView tvVendorPermissionDesc = rootView.findViewById(id);
      if (tvVendorPermissionDesc == null) {
        break missingId;
      }

      id = R.id.iv_vendor_permission_arrow;
      ImageView ivVendorPermissionArrow = rootView.findViewById(id);
      if (ivVendorPermissionArrow == null) {
        break missingId;
      }

      id = R.id.iv_vendor_permission_done;
      ImageView ivVendorPermissionDone = rootView.findViewById(id);
      if (ivVendorPermissionDone == null) {
        break missingId;
      }

      id = R.id.btn_system_setting;
      LinearLayout btnSystemSetting = rootView.findViewById(id);
      if (btnSystemSetting == null) {
        break missingId;
      }

      id = R.id.tv_system_setting_title;
      TextView tvSystemSettingTitle = rootView.findViewById(id);
      if (tvSystemSettingTitle == null) {
        break missingId;
      }

      id = R.id.tv_system_setting_desc;
      TextView tvSystemSettingDesc = rootView.findViewById(id);
      if (tvSystemSettingDesc == null) {
        break missingId;
      }

      id = R.id.iv_system_setting_arrow;
      ImageView ivSystemSettingArrow = rootView.findViewById(id);
      if (ivSystemSettingArrow == null) {
        break missingId;
      }

      id = R.id.iv_system_setting_done;
      ImageView ivSystemSettingDone = rootView.findViewById(id);
      if (ivSystemSettingDone == null) {
        break missingId;
      }

      return new DialogOvSpecialPermissionBinding((LinearLayout) rootView, btnClose, btnVendorPermission, tvVendorPermissionTitle, tvVendorPermissionDesc, ivVendorPermissionArrow, ivVendorPermissionDone, btnSystemSetting, tvSystemSettingTitle, tvSystemSettingDesc, ivSystemSettingArrow, ivSystemSettingDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
