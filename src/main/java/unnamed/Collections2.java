/*
 * Static collection helpers. They cover an unchecked cast of an Iterable, membership tests that
 * turn ClassCastException and NullPointerException into false, a presized StringBuilder, and a
 * bracketed toString that guards against a collection containing itself.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

import java.util.Collection;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@GwtCompatible
public final class Collections2 {
    public static <T> Collection<T> cast(Iterable<T> iterable) {
        // Unchecked: if the argument is not already a Collection, a ClassCastException is thrown
        // here.
        return (Collection) iterable;
    }

    public static boolean safeRemove(Collection<?> collection, @NullableDecl Object object) {
        Preconditions2.checkNotNull(collection);
        try {
            return collection.remove(object);
        } catch (ClassCastException | NullPointerException unused) {
            return false;
        }
    }

    public static String toStringImpl(Collection<?> collection) {
        StringBuilder stringBuilder = newStringBuilderForSize(collection.size());
        stringBuilder.append('[');
        // i marks the first element, so a separator goes before every later element: [a, b].
        int i = 1;
        for (Object obj : collection) {
            if (i == 0) {
                stringBuilder.append(", ");
            }
            i = 0;
            // Appending the collection itself would recurse through its own toString, so a
            // self-reference prints a placeholder.
            if (obj == collection) {
                stringBuilder.append("(this Collection)");
            } else {
                stringBuilder.append(obj);
            }
        }
        stringBuilder.append(']');
        return stringBuilder.toString();
    }

    public static boolean safeContains(Collection<?> collection, @NullableDecl Object object) {
        Preconditions2.checkNotNull(collection);
        try {
            return collection.contains(object);
        } catch (ClassCastException | NullPointerException unused) {
            return false;
        }
    }

    public static StringBuilder newStringBuilderForSize(int i) {
        StateChecks2.checkNonnegative(i, "size");
        // Reserves 8 characters per element, capped at 2^30; 10 elements give capacity 80. The
        // long multiplication keeps large sizes from overflowing int.
        return new StringBuilder((int) Math.min(i * 8L, 1073741824L));
    }

    /**
     * True when every element of collection2 is in collection; an empty collection2 gives true.
     */
    public static boolean containsAllImpl(Collection<?> collection, Collection<?> collection2) {
        for (Object obj : collection2) {
            if (!collection.contains(obj)) {
                return false;
            }
        }
        return true;
    }
}
