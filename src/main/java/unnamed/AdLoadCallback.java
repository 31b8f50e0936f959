package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * The answer to a load of pool configs or of a bid. A load queue ({@link AdLoadQueue}) is driven through the same
 * interface: it is given its items and told of its loaders' ends; those steps do nothing where a plain answer is
 * meant.
 */
public interface AdLoadCallback<T> extends BidCallback<T> {

    @Override
    default void onSuccess(T result) {
    }

    default void requestFetch() {
    }

    default void setLogInfo(String sourceTag, String logPrefix, String extraInfo) {
    }

    default void setItems(List<AdLoadItem> items) {
    }

    default void setPendingTag(String tag) {
    }

    default void markDone() {
    }

    default void clearAll() {
    }

    default void destroy() {
    }

    default void onLoaderFinished(AdLoader loader, boolean fromReadyCallback) {
    }

    default void onLoaderDetached(AdLoader loader, boolean tryNext) {
    }

    default String buildLoaderTag(AdLoader loader) {
        return "";
    }

    /** Whether the first loader goes before the second. */
    default boolean compareLoaders(AdLoader first, AdLoader second) {
        return first.getPriority() > second.getPriority();
    }

    /** Whether a loaded ad was found for the queue, which then loads no further. */
    default boolean tryLoadNext(AdLoader loader) {
        return false;
    }
}
