package io.objectbox;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for ObjectBox's BoxStoreBuilder (io.objectbox:objectbox-java): the entities a store keeps. */
public class BoxStoreBuilder {
    final List<EntityInfo<?>> entities = new ArrayList<>();

    public BoxStoreBuilder entity(EntityInfo<?> entityInfo) {
        entities.add(entityInfo);
        return this;
    }

    /** The native store puts its files under the app's files; this in-memory one needs no place. */
    public BoxStoreBuilder androidContext(Object context) {
        return this;
    }

    public BoxStore build() {
        return new BoxStore(this);
    }
}
