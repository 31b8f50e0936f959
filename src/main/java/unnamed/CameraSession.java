/*
 * Declares a camera capture session interface in which every operation takes the
 * CaptureSessionCallback that receives the session's events, so an implementation can route
 * results per caller. Callers start the session, build requests, set or stop a repeating request,
 * read the latest result and finally close it.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(21)
public interface CameraSession {
    @NonNull
    CaptureRequest.Builder createCaptureRequestBuilder(@NonNull CaptureSessionCallback callback);

    void closeSession(@NonNull CaptureSessionCallback callback);

    @NonNull
    CameraCharacteristics getCameraCharacteristics(@NonNull CaptureSessionCallback callback);

    @Nullable
    TotalCaptureResult getLastResult(@NonNull CaptureSessionCallback callback);

    /**
     * Declared to throw CameraAccessException, so callers must handle a camera device failure when
     * starting the repeating request.
     */
    void setRepeatingRequest(@NonNull CaptureSessionCallback callback, @NonNull CaptureRequest.Builder captureRequest) throws CameraAccessException;

    void startSession(@NonNull CaptureSessionCallback callback);

    void stopRepeating(@NonNull CaptureSessionCallback callback);
}
