/*
 * File-based image cache keyed by string: get looks up a cached file, save stores a Bitmap, and
 * saveStream copies a stream while reporting to a copy listener.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import com.nostra13.universalimageloader.utils.IoUtils;

public interface ImageCache {
    /**根据key读取图片*/
    File get(String key);

    /**缓存图片*/
    boolean save(String key, Bitmap bitmap) throws IOException;

    /**缓存图片流*/
    boolean saveStream(String key, InputStream stream, IoUtils.CopyListener listener)
            throws IOException;
}
