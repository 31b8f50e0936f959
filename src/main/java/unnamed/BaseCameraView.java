/*
 * Gives camera views a shared logger named after this class, and passes both callbacks unchanged
 * to the CameraComponent constructor.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.CameraLogger;

public abstract class BaseCameraView extends CameraComponent {
    public static final CameraLogger LOG = CameraLogger.create(BaseCameraView.class.getSimpleName());

    public BaseCameraView(@NonNull CameraSession.Callback callback, @Nullable CameraComponent.Listener engineCallback) {
        super(callback, engineCallback);
    }
}
