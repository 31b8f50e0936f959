package com.eltaria.aiface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltaria.aiface.R;
import com.eltaria.callmodule.ui.view.LoadingView;

/**
 * Binding of fragment_swap_success_detail: the swapped video with its preview, progress and the two actions.
 */
public final class FragmentSwapSuccessDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final LoadingView closeView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView downloadButton;

  @NonNull
  public final TextView swapButton;

  public FragmentSwapSuccessDetailBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull ImageView previewImage, @NonNull LoadingView closeView, @NonNull LoadingView loadingView, @NonNull TextView downloadButton, @NonNull TextView swapButton) {
    this.rootView = rootView;
    this.container = container;
    this.previewImage = previewImage;
    this.closeView = closeView;
    this.loadingView = loadingView;
    this.downloadButton = downloadButton;
    this.swapButton = swapButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSwapSuccessDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwapSuccessDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_swap_success_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSwapSuccessDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.fl_video_container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_preview_image;
      ImageView previewImage = rootView.findViewById(id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.progress_view;
      LoadingView closeView = rootView.findViewById(id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView downloadButton = rootView.findViewById(id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.tv_set_call_show;
      TextView swapButton = rootView.findViewById(id);
      if (swapButton == null) {
        break missingId;
      }

      return new FragmentSwapSuccessDetailBinding((FrameLayout) rootView, container, previewImage, closeView, loadingView, downloadButton, swapButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
