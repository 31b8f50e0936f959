package unnamed;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class Decision {

    @JvmField
    @NotNull
    public static final Object NO_DECISION = new Sentinel("NO_DECISION");

    @JvmField
    @NotNull
    public static final Object RETRY_ATOMIC = new Sentinel("RETRY_ATOMIC");
}
