/*
 * Holds two shared coroutine Symbol sentinels, NO_DECISION and RETRY_ATOMIC, compared by identity.
 */
package unnamed;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import kotlinx.coroutines.internal.Symbol;

public final class Decision {

    @JvmField
    @NotNull
    public static final Object NO_DECISION = new Symbol("NO_DECISION");

    @JvmField
    @NotNull
    public static final Object RETRY_ATOMIC = new Symbol("RETRY_ATOMIC");
}
