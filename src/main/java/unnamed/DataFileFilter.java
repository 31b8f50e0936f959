/*
 * Disk cache filter that fills a cache file by encoding one held data value with a Glide Encoder
 * and fixed Options; accept reports whether the encoding succeeded.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.File;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;

public class DataFileFilter<DataType> implements DiskCache.DiskCacheFilter {

    public final Encoder<DataType> loader;

    public final DataType data;

    public final Options options;



    public DataFileFilter(Encoder<DataType> loader, DataType data, Options options) {

        this.loader = loader;

        this.data = data;

        this.options = options;

    }



    @Override

    public boolean accept(@NonNull File file) {

        // The result of Encoder.encode is returned directly, so a false from the encoder rejects
        // the file.
        return loader.encode(data, file, options);

    }

}
