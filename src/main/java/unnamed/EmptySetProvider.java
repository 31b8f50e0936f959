/*
 * An ItemSetProvider that always reports no RequestManagers, returning the immutable empty set
 * from Collections.emptySet.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;
import com.bumptech.glide.RequestManager;

public final class EmptySetProvider implements ItemSetProvider {

    @Override
    @NonNull
    public Set<RequestManager> getItems() {
        return Collections.emptySet();
    }
}
