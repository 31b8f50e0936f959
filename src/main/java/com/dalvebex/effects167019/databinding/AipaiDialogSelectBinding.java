/*
 * Binds the picture-source dialog layout to typed final fields: a close icon, a row container, and
 * two text choices for picking a picture or taking one. inflate builds the tree, attaches it to
 * the parent only on request, and delegates to bind. bind resolves the four children by id and
 * either returns the holder or throws, naming the first id it could not find.
 */
package com.dalvebex.effects167019.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvebex.effects167019.R;

public final class AipaiDialogSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llSelectPicture;

  @NonNull
  public final TextView tvPictureSelect;

  @NonNull
  public final TextView tvTakePicture;

  public AipaiDialogSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llSelectPicture, @NonNull TextView tvPictureSelect,
      @NonNull TextView tvTakePicture) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llSelectPicture = llSelectPicture;
    this.tvPictureSelect = tvPictureSelect;
    this.tvTakePicture = tvTakePicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AipaiDialogSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater apply the parent's layout params
    // without adding the view. The add happens below only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.aipai_dialog_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AipaiDialogSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      // findViewById searches the whole subtree under rootView, so these views need not be direct
      // children of the root.
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_select_picture;
      LinearLayout llSelectPicture = (LinearLayout) rootView.findViewById(id);
      if (llSelectPicture == null) {
        break missingId;
      }

      id = R.id.tv_picture_select;
      TextView tvPictureSelect = (TextView) rootView.findViewById(id);
      if (tvPictureSelect == null) {
        break missingId;
      }

      id = R.id.tv_take_picture;
      TextView tvTakePicture = (TextView) rootView.findViewById(id);
      if (tvTakePicture == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so a layout whose top element is another type
      // throws here.
      return new AipaiDialogSelectBinding((ConstraintLayout) rootView, ivClose, llSelectPicture,
          tvPictureSelect, tvTakePicture);
    }
    // For example, a layout that has every other view but lacks tv_take_picture throws with a name
    // ending in id/tv_take_picture.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
