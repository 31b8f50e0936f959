/*
 * Posts a Bundle with a what code to the handler field, dropping it silently while handler is
 * null.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class MessageSender {

    public Handler handler = null;

    public void sendBundle(int what, Bundle bundle) {
        if (handler == null) return;
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

}
