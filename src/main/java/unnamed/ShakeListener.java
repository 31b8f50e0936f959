package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

/**
 * Counts the shakes of the phone (a turn faster than {@link #THRESHOLD} rad/s on the gyroscope) while a reward video
 * plays, and tells the callback of each. The slot registers it on the sensor manager while the video plays.
 */
public class ShakeListener implements SensorEventListener {
    static final float THRESHOLD = 3f;

    public WeakReference<Context> contextRef;
    public SensorManager sensorManager;
    private final AdCountdownCallback callback;
    private long startedAt = -1;
    private int shakes;

    private ShakeListener(Context context, AdCountdownCallback callback) {
        this.contextRef = new WeakReference<>(context);
        this.callback = callback;
    }

    public static ShakeListener create(Context context, AdCountdownCallback callback) {
        return new ShakeListener(context, callback);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null || event.sensor.getType() != Sensor.TYPE_GYROSCOPE || event.values.length < 3) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (startedAt < 0) {
            startedAt = now;
        }
        float x = event.values[0], y = event.values[1], z = event.values[2];
        if (Math.sqrt(x * x + y * y + z * z) > THRESHOLD) {
            shakes++;
            int seconds = (int) ((now - startedAt) / 1000);
            callback.onCountdown(shakes, seconds, shakes);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
