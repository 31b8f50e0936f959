package unnamed;

import android.graphics.SurfaceTexture;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.preview.RendererThread;
import com.otaliastudios.cameraview.filter.Filter;

/**
 * Callbacks from the preview renderer, all invoked on the renderer thread.
 */
public interface RendererListener {

    @RendererThread
    void onSurfaceAvailable(@NonNull SurfaceTexture surfaceTexture, int cropW, float par, float cropH);

    @RendererThread
    void onOverlayDrawn(@NonNull Filter filter);

    @RendererThread
    void onOrientationChanged(int orientation);
}
