/*
 * Binds the activity layout to typed fields: a framed image area, a back icon, an image, and two
 * text actions for download and reselect. Callers either inflate the layout through one of the
 * inflate methods, which all end in bind, or pass an already inflated root straight to bind. bind
 * looks up every required child by id and builds the holder only when all of them are found;
 * otherwise it throws, naming the first absent id. The fields are final and set once in the
 * constructor, so a holder stays tied to one view tree.
 */
package com.dalvebex.effects167019.databinding;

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

import com.dalvebex.effects167019.R;

public final class AipaiActivityCombineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flImg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvReselect;

  public AipaiActivityCombineBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flImg,
      @NonNull ImageView ivBack, @NonNull ImageView ivImg, @NonNull TextView tvDownload,
      @NonNull TextView tvReselect) {
    this.rootView = rootView;
    this.flImg = flImg;
    this.ivBack = ivBack;
    this.ivImg = ivImg;
    this.tvDownload = tvDownload;
    this.tvReselect = tvReselect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AipaiActivityCombineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AipaiActivityCombineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here and done by hand below, so the root is added at most once.
    // When attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.aipai_activity_combine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AipaiActivityCombineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.fl_img;
      // Lookups run in a fixed order, so when several views are absent the error reports the
      // earliest one: fl_img before iv_back, and so on.
      FrameLayout flImg = (FrameLayout) rootView.findViewById(id);
      if (flImg == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = (ImageView) rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = (TextView) rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_reselect;
      TextView tvReselect = (TextView) rootView.findViewById(id);
      if (tvReselect == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException
      // here even when every child was found.
      return new AipaiActivityCombineBinding((LinearLayout) rootView, flImg, ivBack, ivImg,
          tvDownload, tvReselect);
    }
    // Turns the int id into its resource name in package:id/entry form. For example, a layout
    // lacking only iv_back throws with a message ending in id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
