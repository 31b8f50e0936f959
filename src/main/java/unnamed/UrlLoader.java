package unnamed;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.net.URL;

/** Loads {@link InputStream}s from {@link URL}s via another ModelLoader. */
public class UrlLoader implements ModelLoader<URL, InputStream> {
  public final ModelLoader<UrlKey, InputStream> delegate;

  public UrlLoader(ModelLoader<UrlKey, InputStream> delegate) {
    this.delegate = delegate;
  }

  @Override
  public ModelLoader.LoadData<InputStream> buildLoadData(
      @NonNull URL model, int width, int height, @NonNull LoadOptions options) {
    return delegate.buildLoadData(new UrlKey(model), width, height, options);
  }

  @Override
  public boolean handles(@NonNull URL model) {
    return true;
  }

  /** Factory for loading {@link InputStream}s from {@link URL}s. */
  public static class Factory implements ModelLoaderFactory<URL, InputStream> {
    @NonNull
    @Override
    public ModelLoader<URL, InputStream> build(LoaderRegistry registry) {
      return new UrlLoader(registry.getModelLoader(UrlKey.class, InputStream.class));
    }
  }
}
