package io.objectbox.query;

import io.objectbox.BoxStore;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Stand-in for ObjectBox's QueryBuilder (io.objectbox:objectbox-java): conditions on stored properties, all to hold. */
public class QueryBuilder<T> {

    public enum StringOrder {
        CASE_INSENSITIVE,
        CASE_SENSITIVE
    }

    private final BoxStore store;
    private final EntityInfo<T> info;
    private final List<Predicate<Map<Integer, Object>>> conditions = new ArrayList<>();

    public QueryBuilder(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        return equal(property, value ? 1L : 0L);
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        conditions.add(record -> {
            Object stored = record.get(property.id);
            long number = stored instanceof Number ? ((Number) stored).longValue()
                    : stored instanceof Boolean ? ((Boolean) stored ? 1 : 0) : 0;
            return number == value;
        });
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        conditions.add(record -> {
            Object stored = record.get(property.id);
            if (!(stored instanceof String) || value == null) {
                return stored == null && value == null;
            }
            return order == StringOrder.CASE_INSENSITIVE ? ((String) stored).equalsIgnoreCase(value) : stored.equals(value);
        });
        return this;
    }

    /** Conditions are joined by AND already. */
    public QueryBuilder<T> and() {
        return this;
    }

    public Query<T> build() {
        return new Query<>(store.boxFor(info.getEntityClass()), new ArrayList<>(conditions));
    }
}
