/*
 * Stores at most one AdSlot2 per AdType in each of two maps, picking the map by the slot's
 * isSession flag, so a session and a permanent slot of one type coexist; remove skips the deletion
 * unless the stored entry equals the given one.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class CallbackRegistry {
    public final Map<AdType, AdSlot2<?>> permanentMap = new HashMap<>();
    public final Map<AdType, AdSlot2<?>> sessionMap = new HashMap<>();


    public AdSlot2<?> get2(AdType adType, boolean session) {
        return mapFor(session).get(adType);
    }

    public void remove(AdType adType, AdSlot2<?> value) {
        Map<AdType, AdSlot2<?>> map = mapFor(value.isSession());
        if (value.equals(map.get(adType))) {
            map.remove(adType);
        }
    }

    public void put2(AdType value, AdSlot2<?> location) {
        mapFor(location.isSession()).put(value, location);
    }

    public final Map<AdType, AdSlot2<?>> mapFor(boolean session) {
        return session ? sessionMap : permanentMap;
    }
}
