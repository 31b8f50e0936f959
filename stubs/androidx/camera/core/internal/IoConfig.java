package androidx.camera.core.internal;

import androidx.camera.core.impl.ReadableConfig;

import java.util.concurrent.Executor;

/** Stand-in for CameraX's I/O config (CameraX is not served by the registry): the option of its I/O executor. */
public interface IoConfig extends ReadableConfig {

    Option<Executor> OPTION_IO_EXECUTOR = Option.create("camerax.core.io.ioExecutor", Executor.class);
}
