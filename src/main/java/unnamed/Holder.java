package unnamed;

import android.util.Log;

/** Writes which app key and channel the SDK started with to the log. */
public final class Holder {
    public static final Holder instance = new Holder();

    private Holder() {
    }

    public void log(String appSecret, String channel) {
        Log.i("SdkStart", "started with key " + (appSecret == null || appSecret.isEmpty() ? "(none)" : "(set)") + ", channel " + channel);
    }
}
