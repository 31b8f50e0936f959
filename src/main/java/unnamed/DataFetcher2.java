package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * A lightweight interface for fetching data of a type.
 *
 * @param <T> The type of data that can be loaded.
 */
public interface DataFetcher2<T> {

    /**
     * Fetches the data.
     */
    @NonNull
    T loadData() throws IOException ;

    /**
     * Cleanup or recycle any resources used by this data fetcher.
     */
    void cleanup();

    interface DataFetcherFactory<T> {
        @NonNull
        DataFetcher2<T> build(@NonNull T model);

        /**
         * @return 此工厂处理的数据类。
         */
        @NonNull
        Class<T> getDataClass();

    }
}
