package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * An interface for a pool that allows users to reuse {@link android.graphics.Bitmap}s.
 *
 */
public interface BitmapPool {
  /**
   * Hands the given Bitmap to the pool.
   *
   * @param bitmap The Bitmap that we would like to add to the pool.
   */
  void put(Bitmap bitmap);

  /**
   * Returns a non-null {@link android.graphics.Bitmap} of the given size and configuration.
   *
   * @param width  The desired width of the Bitmap.
   * @param height The desired height of the Bitmap.
   * @param config The desired Bitmap Config of the Bitmap.
   * @return A non-null Bitmap of the given size and configuration.
   */
  @NonNull
  Bitmap get(int width, int height, Bitmap.Config config);

  /**
   * Returns a non-null {@link android.graphics.Bitmap} of the given size and configuration
   * whose previous contents need not be cleared.
   *
   * @param width  The desired width of the Bitmap.
   * @param height The desired height of the Bitmap.
   * @param config The desired Bitmap Config of the Bitmap.
   * @return A non-null Bitmap of the given size and configuration.
   */
  @NonNull
  Bitmap getDirty(int width, int height, Bitmap.Config config);

  /**
   * Called to let the implementation reduce its memory usage as far as it can.
   */
  void clearMemory();

  /**
   * Called to let the implementation reduce its memory usage according to the given level.
   *
   * @param level Memory trim level.
   */
  void trimMemory(int level);

}
