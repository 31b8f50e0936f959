/*
 * Holds a value that may be absent, in the manner of java.util.Optional. of rejects null through
 * ObjectUtils.checkNotNull, while ofNullable maps null to a shared EMPTY instance. equals,
 * hashCode, toString and the accessors all branch on whether value is null.
 */
package unnamed;

import java.util.function.Consumer;

public class NullableBox<T>{

    /**
     * One empty instance serves every type parameter. The unchecked cast in empty() cannot corrupt
     * anything because the instance holds no value.
     */
    public static final NullableBox<?> EMPTY = new NullableBox<Object>();

    public final T value;

    /**
     * This constructor builds a separate empty box rather than EMPTY. equals still treats the two
     * as equal because it compares values, not identity.
     */
    public NullableBox() {
        this.value = null;
    }

    public static <T> NullableBox<T> empty() {
        @SuppressWarnings("unchecked")
        NullableBox<T> t = (NullableBox<T>) EMPTY;
        return t;
    }

    public NullableBox(T value) {
        this.value = ObjectUtils.checkNotNull(value);
    }


    public static <T> NullableBox<T> of(T value) {
        return new NullableBox<T>(value);
    }


    public static <T> NullableBox<T> ofNullable(T value) {
        return value == null ? empty() : of(value);
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // The type parameter is not checked, so empty boxes of different element types are equal
        // to each other.
        if (!(obj instanceof NullableBox)) {
            return false;
        }

        NullableBox<?> other = (NullableBox<?>) obj;
        return ObjectUtils.areEqual(value, other.value);
    }


    @Override
    public int hashCode() {
        return ObjectUtils.hashCodeOf(value);
    }


    @Override
    public String toString() {
        // Uses the same labels as java.util.Optional, so log output looks like the standard class.
        return value != null
                ? String.format("Optional[%s]", value)
                : "Optional.empty";
    }
    public T orElse(T other) {
        return value != null ? value : other;
    }
    public void ifPresentOrElse(Consumer<? super T> consumer, Runnable emptyAction) {
        if (value != null) {
            consumer.accept(value);
        } else {
            emptyAction.run();
        }
    }
    public void ifPresent(Consumer<? super T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }
}
