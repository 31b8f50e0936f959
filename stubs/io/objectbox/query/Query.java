package io.objectbox.query;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Stand-in for ObjectBox's Query (io.objectbox:objectbox-java): the stored objects its conditions hold for, by id. */
public class Query<T> {
    private final Box<T> box;
    private final List<Predicate<Map<Integer, Object>>> conditions;

    Query(Box<T> box, List<Predicate<Map<Integer, Object>>> conditions) {
        this.box = box;
        this.conditions = conditions;
    }

    private List<Map<Integer, Object>> matching() {
        List<Map<Integer, Object>> found = new ArrayList<>();
        for (Map<Integer, Object> record : box.records()) {
            boolean all = true;
            for (Predicate<Map<Integer, Object>> c : conditions) {
                all &= c.test(record);
            }
            if (all) {
                found.add(record);
            }
        }
        return found;
    }

    public List<T> find() {
        List<T> result = new ArrayList<>();
        for (Map<Integer, Object> record : matching()) {
            result.add(box.read(record));
        }
        return result;
    }

    public T findFirst() {
        List<Map<Integer, Object>> found = matching();
        return found.isEmpty() ? null : box.read(found.get(0));
    }

    public long count() {
        return matching().size();
    }

    /** Removes the matching objects; returns how many. */
    public long remove() {
        List<Map<Integer, Object>> found = matching();
        for (Map<Integer, Object> record : found) {
            box.remove((Long) record.get(box.getEntityInfo().getIdProperty().id));
        }
        return found.size();
    }

    public void close() {
    }
}
