/*
 * Detects phone shakes from accelerometer samples; each detected shake sends an SDK request and
 * plays a short vibration. One lazily created static instance is shared, and updateUsage counts
 * its users so listening starts with the first and stops after the last. The sensor callback drops
 * samples that come too fast and estimates movement speed from the change between samples. It then
 * ignores shakes that come within 1500 ms of the last one.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.blankj.utilcode.util.Utils;

/**
 * Phone shake detection utility.
 */
public class ShakeDetector {

    public static final String lookupKey = StringDecoder.decode("");

    /**
     * Compared with the speed computed in onSensorChanged; setThreshold only accepts positive
     * values.
     */
    public static int threshold = 1500; // Shake speed threshold

    private static final int UPDATE_INTERVAL = 100; // Minimum time between handled sensor samples

    /**
     * Shared instance created by ensureInstance; usageCount and isListening track it statically.
     */
    public static ShakeDetector instance = null;

    public static int usageCount = 0;

    public final Vibrator vibrator;

    public SensorManager sensorManager;

    public SensorEventListener listener;

    public static boolean isListening;

    public long lastUpdateTime;

    public float lastX;

    public float lastY;

    public float lastZ;

    /**
     * Static, so the 1500 ms gap between shakes holds across instances.
     */
    public static long lastShakeTime = 0;

    /**
     * Constructor; sets up the sensor listener and the vibrator.
     */
    public ShakeDetector(Context context) {
        initSensors(context);
        vibrator = (Vibrator) context.getSystemService(StringDecoder.decode(""));
    }

    /**
     * Update shake detector usage count; listening starts with the first user and stops after the last.
     */
    public static void updateUsage(boolean increase) {
        // Created from Utils.getApp(), the application context.
        if (instance == null) {
            ensureInstance();
        }
        if (increase) {
            if (usageCount == 0) {
                instance.startListening();
            }
            usageCount++;
            String message = StringDecoder.decode("") + usageCount;
        } else if (usageCount > 0) {
            usageCount--;
            if (usageCount == 0) {
                instance.stopListening();
            }
            String message = StringDecoder.decode("") + usageCount;
        }
    }

    /**
     * Shake detection threshold setting (default is 1500); non-positive values are ignored.
     */
    @SuppressWarnings("unused")
	public static void setThreshold(int threshold) {
        if (threshold > 0) {
			ShakeDetector.threshold = threshold;
		}
    }

    /**
     * Ensure singleton instance exists.
     */
    public static void ensureInstance() {
        if (instance == null) {
            instance = new ShakeDetector(Utils.getApp());
        }
    }

    /**
     * Initialize sensors.
     */
	public final void initSensors(Context context) {
        sensorManager = (SensorManager) context.getSystemService(StringDecoder.decode(""));
        listener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // Samples closer than 100 ms to the last handled one are dropped without updating
                // the stored axes, so the next delta spans the whole gap.
                long currentTime = System.currentTimeMillis();
                long timeDiff = currentTime - lastUpdateTime;
                if (timeDiff < UPDATE_INTERVAL) {
                    return;
                }
                lastUpdateTime = currentTime;
                float x = event.values[SensorManager.DATA_X];
                float y = event.values[SensorManager.DATA_Y];
                float z = event.values[SensorManager.DATA_Z];
                float deltaX = x - lastX;
                float deltaY = y - lastY;
                float deltaZ = z - lastZ;
                lastX = x;
                lastY = y;
                lastZ = z;
                // Speed is the length of the axis change per millisecond, times 10000. Changes of
                // 9, 12 and 0 give 15, which over 100 ms is 1500 and just reaches the default
                // threshold. The first sample's gap runs from time zero, so its speed is near
                // zero.
                double deltaTotal = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeDiff * 10000.0;
                if (deltaTotal >= threshold) {
                    long curTime = System.currentTimeMillis();
                    // The timestamp only moves on a reported shake, so the 1500 ms window is
                    // measured from the last one sent.
                    if (curTime - lastShakeTime < 1500)
                        return;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    SdkInitializer.sendRequest(StringDecoder.decode(""), StringDecoder.decode(""));
                    vibrate();
                    lastShakeTime = curTime;
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
                // Ignore
            }
        };
    }

    /**
     * Start listening.
     */
	public final void startListening() {
        if (isListening) {
            return;
        }
        if (listener == null || sensorManager == null) {
            return;
        }
        // isListening is static, so together with the guards above repeated start calls register
        // the listener only once.
        isListening = true;
        sensorManager.registerListener(listener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * Stop listening.
     */
    public final void stopListening() {
        if (!isListening) {
            return;
        }
        if (listener == null || sensorManager == null) {
            return;
        }
        isListening = false;
        sensorManager.unregisterListener(listener);
    }

    /**
     * Vibrate for short feedback after shake detection.
     */
    public final void vibrate() {
        if (vibrator == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A 300 ms vibration in three segments of 75, 150 and 75 ms at amplitudes 64, 255 and
            // 64, with -1 meaning no repeat; older releases get a plain 300 ms vibration.
            vibrator.vibrate(VibrationEffect.createWaveform(new long[]{75, 150, 75}, new int[]{64, 255, 64}, -1));
        } else {
            vibrator.vibrate(300);
        }
    }
    
}
