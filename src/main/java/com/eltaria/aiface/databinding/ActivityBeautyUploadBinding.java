/*
 * Holds typed references to the views of the activity_beauty_upload layout, so screen code reaches
 * them without repeated lookups. Both inflate methods end in bind, and bind also accepts a root
 * that was inflated elsewhere. bind resolves eleven child views by id in a fixed order and builds
 * the binding only when every one is found. The first missing view stops the search with a
 * NullPointerException carrying its resource name. The root must be a ConstraintLayout, because
 * bind casts it unchecked.
 */
package com.eltaria.aiface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eltaria.aiface.R;

import unnamed.StringDecoder;

public final class ActivityBeautyUploadBinding implements ViewBinding {
  /**
   * The layout root itself; getRoot returns it, and the screen installs it as its content.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final FrameLayout uploadErrorFrame;

  @NonNull
  public final ImageView ageImage;

  @NonNull
  public final ImageView backImage;

  /**
   * Resolved from iv_bg. Several field names differ from their ids, so look up the id in bind
   * before renaming either.
   */
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final ImageView saveImage;

  @NonNull
  public final LinearLayout uploadErrorLayout;

  /**
   * Resolved from the id rv; the binding only holds it, and adapter and layout manager setup
   * happen elsewhere.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView retryText;

  /**
   * Stores references only. bind is the normal way in, since it checks that each view exists
   * before calling here.
   */
  public ActivityBeautyUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout loadingLayout, @NonNull LinearLayout selectLayout,
      @NonNull FrameLayout uploadErrorFrame, @NonNull ImageView ageImage,
      @NonNull ImageView backImage, @NonNull ImageView backgroundImage,
      @NonNull ImageView loadingImage, @NonNull ImageView saveImage,
      @NonNull LinearLayout uploadErrorLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView retryText) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.selectLayout = selectLayout;
    this.uploadErrorFrame = uploadErrorFrame;
    this.ageImage = ageImage;
    this.backImage = backImage;
    this.backgroundImage = backgroundImage;
    this.loadingImage = loadingImage;
    this.saveImage = saveImage;
    this.uploadErrorLayout = uploadErrorLayout;
    this.recyclerView = recyclerView;
    this.retryText = retryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeautyUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeautyUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout root rather than the parent. That is
    // the view bind needs to search and cast.
    View root = inflater.inflate(R.layout.activity_beauty_upload, parent, false);
    if (attachToParent) {
      // Attaches by hand after inflation. Passing true with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeautyUploadBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // The block's normal path returns, so leaving it by break is the only way to reach the code
    // below. At that point id holds the first id that was not found.
    missingId: {
      // Order matters only for which missing view gets reported. For example, if fl_loading and
      // tv_retry were both absent, only fl_loading would be named.
      id = R.id.fl_loading;
      FrameLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.fl_select;
      LinearLayout selectLayout = rootView.findViewById(id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.fl_upload_error;
      FrameLayout uploadErrorFrame = rootView.findViewById(id);
      if (uploadErrorFrame == null) {
        break missingId;
      }

      id = R.id.iv_age;
      ImageView ageImage = rootView.findViewById(id);
      if (ageImage == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView loadingImage = rootView.findViewById(id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView saveImage = rootView.findViewById(id);
      if (saveImage == null) {
        break missingId;
      }

      id = R.id.ll_upload_error;
      LinearLayout uploadErrorLayout = rootView.findViewById(id);
      if (uploadErrorLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView retryText = rootView.findViewById(id);
      if (retryText == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ActivityBeautyUploadBinding((ConstraintLayout) rootView, loadingLayout,
          selectLayout, uploadErrorFrame, ageImage, backImage, backgroundImage, loadingImage,
          saveImage, uploadErrorLayout, recyclerView, retryText);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("") + missingId);
  }
}
