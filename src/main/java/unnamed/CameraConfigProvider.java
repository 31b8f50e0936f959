/*
 * Hands CameraX the configuration given at construction through the CameraXConfig.Provider
 * interface. Each call to getCameraXConfig passes that configuration to a ProcessCameraProvider
 * static method before returning it.
 */
package unnamed;

import androidx.camera.core.CameraXConfig;
import androidx.camera.lifecycle.ProcessCameraProvider;

public final class CameraConfigProvider implements CameraXConfig.Provider {
    public final  CameraXConfig config;

    @Override
    public final CameraXConfig getCameraXConfig() {
        CameraXConfig lk= config;
        ProcessCameraProvider._lambda$configureInstanceInternal$3(lk);
        return lk;
    }

    public CameraConfigProvider(CameraXConfig config) {
        this.config = config;
    }
}
