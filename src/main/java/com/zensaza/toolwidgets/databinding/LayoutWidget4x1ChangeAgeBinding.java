/*
 * Holds the root FrameLayout of a widget layout and returns it from getRoot for view-binding
 * callers.
 */
package com.zensaza.toolwidgets.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutWidget4x1ChangeAgeBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
