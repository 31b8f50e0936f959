package unnamed;

import android.content.Context;

/** The id analytics knows this user by: the device's id. */
public final class IdentityProvider {

    private IdentityProvider() {
    }

    public static String getIdentity(Context context) {
        return DeviceIdProvider.getDeviceId(context);
    }
}
