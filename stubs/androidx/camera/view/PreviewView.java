package androidx.camera.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/** Stand-in for CameraX's preview view: shows the stand-in camera's plain grey picture. */
public class PreviewView extends FrameLayout {

    private LifecycleCameraController controller;

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setController(@Nullable LifecycleCameraController controller) {
        this.controller = controller;
        setBackgroundColor(controller != null ? LifecycleCameraController.FRAME_COLOR : Color.DKGRAY);
    }

    @Nullable
    public LifecycleCameraController getController() {
        return controller;
    }
}
