/*
 * Receives lifecycle and capture events from a CameraSession: configuration success or failure,
 * readiness, the start of each capture, its partial progress and completion, and closing.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import android.hardware.camera2.CameraCaptureSession;

@RequiresApi(21)
public interface CaptureSessionCallback {
    void onCaptureCompleted(@NonNull CameraSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result);

    void onCaptureProgressed(@NonNull CameraSession session, @NonNull CaptureRequest request, @NonNull CaptureResult partialResult);

    void onCaptureStarted(@NonNull CameraSession session, @NonNull CaptureRequest request);

    void onClosed(@NonNull CameraSession session);

    /**
     * Unlike the other callbacks, onConfigureFailed and onReady receive the platform
     * CameraCaptureSession rather than the CameraSession wrapper.
     */
    void onConfigureFailed(@NonNull CameraCaptureSession state);

    void onConfigured(@NonNull CameraSession session);

    void onReady(@NonNull CameraCaptureSession state);
}
