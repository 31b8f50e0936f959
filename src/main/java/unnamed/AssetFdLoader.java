/*
 * Opens an asset as a ParcelFileDescriptor via AssetManager.openFd, supplying the data class and
 * the open and close hooks that the generic AssetPathFetcher base is typed on.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.IOException;

public class AssetFdLoader extends AssetPathFetcher<ParcelFileDescriptor> {

  public AssetFdLoader(AssetManager assetManager, String assetPath) {
    super(assetManager, assetPath);
  }

  @NonNull
  @Override
  public Class<ParcelFileDescriptor> getDataClass() {
    return ParcelFileDescriptor.class;
  }

  @Override
  public void closeData(ParcelFileDescriptor data) throws IOException {
    data.close();
  }

  @Override
  public ParcelFileDescriptor openData(AssetManager assetManager, String assetPath) throws IOException {
    // openFd only works for assets stored uncompressed in the APK. Compressed ones make it throw
    // an IOException.
    return assetManager.openFd(assetPath).getParcelFileDescriptor();
  }
}
