package unnamed;

import kotlinx.coroutines.flow.SharingCommand;
import kotlinx.coroutines.flow.StartedLazily;

import org.jetbrains.annotations.NotNull;

/**
 * An upstream-sharing policy that computes the flow of sharing commands.
 */
public interface SharingStrategy {

    Companion COMPANION = Companion.INSTANCE;

    /**
     * Computes the flow of sharing commands from the given upstream.
     */
    @NotNull
    CommandStateFlow<SharingCommand> commandFor(@NotNull IntegerFlow<Integer> upstream);

    final class Companion {
        public static final Companion INSTANCE = new Companion();

        @NotNull
        public static final SharingStrategy eager = new EagerSharingStrategy();

        @NotNull
        public static final SharingStrategy lazy = new StartedLazily();

        @NotNull
        public final SharingStrategy getEager() {
            return eager;
        }

        @NotNull
        public final SharingStrategy getLazy() {
            return lazy;
        }
    }

}
