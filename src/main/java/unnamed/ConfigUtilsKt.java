/*
 * Static helpers that take a CameraX ReadableConfig and pass each query on to the Config returned
 * by its getConfig(), so callers can test for, list, read and search options without fetching that
 * Config themselves. Each method is a single delegation with no state or caching of its own. The
 * receiver parameters are named $this$… in the way Kotlin extension receivers are named.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ReadableConfig;

import java.util.Set;

public final class ConfigUtilsKt {
    public static final boolean hasOption(@NonNull ReadableConfig $this$hasOption, @NonNull Config.Option valueIdentifier) {
        return $this$hasOption.getConfig().containsOption(valueIdentifier);
    }

    @NonNull
    public static final Set getOptionNames(@NonNull ReadableConfig $this$optionNames) {
        return $this$optionNames.getConfig().listOptions();
    }

    /**
     * Unlike getOptionValueOrDefault, this supplies no fallback, so a missing option is left to
     * the Config's own retrieveOption handling.
     */
    @Nullable
    public static final Object getOptionValue(@NonNull ReadableConfig $this$retrieveOption, @NonNull Config.Option valueIdentifier) {
        return $this$retrieveOption.getConfig().retrieveOption(valueIdentifier);
    }

    /**
     * Lists every priority at which this option holds a value, whereas getPriorityOf returns the
     * single priority the Config resolves it to.
     */
    @NonNull
    public static final Set getOptionPriorities(@NonNull ReadableConfig $this$getPriorities, @NonNull Config.Option valueIdentifier) {
        return $this$getPriorities.getConfig().getPriorities(valueIdentifier);
    }

    @NonNull
    public static final Config.OptionPriority getPriorityOf(@NonNull ReadableConfig $this$getOptionPriority, @NonNull Config.Option valueIdentifier) {
        return $this$getOptionPriority.getConfig().getOptionPriority(valueIdentifier);
    }

    /**
     * Reads the value stored at one given priority, whereas getOptionValue lets the Config choose
     * among the priorities it holds.
     */
    @Nullable
    public static final Object getOptionValueWithPriority(@NonNull ReadableConfig $this$retrieveOptionWithPriority, @NonNull Config.Option valueIdentifier, @NonNull Config.OptionPriority priority) {
        return $this$retrieveOptionWithPriority.getConfig().retrieveOptionWithPriority(valueIdentifier, priority);
    }

    @Nullable
    public static final Object getOptionValueOrDefault(@NonNull ReadableConfig $this$retrieveOption, @NonNull Config.Option valueIdentifier, @Nullable Object defaultValue) {
        return $this$retrieveOption.getConfig().retrieveOption(valueIdentifier, defaultValue);
    }

    /**
     * Passes idStem and the matcher straight to the Config, which decides which option ids match
     * and calls optionConsumer for them.
     */
    public static final void findOptions(@NonNull ReadableConfig $this$findOptions, @NonNull String idStem, @NonNull Config.OptionMatcher optionConsumer) {
        $this$findOptions.getConfig().findOptions(idStem, optionConsumer);
    }
}
