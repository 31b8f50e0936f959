package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

public interface ImageTarget<R> extends ActivityLifecycleListener {

  /**
   * Adds the given callback to be notified once the target's size is known.
   *
   * @param callback receives the dimensions of the view the target will display in
   */
  void getSize(@NonNull SizeReadyCallback callback);

  /**
   * Removes a callback previously added with {@link #getSize}.
   *
   * @param callback the callback to remove
   */
  void removeCallback(@NonNull SizeReadyCallback callback);

  /**
   * Sets a request on the target.
   *
   * @param request The request.
   */
  void setRequest(@Nullable Request2 request);

  /**
   * Returns the request set on the target.
   */
  @Nullable
  Request2 getRequest();

  /**
   * Called to start a load, if desired.
   *
   * @param placeholder The placeholder Drawable to set.
   */
  void onLoadStarted(@Nullable Drawable placeholder);

  /**
   * Called when an exception occurs during a load.
   *
   * @param errorDrawable The error Drawable to set if possible.
   */
  void onLoadFailed(@Nullable Drawable errorDrawable);

  /**
   * Called when a load completes successfully.
   *
   * @param resource The loaded resource.
   * @param transition A call back object to try to transition between the placeholder and the
   *                   loaded resource.
   */
  void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> transition);

  /**
   * Called when a load is cleared.
   *
   * @param placeholder The placeholder Drawable to set, if possible.
   */
  void onLoadCleared(@Nullable Drawable placeholder);
}
