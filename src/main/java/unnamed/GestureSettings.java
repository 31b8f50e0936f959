/*
 * Reads the camera view's five gesture bindings from styled attributes, storing each as a raw
 * integer and falling back to that gesture's default action when the attribute is unset. Getters
 * turn the stored integer back into a GestureAction through fromValue.
 */
package unnamed;

import android.content.res.TypedArray;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.R;
import com.otaliastudios.cameraview.gesture.GestureAction;

public class GestureSettings {
    /**
     * Public raw values, so code writing them must use values that fromValue maps back to an
     * action.
     */
    public int tapAction;
    public int longTapAction;
    public int pinchAction;
    public int scrollHorizontalAction;
    public int scrollVerticalAction;

    /**
     * The TypedArray is only read here, not recycled, so the caller keeps responsibility for it.
     */
    public GestureSettings(@NonNull TypedArray a) {
        tapAction = a.getInteger(R.styleable.CameraView_cameraGestureTap,
                GestureAction.DEFAULT_TAP.value());
        longTapAction = a.getInteger(R.styleable.CameraView_cameraGestureLongTap,
                GestureAction.DEFAULT_LONG_TAP.value());
        pinchAction = a.getInteger(R.styleable.CameraView_cameraGesturePinch,
                GestureAction.DEFAULT_PINCH.value());
        scrollHorizontalAction = a.getInteger(R.styleable.CameraView_cameraGestureScrollHorizontal,
                GestureAction.DEFAULT_SCROLL_HORIZONTAL.value());
        scrollVerticalAction = a.getInteger(R.styleable.CameraView_cameraGestureScrollVertical,
                GestureAction.DEFAULT_SCROLL_VERTICAL.value());
    }

    /**
     * Each getter goes through this one conversion, keeping the int-to-action mapping in a single
     * place.
     */
    public final GestureAction toAction(int i) {
        return GestureAction.fromValue(i);
    }

    public GestureAction getTapAction() {
        return toAction(tapAction);
    }

    public GestureAction getLongTapAction() {
        return toAction(longTapAction);
    }

    public GestureAction getPinchAction() {
        return toAction(pinchAction);
    }

    public GestureAction getScrollHorizontalAction() {
        return toAction(scrollHorizontalAction);
    }

    public GestureAction getScrollVerticalAction() {
        return toAction(scrollVerticalAction);
    }
}
