package unnamed;

import android.content.Context;

/** The device's advertising id: the OAID the SDK keeps ("" until the device gave one). */
public final class AdIdProvider {

    private AdIdProvider() {
    }

    public static String getAdId(Context context) {
        return SdkInitializer.getCache().getOaid();
    }
}
