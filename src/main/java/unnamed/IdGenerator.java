/*
 * Random helpers: a random int from 100000000 to 999999998, and an encoded id built from the
 * Android ID, a UUID, wall-clock millis and elapsed nanos.
 */
package unnamed;

import android.os.SystemClock;

import com.xiang.yun.common.base.services.IModuleSceneAdService;

import java.util.Random;
import java.util.UUID;

public final class IdGenerator {

    /**
     * 随机数
     */
    public static int nextRandomInt() {
        //产生9位随机数
        return new Random(System.nanoTime()).nextInt(899999999) + 100000000;
    }

    public static String generateId() {
        String androidId = "";
        // If the service lookup or ID read throws, the Android ID part is left out, and the UUID
        // and clocks still vary on each call.
        try {
            IModuleSceneAdService mIModuleSceneAdService = ServiceLocator.getService(IModuleSceneAdService.class);
            androidId = DeviceInfo2.getAndroidId(mIModuleSceneAdService.getApplication());
        } catch (Exception e) {
            //ignore
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(androidId)
                .append(UUID.randomUUID().toString())
                .append(System.currentTimeMillis())
                .append(SystemClock.elapsedRealtimeNanos());
        return TextEncoder.encode(stringBuilder.toString());
    }
}
