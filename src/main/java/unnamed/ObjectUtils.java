/*
 * Null-tolerant helpers: two nulls count as equal, null hashes to 0, and checkNotNull throws
 * NullPointerException on null and otherwise returns its argument.
 */
package unnamed;

import java.util.Objects;

public final class ObjectUtils {
    public static boolean areEqual(Object obj, Object obj2) {
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }

    public static int hashCodeOf(Object obj) {
        if (obj != null) {
            return obj.hashCode();
        }
        return 0;
    }

    public static <T> T checkNotNull(T t) {
        Objects.requireNonNull(t);
        return t;
    }
}
