package androidx.camera.view;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.OutputStream;
import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX's camera controller (the host has no camera): a device with a back and a front camera
 * whose sensor sees a plain grey frame. A capture saves that frame as a JPEG into the MediaStore entry asked for.
 */
public class LifecycleCameraController {

    static final int FRAME_COLOR = Color.rgb(0x80, 0x80, 0x80);
    private static final int FRAME_WIDTH = 480;
    private static final int FRAME_HEIGHT = 640;

    private CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
    private LifecycleOwner lifecycleOwner;

    public LifecycleCameraController(@NonNull Context context) {
    }

    @NonNull
    public ListenableFuture<Void> getInitializationFuture() {
        return Futures.immediateFuture(null);
    }

    public boolean hasCamera(@NonNull CameraSelector selector) {
        return selector == CameraSelector.DEFAULT_BACK_CAMERA || selector == CameraSelector.DEFAULT_FRONT_CAMERA;
    }

    @NonNull
    public CameraSelector getCameraSelector() {
        return cameraSelector;
    }

    public void setCameraSelector(@NonNull CameraSelector cameraSelector) {
        this.cameraSelector = cameraSelector;
    }

    public void bindToLifecycle(@NonNull LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public void takePicture(@NonNull ImageCapture.OutputFileOptions options, @NonNull Executor executor,
                            @NonNull ImageCapture.OnImageSavedCallback callback) {
        if (lifecycleOwner == null) {
            executor.execute(() -> callback.onError(new ImageCaptureException("not bound to a lifecycle", null)));
            return;
        }
        Uri uri = null;
        try {
            uri = options.contentResolver.insert(options.saveCollection, new ContentValues(options.contentValues));
            if (uri == null) {
                throw new IllegalStateException("no entry made in " + options.saveCollection);
            }
            Bitmap frame = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
            frame.eraseColor(FRAME_COLOR);
            try (OutputStream out = options.contentResolver.openOutputStream(uri)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            Uri saved = uri;
            executor.execute(() -> callback.onImageSaved(new ImageCapture.OutputFileResults(saved)));
        } catch (Exception e) {
            if (uri != null) {
                options.contentResolver.delete(uri, null, null);
            }
            executor.execute(() -> callback.onError(new ImageCaptureException("capture failed: " + e, e)));
        }
    }
}
