package com.eltaria.aiface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eltaria.aiface.R;

/**
 * Age-change screen: the photo, the ages to pick, save and re-pick; loading and error overlays.
 */
public final class ActivityChangeAgeUploadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout errorLayout;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final RecyclerView ageRecyclerView;

  @NonNull
  public final TextView pickButton;

  @NonNull
  public final TextView saveButton;

  public ActivityChangeAgeUploadBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout errorLayout, @NonNull FrameLayout loadingLayout, @NonNull ImageView closeButton, @NonNull ImageView loadingImage, @NonNull ImageView previewImage, @NonNull RecyclerView ageRecyclerView, @NonNull TextView pickButton, @NonNull TextView saveButton) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.loadingLayout = loadingLayout;
    this.closeButton = closeButton;
    this.loadingImage = loadingImage;
    this.previewImage = previewImage;
    this.ageRecyclerView = ageRecyclerView;
    this.pickButton = pickButton;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeAgeUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeAgeUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_age_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeAgeUploadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.fl_error;
      FrameLayout errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.fl_loading;
      FrameLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView loadingImage = rootView.findViewById(id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView previewImage = rootView.findViewById(id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.rv_age;
      RecyclerView ageRecyclerView = rootView.findViewById(id);
      if (ageRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_pick;
      TextView pickButton = rootView.findViewById(id);
      if (pickButton == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      return new ActivityChangeAgeUploadBinding((ConstraintLayout) rootView, errorLayout, loadingLayout, closeButton, loadingImage, previewImage, ageRecyclerView, pickButton, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
