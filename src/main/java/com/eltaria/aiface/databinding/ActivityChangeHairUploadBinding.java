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
 * Hairstyle screen: the result, the styles to pick, save and re-pick; loading and error overlays.
 */
public final class ActivityChangeHairUploadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout errorLayout;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final RecyclerView hairRecyclerView;

  @NonNull
  public final TextView changePhotoButton;

  @NonNull
  public final TextView saveButton;

  public ActivityChangeHairUploadBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout errorLayout, @NonNull FrameLayout loadingLayout, @NonNull ImageView backButton, @NonNull ImageView loadingImage, @NonNull ImageView resultImage, @NonNull RecyclerView hairRecyclerView, @NonNull TextView changePhotoButton, @NonNull TextView saveButton) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.loadingLayout = loadingLayout;
    this.backButton = backButton;
    this.loadingImage = loadingImage;
    this.resultImage = resultImage;
    this.hairRecyclerView = hairRecyclerView;
    this.changePhotoButton = changePhotoButton;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeHairUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeHairUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_hair_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeHairUploadBinding bind(@NonNull View rootView) {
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

      id = R.id.iv_back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView loadingImage = rootView.findViewById(id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView resultImage = rootView.findViewById(id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.rv_hair;
      RecyclerView hairRecyclerView = rootView.findViewById(id);
      if (hairRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_change_photo;
      TextView changePhotoButton = rootView.findViewById(id);
      if (changePhotoButton == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      return new ActivityChangeHairUploadBinding((ConstraintLayout) rootView, errorLayout, loadingLayout, backButton, loadingImage, resultImage, hairRecyclerView, changePhotoButton, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
