/*
 * Adapts Glide's loading pipeline so that plain java.net.URL models are served by whatever loader
 * the registry has for GlideUrl. The factory asks the registry for that loader, and each load
 * wraps the URL in a GlideUrl before passing it on with the same size and options.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.net.URL;

/** Loads {@link InputStream}s from {@link URL}s via another ModelLoader. */
public class UrlLoader implements ModelLoader<URL, InputStream> {
  /**
   * Loader that does the actual fetching once the URL has been wrapped.
   */
  public final ModelLoader<GlideUrl, InputStream> delegate;

  public UrlLoader(ModelLoader<GlideUrl, InputStream> delegate) {
    this.delegate = delegate;
  }

  @Override
  public ModelLoader.LoadData<InputStream> buildLoadData(
      @NonNull URL model, int width, int height, @NonNull Options options) {
    return delegate.buildLoadData(new GlideUrl(model), width, height, options);
  }

  @Override
  public boolean handles(@NonNull URL model) {
    // Accepts every URL, so failures show up only in the delegate's load.
    return true;
  }

  /** Factory for loading {@link InputStream}s from {@link URL}s. */
  public static class Factory implements ModelLoaderFactory<URL, InputStream> {
    @NonNull
    @Override
    public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory registry) {
      // Resolved from the registry each time a loader is built, so whichever GlideUrl loader is
      // registered receives the requests.
      return new UrlLoader(registry.build(GlideUrl.class, InputStream.class));
    }

    /**
     * Holds no resources, so there is nothing to release.
     */
    @Override
    public void teardown() {
    }
  }
}
