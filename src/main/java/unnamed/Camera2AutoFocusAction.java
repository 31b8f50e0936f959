/*
 * Applies an autofocus metering region to a camera session. It sets the AF regions when the device
 * supports any, and queues a cancel when the last result shows a started AF trigger. It calls
 * closeSession only if either change was made.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.MeteringRectangle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.otaliastudios.cameraview.CameraLogger;

@RequiresApi(21)
public class Camera2AutoFocusAction extends MeteringAction
{
    public final static CameraLogger logger = CameraLogger.create(Camera2AutoFocusAction.class.getSimpleName());

    public Camera2AutoFocusAction()
    {
        super(true);
    }

    @Override
    public void applyRegion(@NonNull CameraSession session, @Nullable MeteringRectangle region)
    {
        // With the fallback 0, a device that reports no AF region support skips the region even
        // when one is given.
        int supportedRegionsCount = getCharacteristic(CameraCharacteristics.CONTROL_MAX_REGIONS_AF, 0);
        boolean trigger = false;

        if (region != null && supportedRegionsCount > 0) {
            session.createCaptureRequestBuilder(this)
                    .set(CaptureRequest.CONTROL_AF_REGIONS, new MeteringRectangle[] { region });
            trigger = true;
        }

        CaptureResult lastResult = session.getLastResult(this);
        // A null last result, or one without the trigger key, leaves focusState null, so no cancel
        // is queued.
        Integer focusState = lastResult == null ? null : lastResult.get(CaptureResult.CONTROL_AF_TRIGGER);
        logger.軳渆誧慪泋("onStarted:", "last focus trigger is", focusState);

        if (focusState != null && focusState == CaptureRequest.CONTROL_AF_TRIGGER_START) {
            trigger = true;
            session.createCaptureRequestBuilder(this)
                    .set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
        }

        // Without a region and without a pending start, nothing was changed, so closeSession is
        // not called.
        if (trigger) {
            session.closeSession(this);
        }
        // The timeout is set in every case, including when nothing was applied.
        setTimeout(Integer.MAX_VALUE);
    }
}
