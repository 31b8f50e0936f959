package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Android 7.1 (API 25) ends the app when a toast's window token has gone by the time it shows; this wraps the
 * toast's handler so that such a toast is dropped instead.
 */
public final class ToastCompatHelper {
    private ToastCompatHelper() {
    }

    public static void apply(Toast toast) {
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            Handler handler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new Handler(handler.getLooper()) {
                @Override
                public void dispatchMessage(Message msg) {
                    try {
                        handler.dispatchMessage(msg);
                    } catch (WindowManager.BadTokenException ignored) {
                        // the window of the toast is gone
                    }
                }
            });
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // another Toast layout: left as it is
        }
    }
}
