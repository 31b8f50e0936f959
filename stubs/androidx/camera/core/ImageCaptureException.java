package androidx.camera.core;

/** Stand-in for CameraX's failure of a capture. */
public class ImageCaptureException extends Exception {

    public ImageCaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}
