package com.eltaria.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.eltaria.callmodule.R;
import com.eltaria.callmodule.ui.view.LoadingView;

public final class FragmentFakeWebThemeDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView coverView;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final LoadingView playerView;

  @NonNull
  public final LoadingView placeholderText;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final TextView retryButton;

  private FragmentFakeWebThemeDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView coverView, @NonNull FrameLayout playerContainer, @NonNull LoadingView playerView, @NonNull LoadingView placeholderText, @NonNull ImageView refreshButton, @NonNull TextView retryButton) {
    this.rootView = rootView;
    this.coverView = coverView;
    this.playerContainer = playerContainer;
    this.playerView = playerView;
    this.placeholderText = placeholderText;
    this.refreshButton = refreshButton;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFakeWebThemeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFakeWebThemeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fake_web_theme_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFakeWebThemeDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView coverView = rootView.findViewById(id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.fl_player_container;
      FrameLayout playerContainer = rootView.findViewById(id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.player_view;
      LoadingView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.placeholder_view;
      LoadingView placeholderText = rootView.findViewById(id);
      if (placeholderText == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView refreshButton = rootView.findViewById(id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView retryButton = rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      return new FragmentFakeWebThemeDetailBinding((FrameLayout) rootView, coverView, playerContainer, playerView, placeholderText, refreshButton, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
