package androidx.camera.core.impl;

import java.util.Set;

/**
 * Stand-in for CameraX's option store (CameraX is not served by the registry): the members that the app's
 * config helpers call. Options are keyed by id; each option stored may be held at several priorities.
 */
public interface Config {

    boolean containsOption(Option<?> option);

    Set<Option<?>> listOptions();

    <ValueT> ValueT retrieveOption(Option<ValueT> option);

    <ValueT> ValueT retrieveOption(Option<ValueT> option, ValueT valueIfMissing);

    Set<OptionPriority> getPriorities(Option<?> option);

    OptionPriority getOptionPriority(Option<?> option);

    <ValueT> ValueT retrieveOptionWithPriority(Option<ValueT> option, OptionPriority priority);

    /** Hands the matcher each option whose id starts with the stem, until it answers false. */
    void findOptions(String idStem, OptionMatcher matcher);

    /** An option's key: its id and the class of its value. */
    final class Option<T> {
        private final String id;
        private final Class<?> valueClass;

        private Option(String id, Class<?> valueClass) {
            this.id = id;
            this.valueClass = valueClass;
        }

        public static <T> Option<T> create(String id, Class<?> valueClass) {
            return new Option<>(id, valueClass);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Option && id.equals(((Option<?>) o).id) && valueClass == ((Option<?>) o).valueClass;
        }

        @Override
        public int hashCode() {
            return id.hashCode();
        }
    }

    /** The priority an option's value is held at. */
    enum OptionPriority {
    }

    interface OptionMatcher {
        boolean onOptionMatched(Option<?> option);
    }
}
