package unnamed;

import android.content.res.AssetManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.IOException;
import com.bumptech.glide.load.data.DataFetcher;

/**
 * A base {@link DataFetcher} for retrieving resources from an
 * {@link android.content.res.AssetManager}.
 *
 * @param <T> The type of data that will be returned.
 */
public abstract class AssetPathFetcher<T> implements DataFetcher<T> {
  public final String assetPath;
  public final AssetManager assetManager;
  public T data;

  public AssetPathFetcher(AssetManager assetManager, String assetPath) {
    this.assetManager = assetManager;
    this.assetPath = assetPath;
  }

  @Override
  public void loadData(@NonNull Priority priority,
      @NonNull DataCallback<? super T> callback) {
    T result;
    try {
      result = openData(assetManager, assetPath);
    } catch (IOException e) {
      Log.isLoggable("AssetPathFetcher", Log.DEBUG);
      callback.onLoadFailed(e);
      return;
    }
    data = result;
    callback.onDataReady(result);
  }

  @Override
  public void cleanup() {
    if (data == null) return;
    try {
      closeData(data);
    } catch (IOException e) {
      // Ignored.
    }
  }

  @Override
  public void cancel() {
    // Do nothing.
  }

  @NonNull
  @Override
  public DataSource getDataSource() {
    return DataSource.LOCAL;
  }

  /**
   * Opens a data of type T from the given {@link android.content.res.AssetManager} and assetPath.
   */
  public abstract T openData(AssetManager manager, String assetPath) throws IOException;

  /**
   * Closes the result of {@link #openData(AssetManager, String)}.
   */
  public abstract void closeData(T data) throws IOException;
}
