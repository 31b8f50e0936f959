package com.eltaria.aiface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.eltaria.aiface.R;
import com.eltaria.aiface.view.TemplateLoadingAnimView;
import com.eltaria.callmodule.ui.view.LoadingView;

/**
 * Binding of dialog_face_new_user: the new-user guide's template video, its template choices and swap buttons.
 */
public final class DialogFaceNewUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final LoadingView videoLoadingView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView primaryTemplateView;

  @NonNull
  public final TextView secondaryTemplateView;

  @NonNull
  public final TextView swapButton;

  @NonNull
  public final TextView selectedTemplateView;

  @NonNull
  public final TextView adSwapButton;

  @NonNull
  public final Group guideGroup;

  @NonNull
  public final Group normalGroup;

  @NonNull
  public final TemplateLoadingAnimView swapLoadingView;

  public DialogFaceNewUserBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout videoContainer,
      @NonNull LoadingView videoLoadingView, @NonNull LinearLayout contentLayout,
      @NonNull TextView primaryTemplateView, @NonNull TextView secondaryTemplateView, @NonNull TextView swapButton,
      @NonNull TextView selectedTemplateView, @NonNull TextView adSwapButton, @NonNull Group guideGroup,
      @NonNull Group normalGroup, @NonNull TemplateLoadingAnimView swapLoadingView) {
    this.rootView = rootView;
    this.videoContainer = videoContainer;
    this.videoLoadingView = videoLoadingView;
    this.contentLayout = contentLayout;
    this.primaryTemplateView = primaryTemplateView;
    this.secondaryTemplateView = secondaryTemplateView;
    this.swapButton = swapButton;
    this.selectedTemplateView = selectedTemplateView;
    this.adSwapButton = adSwapButton;
    this.guideGroup = guideGroup;
    this.normalGroup = normalGroup;
    this.swapLoadingView = swapLoadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFaceNewUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFaceNewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_face_new_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFaceNewUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.fl_video_container;
      FrameLayout videoContainer = rootView.findViewById(id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_loading_view;
      LoadingView videoLoadingView = rootView.findViewById(id);
      if (videoLoadingView == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_primary_template;
      TextView primaryTemplateView = rootView.findViewById(id);
      if (primaryTemplateView == null) {
        break missingId;
      }

      id = R.id.tv_secondary_template;
      TextView secondaryTemplateView = rootView.findViewById(id);
      if (secondaryTemplateView == null) {
        break missingId;
      }

      id = R.id.tv_swap;
      TextView swapButton = rootView.findViewById(id);
      if (swapButton == null) {
        break missingId;
      }

      id = R.id.tv_selected_template;
      TextView selectedTemplateView = rootView.findViewById(id);
      if (selectedTemplateView == null) {
        break missingId;
      }

      id = R.id.tv_ad_swap;
      TextView adSwapButton = rootView.findViewById(id);
      if (adSwapButton == null) {
        break missingId;
      }

      id = R.id.group_guide;
      Group guideGroup = rootView.findViewById(id);
      if (guideGroup == null) {
        break missingId;
      }

      id = R.id.group_normal;
      Group normalGroup = rootView.findViewById(id);
      if (normalGroup == null) {
        break missingId;
      }

      id = R.id.swap_loading_view;
      TemplateLoadingAnimView swapLoadingView = rootView.findViewById(id);
      if (swapLoadingView == null) {
        break missingId;
      }

      return new DialogFaceNewUserBinding((ConstraintLayout) rootView, videoContainer, videoLoadingView,
          contentLayout, primaryTemplateView, secondaryTemplateView, swapButton, selectedTemplateView, adSwapButton,
          guideGroup, normalGroup, swapLoadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
