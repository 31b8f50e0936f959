/*
 * Builds a non-null IAdService from a non-null context and RefreshLayout.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ConnectionFactory {

    @NonNull
    IAdService create(@NonNull Context context,
                      @NonNull RefreshLayout refreshLayout);
}
