package com.eltaria.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.eltaria.callmodule.R;
import com.eltaria.callmodule.ui.view.LoadingView;

public final class ItemThemeDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final View playerPlaceholder;

  @NonNull
  public final View clickBlocker;

  @NonNull
  public final View pauseArea;

  @NonNull
  public final View headerView;

  @NonNull
  public final TextView markerText;

  @NonNull
  public final LoadingView statusView;

  @NonNull
  public final LinearLayout primaryActions;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final ImageView muteButton;

  @NonNull
  public final ImageView expandButton;

  @NonNull
  public final LinearLayout secondaryActions;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final View expandedOverlay;

  @NonNull
  public final View expandedHeader;

  @NonNull
  public final View expandedContent;

  @NonNull
  public final View expandedFooter;

  @NonNull
  public final TextView expandedHint;

  @NonNull
  public final LottieAnimationView likeAnimationView;

  private ItemThemeDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView coverImage, @NonNull View playerPlaceholder, @NonNull View clickBlocker, @NonNull View pauseArea, @NonNull View headerView, @NonNull TextView markerText, @NonNull LoadingView statusView, @NonNull LinearLayout primaryActions, @NonNull TextView likeCountText, @NonNull ImageView muteButton, @NonNull ImageView expandButton, @NonNull LinearLayout secondaryActions, @NonNull LinearLayout bottomPanel, @NonNull TextView titleText, @NonNull FrameLayout adContainer, @NonNull View expandedOverlay, @NonNull View expandedHeader, @NonNull View expandedContent, @NonNull View expandedFooter, @NonNull TextView expandedHint, @NonNull LottieAnimationView likeAnimationView) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.playerPlaceholder = playerPlaceholder;
    this.clickBlocker = clickBlocker;
    this.pauseArea = pauseArea;
    this.headerView = headerView;
    this.markerText = markerText;
    this.statusView = statusView;
    this.primaryActions = primaryActions;
    this.likeCountText = likeCountText;
    this.muteButton = muteButton;
    this.expandButton = expandButton;
    this.secondaryActions = secondaryActions;
    this.bottomPanel = bottomPanel;
    this.titleText = titleText;
    this.adContainer = adContainer;
    this.expandedOverlay = expandedOverlay;
    this.expandedHeader = expandedHeader;
    this.expandedContent = expandedContent;
    this.expandedFooter = expandedFooter;
    this.expandedHint = expandedHint;
    this.likeAnimationView = likeAnimationView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_theme_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.v_player_placeholder;
      View playerPlaceholder = rootView.findViewById(id);
      if (playerPlaceholder == null) {
        break missingId;
      }

      id = R.id.v_click_blocker;
      View clickBlocker = rootView.findViewById(id);
      if (clickBlocker == null) {
        break missingId;
      }

      id = R.id.v_pause_area;
      View pauseArea = rootView.findViewById(id);
      if (pauseArea == null) {
        break missingId;
      }

      id = R.id.v_header;
      View headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.tv_marker;
      TextView markerText = rootView.findViewById(id);
      if (markerText == null) {
        break missingId;
      }

      id = R.id.status_view;
      LoadingView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.ll_primary_actions;
      LinearLayout primaryActions = rootView.findViewById(id);
      if (primaryActions == null) {
        break missingId;
      }

      id = R.id.view_video_item_like;
      TextView likeCountText = rootView.findViewById(id);
      if (likeCountText == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView muteButton = rootView.findViewById(id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView expandButton = rootView.findViewById(id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.ll_secondary_actions;
      LinearLayout secondaryActions = rootView.findViewById(id);
      if (secondaryActions == null) {
        break missingId;
      }

      id = R.id.ll_bottom_panel;
      LinearLayout bottomPanel = rootView.findViewById(id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.fl_ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.v_expanded_overlay;
      View expandedOverlay = rootView.findViewById(id);
      if (expandedOverlay == null) {
        break missingId;
      }

      id = R.id.v_expanded_header;
      View expandedHeader = rootView.findViewById(id);
      if (expandedHeader == null) {
        break missingId;
      }

      id = R.id.v_expanded_content;
      View expandedContent = rootView.findViewById(id);
      if (expandedContent == null) {
        break missingId;
      }

      id = R.id.v_expanded_footer;
      View expandedFooter = rootView.findViewById(id);
      if (expandedFooter == null) {
        break missingId;
      }

      id = R.id.tv_expanded_hint;
      TextView expandedHint = rootView.findViewById(id);
      if (expandedHint == null) {
        break missingId;
      }

      id = R.id.lottie_like;
      LottieAnimationView likeAnimationView = rootView.findViewById(id);
      if (likeAnimationView == null) {
        break missingId;
      }

      return new ItemThemeDetailBinding((FrameLayout) rootView, coverImage, playerPlaceholder, clickBlocker, pauseArea, headerView, markerText, statusView, primaryActions, likeCountText, muteButton, expandButton, secondaryActions, bottomPanel, titleText, adContainer, expandedOverlay, expandedHeader, expandedContent, expandedFooter, expandedHint, likeAnimationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
