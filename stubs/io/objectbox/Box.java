package io.objectbox;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/** Stand-in for ObjectBox's Box (io.objectbox:objectbox-java): put, get, remove and query one entity's objects. */
public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> info;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    public BoxStore getStore() {
        return store;
    }

    public EntityInfo<T> getEntityInfo() {
        return info;
    }

    /** Stores the object (a new one when its id is 0) and returns its id, also set on the object. */
    public long put(T entity) {
        try (Cursor<T> cursor = store.cursor(info)) {
            return cursor.put(entity);
        }
    }

    public void put(Collection<T> entities) {
        for (T entity : entities) {
            put(entity);
        }
    }

    public T get(long id) {
        Map<Integer, Object> record = store.record(info, id);
        return record == null ? null : store.read(info, record);
    }

    public List<T> getAll() {
        List<T> all = new ArrayList<>();
        for (Map<Integer, Object> record : store.records(info)) {
            all.add(store.read(info, record));
        }
        return all;
    }

    public long count() {
        return store.records(info).size();
    }

    public boolean remove(long id) {
        return store.delete(info, id);
    }

    public boolean remove(T entity) {
        return remove(info.getIdGetter().getId(entity));
    }

    public void removeAll() {
        store.deleteAll(info);
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(store, info);
    }

    /** For the query classes: every record, as property id to value. */
    public List<Map<Integer, Object>> records() {
        return store.records(info);
    }

    public T read(Map<Integer, Object> record) {
        return store.read(info, record);
    }
}
