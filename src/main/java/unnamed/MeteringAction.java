/*
 * Base camera action that first runs the parent's applyTo and then hands a metering region to the
 * subclass through applyRegion. applyTo is final, so subclasses can change only how the region is
 * applied, not this order.
 */
package unnamed;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.MeteringRectangle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(21)
public abstract class MeteringAction extends Action {
    public boolean meteringEnabled;

    public MeteringAction(boolean meteringEnabled) {
        this.meteringEnabled = meteringEnabled;
    }

    @Override
    public final void applyTo(@NonNull CameraSession cameraSession) {
        super.applyTo(cameraSession);
        MeteringRectangle meteringRectangle = null;
        // With metering on, the region is the whole active sensor array with the don't-care
        // weight; otherwise subclasses receive null.
        if (meteringEnabled) {
            Rect sensorArraySize = getSensorRect(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect());
            meteringRectangle = new MeteringRectangle(sensorArraySize, MeteringRectangle.METERING_WEIGHT_DONT_CARE);
        }
        applyRegion(cameraSession, meteringRectangle);
    }

    public abstract void applyRegion(@NonNull CameraSession cameraSession, @Nullable MeteringRectangle meteringRectangle);
}
