/*
 * Accepts a CameraX encoder callback through a static method that keeps nothing.
 */
package unnamed;

import androidx.camera.video.internal.encoder.EncoderCallback;

public final class EncoderCallbacks {

    // Intentionally does nothing.
    public static void register(EncoderCallback callback) {
    }
}
