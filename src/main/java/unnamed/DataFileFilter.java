package unnamed;

import androidx.annotation.NonNull;

import java.io.File;

public class DataFileFilter<DataType> implements DiskCache.DiskCacheFilter {

    public final FileLoader<DataType> loader;

    public final DataType data;

    public final LoadOptions options;



    public DataFileFilter(FileLoader<DataType> loader, DataType data, LoadOptions options) {

        this.loader = loader;

        this.data = data;

        this.options = options;

    }



    @Override

    public boolean accept(@NonNull File file) {

        return loader.accept(data, file, options);

    }

}
