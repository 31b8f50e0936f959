package unnamed;

import java.util.HashMap;

/** Gets the loaded ads picked from the caches, by position type. */
public interface DataListener {
    void accept(HashMap<Integer, AdEntry> result);
}
