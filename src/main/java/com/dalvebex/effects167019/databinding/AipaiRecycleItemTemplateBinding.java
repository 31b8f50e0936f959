/*
 * Binds the template list item layout, a CardView root holding one image, to a holder. inflate
 * builds the item, optionally attaches it, then calls bind. bind looks up iv_template and either
 * returns the holder or throws, naming that id.
 */
package com.dalvebex.effects167019.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dalvebex.effects167019.R;

public final class AipaiRecycleItemTemplateBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView ivTemplate;

  public AipaiRecycleItemTemplateBinding(@NonNull CardView rootView,
      @NonNull ImageView ivTemplate) {
    this.rootView = rootView;
    this.ivTemplate = ivTemplate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AipaiRecycleItemTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root by hand below, so the item is added at
    // most once. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.aipai_recycle_item_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AipaiRecycleItemTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_template;
      ImageView ivTemplate = (ImageView) rootView.findViewById(id);
      if (ivTemplate == null) {
        break missingId;
      }

      // The root is cast to CardView, so the item layout's top view must be a CardView or this
      // throws ClassCastException.
      return new AipaiRecycleItemTemplateBinding((CardView) rootView, ivTemplate);
    }
    // Only one id is looked up, so reaching this line always means iv_template was absent, and the
    // message ends in id/iv_template.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
