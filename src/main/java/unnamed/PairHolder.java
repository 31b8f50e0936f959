/*
 * Mutable holder of two nullable values of one type, whose equals, hashCode and toString follow
 * androidx Pair. setValues replaces both values at once.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.util.Pair;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class PairHolder<T> {
    @Nullable
    public T first;
    @Nullable
    public T second;

    /**
     * Null-safe equality: two nulls are equal, and a null never equals a non-null value.
     */
    public static boolean objectsEqual(Object a, Object b) {
        return a == b || a != null && a.equals(b);
    }

    // Equal to any androidx Pair that holds equal values.
    @Override
    public boolean equals(Object other) {
        if(!(other instanceof Pair)) {
            return false;
        } else {
            Pair pair = (Pair)other;
            return objectsEqual(pair.first, this.first) && objectsEqual(pair.second, this.second);
        }
    }

    @Override
    public int hashCode() {
        // A null value hashes as 0, and the two hashes are XORed. Hashes 5 and 3 give 6, swapping
        // first and second gives the same result, and two equal values give 0.
        Object value = this.first;
        int secondHash = 0;
        int firstHash;
        if(value == null) {
            firstHash = 0;
        } else {
            firstHash = value.hashCode();
        }

        value = this.second;
        if(value != null) {
            secondHash = value.hashCode();
        }

        return firstHash ^ secondHash;
    }

    @Override
    public String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }

    public void setValues(T firstValue, T secondValue) {
        this.first = firstValue;
        this.second = secondValue;
    }
}
