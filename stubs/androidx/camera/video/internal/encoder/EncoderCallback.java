package androidx.camera.video.internal.encoder;

/** Stand-in for CameraX's video encoder callback (CameraX is not served by the registry); no member is called. */
public interface EncoderCallback {
}
