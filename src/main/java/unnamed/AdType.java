package unnamed;

import com.bumptech.glide.load.Key;

/** Glide's cache {@link Key} under the name the Glide copies here use (DiskCache, transformations' CHARSET). */
public interface AdType extends Key {
}
