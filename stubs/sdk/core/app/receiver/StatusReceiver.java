package sdk.core.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the device-state SDK's status receiver (sdk.core, on no registry), as the app calls it: a receiver
 * built on the app's context, which the app registers while it is in front and unregisters in the background.
 * The SDK's handling of the status broadcasts is not rebuilt.
 */
public class StatusReceiver extends BroadcastReceiver {
    public final Context context;

    public StatusReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
