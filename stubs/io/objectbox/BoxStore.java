package io.objectbox;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for ObjectBox's BoxStore (io.objectbox:objectbox-java), whose native library runs neither on every
 * machine nor under Robolectric. It keeps each entity's objects in memory as records of property id to value,
 * written by the generated Cursor classes, and reads them back into new objects: the i-th stored field of the
 * entity class (in declaration order, transient ones left out) is the property of ordinal i.
 */
public class BoxStore {

    private static final AtomicLong HANDLES = new AtomicLong();

    private final Map<Class<?>, EntityInfo<?>> infos = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private final Map<Integer, TreeMap<Long, Map<Integer, Object>>> tables = new HashMap<>();
    private final Map<Integer, Long> lastIds = new HashMap<>();
    private final Map<Class<?>, Field[]> fields = new HashMap<>();

    BoxStore(BoxStoreBuilder builder) {
        for (EntityInfo<?> info : builder.entities) {
            infos.put(info.getEntityClass(), info);
            tables.put(info.getEntityId(), new TreeMap<>());
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        EntityInfo<T> info = (EntityInfo<T>) infos.get(entityClass);
        if (info == null) {
            throw new IllegalArgumentException(entityClass + " is not an entity of this store");
        }
        return (Box<T>) boxes.computeIfAbsent(entityClass, c -> new Box<>(this, info));
    }

    <T> Cursor<T> cursor(EntityInfo<T> info) {
        return info.getCursorFactory().createCursor(new Transaction(this), HANDLES.incrementAndGet(), this);
    }

    synchronized long write(EntityInfo<?> info, long id, Map<Integer, Object> record) {
        long last = lastIds.getOrDefault(info.getEntityId(), 0L);
        if (id == 0) {
            id = last + 1;
        }
        lastIds.put(info.getEntityId(), Math.max(last, id));
        record.put(info.getIdProperty().id, id);
        tables.get(info.getEntityId()).put(id, record);
        return id;
    }

    synchronized List<Map<Integer, Object>> records(EntityInfo<?> info) {
        return new ArrayList<>(tables.get(info.getEntityId()).values());
    }

    synchronized Map<Integer, Object> record(EntityInfo<?> info, long id) {
        return tables.get(info.getEntityId()).get(id);
    }

    synchronized boolean delete(EntityInfo<?> info, long id) {
        return tables.get(info.getEntityId()).remove(id) != null;
    }

    synchronized void deleteAll(EntityInfo<?> info) {
        tables.get(info.getEntityId()).clear();
    }

    /** A new object of the entity with the record's values. */
    <T> T read(EntityInfo<T> info, Map<Integer, Object> record) {
        try {
            T entity = info.getEntityClass().getDeclaredConstructor().newInstance();
            Field[] stored = storedFields(info);
            for (Property<T> property : info.getAllProperties()) {
                Object value = record.get(property.id);
                if (value != null) {
                    stored[property.ordinal].set(entity, convert(value, property.type));
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can't read " + info.getEntityClass(), e);
        }
    }

    private synchronized Field[] storedFields(EntityInfo<?> info) {
        return fields.computeIfAbsent(info.getEntityClass(), c -> {
            List<Field> list = new ArrayList<>();
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m)
                        && !f.isAnnotationPresent(io.objectbox.annotation.Transient.class)) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
            Property<?>[] properties = info.getAllProperties();
            if (list.size() != properties.length) {
                throw new IllegalStateException(c + " has " + list.size() + " stored fields, its model "
                        + properties.length + " properties");
            }
            for (Property<?> p : properties) {
                if (!wrap(list.get(p.ordinal).getType()).equals(wrap(p.type))) {
                    throw new IllegalStateException(c + ": field " + list.get(p.ordinal).getName()
                            + " doesn't match property " + p.ordinal + " (" + p.type + ")");
                }
            }
            return list.toArray(new Field[0]);
        });
    }

    static Object convert(Object value, Class<?> type) {
        Class<?> t = wrap(type);
        if (value instanceof Number) {
            Number n = (Number) value;
            if (t == Boolean.class) return n.longValue() != 0;
            if (t == Long.class) return n.longValue();
            if (t == Integer.class) return n.intValue();
            if (t == Short.class) return n.shortValue();
            if (t == Byte.class) return n.byteValue();
            if (t == Float.class) return n.floatValue();
            if (t == Double.class) return n.doubleValue();
        }
        return value;
    }

    static Class<?> wrap(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == boolean.class) return Boolean.class;
        if (c == long.class) return Long.class;
        if (c == int.class) return Integer.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        if (c == float.class) return Float.class;
        if (c == double.class) return Double.class;
        return c;
    }
}
