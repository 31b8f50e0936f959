/*
 * View factory for ItemRetriever whose create method builds a new AdManager2 from the given image
 * loader, options, item-set provider and context on every call.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public final class LoaderFactory implements ItemRetriever.ViewFactory {
    @NonNull
    @Override
    public Item create(
        @NonNull ImageLoader imageLoader, @NonNull LoaderOptions options,
        @NonNull ItemSetProvider itemSetProvider, @NonNull Context context) {
        return new AdManager2(imageLoader, options, itemSetProvider, context);
    }
}
