/*
 * Static forwarding functions over strings. getVersion and trimToNull go to TextHelper, while the
 * matching, index-range and clamp functions go to TextOps. Each method just passes its arguments
 * on and returns the delegate's result unchanged, so any behaviour, and any exceptions, come from
 * those classes.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StringHelper {

    public static final int getVersion() {
        return TextHelper.version();
    }

    public static final boolean matchesFlag(@NotNull String $this$matchesFlag, boolean b) {
        return TextOps.matches($this$matchesFlag, b);
    }

    /**
     * The mask and marker arguments are passed through untouched to TextOps.indexOfRange$default.
     */
    public static int indexOfRange$default(String $this$indexOfRange, int startIndex, int ignoreCase, int endIndex,
            int mask, Object marker) {
        return TextOps.indexOfRange$default($this$indexOfRange, startIndex, ignoreCase, endIndex, mask, marker);
    }

    /**
     * May return null, as the annotation shows; callers must handle a null result from
     * TextHelper.trimOrNull.
     */
    @Nullable
    public static final String trimToNull(@NotNull String $this$trimToNull) {
        return TextHelper.trimOrNull($this$trimToNull);
    }

    public static final long clampLong(@NotNull String $this$clampLong, long value, long other, long bound) {
        return TextOps.clampLong($this$clampLong, value, other, bound);
    }

    /**
     * Same pass-through as clampLong, with mask and marker handed unchanged to
     * TextOps.clampLong$default.
     */
    public static long clampLong$default(String $this$clampLong, long value, long other, long bound, int mask,
            Object marker) {
        return TextOps.clampLong$default($this$clampLong, value, other, bound, mask, marker);
    }

    public static final int indexOfRange(@NotNull String $this$indexOfRange, int startIndex, int ignoreCase,
            int endIndex) {
        return TextOps.indexOfRange($this$indexOfRange, startIndex, ignoreCase, endIndex);
    }
}
