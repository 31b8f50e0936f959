/*
 * Turns two-finger pinch touches into a signed scale value and pointer positions for a camera
 * gesture host. onTouchEvent feeds each event to a ScaleGestureDetector, whose listener sets scale
 * and the pinching flag. While a pinch is active, the first two pointer positions are copied out
 * and the event is consumed. lerp then uses the latest scale to shift a value across a min–max
 * range.
 */
package unnamed;

import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.gesture.Gesture;

public class PinchGestureHandler extends GestureHandler {

    public ScaleGestureDetector scaleDetector;
    public float scale = 0;
    public boolean pinching;

    public PinchGestureHandler(@NonNull Host host) {
        super(host, 2);
        addGesture(Gesture.PINCH);
        scaleDetector = new ScaleGestureDetector(host.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        pinching = true;
                        // Spreading the fingers gives a positive scale and pinching them together
                        // gives a negative one. For example, a factor of 1.1 gives 0.2 and a
                        // factor of 0.95 gives -0.1. The value stays set until the next onScale
                        // call.
                        scale = (detector.getScaleFactor() - 1) * 2;
                        return true;
                    }
                });
        // With quick scale off, a double-tap followed by a drag is not reported as a scale
        // gesture.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // setQuickScaleEnabled requires API 19
            scaleDetector.setQuickScaleEnabled(false);
        }
    }

    @Override
    public float lerp(float delta, float minValue, float maxValue) {
        // For example, delta 0.5 with scale 0.2 over the range 0 to 10 gives 0.5 + 0.2 × 10 = 2.5.
        // The result is not clamped to the range.
        return delta + getScale() * (maxValue - minValue);
    }

    public float getScale() {
        return scale;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Resetting on the first finger down means a new gesture counts as a pinch only once
            // onScale fires for it.
            pinching = false;
        }
        scaleDetector.onTouchEvent(event);
        if (pinching) {
            getPointer(0).x = event.getX(0);
            getPointer(0).y = event.getY(0);
            // The second pointer is copied only when the event holds more than one pointer.
            if (event.getPointerCount() > 1) {
                getPointer(1).x = event.getX(1);
                getPointer(1).y = event.getY(1);
            }
            return true;
        }
        return false;
    }
}
