package unnamed;

import androidx.annotation.NonNull;

import java.io.File;

public class FileResourceDecoder implements ResourceDecoder<File, File> {
  @Override
  public Resource<File> decode(@NonNull File source, int width, int height,
                               @NonNull LoadOptions options) {
    return new FileResourceImpl(source);
  }

  @Override
  public boolean handles(@NonNull File source, @NonNull LoadOptions options) {
    return true;
  }
}
