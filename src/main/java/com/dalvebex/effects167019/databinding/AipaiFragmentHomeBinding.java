/*
 * Binds the home fragment layout to typed fields: two images and a RecyclerView for templates. The
 * one-argument inflate forwards with no parent. The three-argument form inflates, attaches on
 * request and calls bind, which checks the three children in order and throws for the first one
 * missing.
 */
package com.dalvebex.effects167019.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalvebex.effects167019.R;

public final class AipaiFragmentHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIconTop;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final RecyclerView rvTemplate;

  public AipaiFragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIconTop,
      @NonNull ImageView ivTitle, @NonNull RecyclerView rvTemplate) {
    this.rootView = rootView;
    this.ivIconTop = ivIconTop;
    this.ivTitle = ivTitle;
    this.rvTemplate = rvTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AipaiFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach set to false, the root is left detached and gets no layout
    // params from a container, so the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AipaiFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the add is done below only on request. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.aipai_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AipaiFragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_icon_top;
      ImageView ivIconTop = (ImageView) rootView.findViewById(id);
      if (ivIconTop == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = (ImageView) rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.rv_template;
      // rv_template is checked last, so its absence is reported only when both images were found.
      RecyclerView rvTemplate = (RecyclerView) rootView.findViewById(id);
      if (rvTemplate == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another top element throws
      // ClassCastException here.
      return new AipaiFragmentHomeBinding((ConstraintLayout) rootView, ivIconTop, ivTitle,
          rvTemplate);
    }
    // The message holds the full resource name, for example ending in id/iv_title when iv_icon_top
    // exists but iv_title does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
