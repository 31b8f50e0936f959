/*
 * Holds typed references to the views of the activity_camera layout: a status bar view, two
 * constraint groups, a camera preview surface, and the buttons around them. Both inflate methods
 * end in bind, which looks up ten child views by id in a fixed order. bind builds the binding only
 * when all ten exist. A missing view ends the lookup with a NullPointerException naming that
 * view's resource. The layout root must be a ConstraintLayout, since bind casts it without
 * checking.
 */
package com.eltaria.aiface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.eltaria.aiface.R;
import com.calvevan.major.base.view.FakeStatusBar;

import unnamed.StringDecoder;

public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FakeStatusBar statusBar;

  /**
   * A ConstraintLayout Group, which toggles visibility for all the views it references. It lets
   * one call switch between the camera and capture sets of controls.
   */
  @NonNull
  public final Group cameraGroup;

  @NonNull
  public final Group captureGroup;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView captureImage;

  @NonNull
  public final ImageView takePhotoImage;

  @NonNull
  public final LinearLayout changeLayout;

  @NonNull
  public final LinearLayout photoAlbumLayout;

  @NonNull
  public final LinearLayout retryLayout;

  /**
   * CameraX PreviewView bound from the id viewFinder. The binding only holds it; camera use cases
   * attach to it elsewhere.
   */
  @NonNull
  public final PreviewView viewFinder;

  /**
   * Plain field assignment with no checks, so callers outside bind must guarantee every argument
   * is non-null.
   */
  public ActivityCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull FakeStatusBar statusBar, @NonNull Group cameraGroup, @NonNull Group captureGroup,
      @NonNull ImageView backImage, @NonNull ImageView captureImage,
      @NonNull ImageView takePhotoImage, @NonNull LinearLayout changeLayout,
      @NonNull LinearLayout photoAlbumLayout, @NonNull LinearLayout retryLayout,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.cameraGroup = cameraGroup;
    this.captureGroup = captureGroup;
    this.backImage = backImage;
    this.captureImage = captureImage;
    this.takePhotoImage = takePhotoImage;
    this.changeLayout = changeLayout;
    this.photoAlbumLayout = photoAlbumLayout;
    this.retryLayout = retryLayout;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the layout root that bind searches and
    // casts.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise the addView call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Reaching the code after this block means a lookup failed. The block returns on success, and
    // id still holds the id that failed.
    missingId: {
      // Resolved from fake_status_bar into the field statusBar. The names differ, so match ids
      // here when renaming.
      id = R.id.fake_status_bar;
      FakeStatusBar statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.group_camera;
      Group cameraGroup = rootView.findViewById(id);
      if (cameraGroup == null) {
        break missingId;
      }

      id = R.id.group_capture;
      Group captureGroup = rootView.findViewById(id);
      if (captureGroup == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.iv_capture;
      ImageView captureImage = rootView.findViewById(id);
      if (captureImage == null) {
        break missingId;
      }

      id = R.id.iv_take_photo;
      ImageView takePhotoImage = rootView.findViewById(id);
      if (takePhotoImage == null) {
        break missingId;
      }

      id = R.id.ll_change;
      LinearLayout changeLayout = rootView.findViewById(id);
      if (changeLayout == null) {
        break missingId;
      }

      id = R.id.ll_photo_album;
      LinearLayout photoAlbumLayout = rootView.findViewById(id);
      if (photoAlbumLayout == null) {
        break missingId;
      }

      id = R.id.ll_retry;
      LinearLayout retryLayout = rootView.findViewById(id);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = rootView.findViewById(id);
      if (viewFinder == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the layout root is some other view type.
      return new ActivityCameraBinding((ConstraintLayout) rootView, statusBar, cameraGroup,
          captureGroup, backImage, captureImage, takePhotoImage, changeLayout, photoAlbumLayout,
          retryLayout, viewFinder);
    }
    // Looks up the readable resource name of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("") + missingId);
  }
}
