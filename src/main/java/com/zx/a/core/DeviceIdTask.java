/*
 * Reads a byte-array property from a MediaDrm instance built for a fixed scheme UUID,
 * Base64-encodes it without line breaks and passes the text to the callback. Any failure leaves
 * the result as an empty string, and the callback still runs.
 */
package com.zx.a.core;

import android.media.MediaDrm;
import android.os.Build;
import android.util.Base64;

import com.zx.module.base.Callback;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import unnamed.StringDecoder;

public class DeviceIdTask implements Runnable {
    public final Callback callback;

    public DeviceIdTask(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        String tempId = "";
        MediaDrm mediaDrm = null;
        try {
            UUID longLV = new UUID(-1301668207276963122L,-6645017420763422227L);
            mediaDrm = new MediaDrm(longLV);
            byte[] propertyByteArray = mediaDrm.getPropertyByteArray(StringDecoder.decode(""));
            tempId = new String(Base64.encode(propertyByteArray, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Throwable e) {
            ZXLog.logWarn(e);
        } finally {
            try {
                // Android P and newer free the instance with close(), and older versions use
                // release().
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (  null != mediaDrm) {
                        mediaDrm.close();
                    }
                } else {
                    if ( null != mediaDrm) {
                        mediaDrm.release();
                    }
                }
                // The callback sits in finally so it fires even when the DRM lookup fails.
                // Exceptions from cleanup or from the callback itself are swallowed.
                callback.callback(tempId);
            } catch (Throwable e) {
            }
        }
    }
}
