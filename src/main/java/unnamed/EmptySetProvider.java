package unnamed;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;

public final class EmptySetProvider implements ItemSetProvider {

    @Override
    @NonNull
    public Set<Item> getItems() {
        return Collections.emptySet();
    }
}
