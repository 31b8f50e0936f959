/*
 * Supplies a non-null set of Glide RequestManager instances to callers.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Set;
import com.bumptech.glide.RequestManager;

public interface ItemSetProvider {

    @NonNull
    Set<RequestManager> getItems();
}
