package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.internal.IoConfig;

import java.util.concurrent.Executor;

/** Utility methods for {@link IoConfig} objects. */
public final class IoConfigUtils {

  /**
   * Gets the I/O {@link Executor} stored in a {@link IoConfig}.
   *
   * @param config the config object.
   * @return the I/O {@link Executor}.
   */
  @NonNull
  public static Executor getIoExecutor(IoConfig config) {
    return config.retrieveOption(IoConfig.OPTION_IO_EXECUTOR);
  }

  /**
   * Gets the I/O {@link Executor} stored in a {@link IoConfig}, or the given default if none is set.
   *
   * @param config the config object.
   * @param executor the default {@link Executor}.
   * @return the I/O {@link Executor} or the default.
   */
  @Nullable
  public static Executor setIoExecutor(IoConfig config, Executor executor) {
    return config.retrieveOption(IoConfig.OPTION_IO_EXECUTOR, executor);
  }
}
