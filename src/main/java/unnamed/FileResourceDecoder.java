/*
 * Supplies a Glide decoder that returns any File source unchanged, wrapped as a FileResource,
 * ignoring the requested width, height and options.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.File;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;

public class FileResourceDecoder implements ResourceDecoder<File, File> {
  @Override
  public Resource<File> decode(@NonNull File source, int width, int height,
                               @NonNull Options options) {
    return new FileResource(source);
  }

  @Override
  public boolean handles(@NonNull File source, @NonNull Options options) {
    // No check is made, so every File source is accepted.
    return true;
  }
}
