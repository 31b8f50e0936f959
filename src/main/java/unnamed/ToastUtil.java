/*
 * Shows text messages through one shared Toast, created on first use from the application context
 * and reused afterwards by replacing its text. Each request is posted through ThreadUtils3.post
 * with the immediately flag passed along; showToast always passes false.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具类,复用同一个 Toast 实例.
 */
public class ToastUtil {
    public static Toast toast = null;

    public static Toast getToast() {
        return toast;
    }

    public static void showToast(Context context, String message) {
        showToastAsync(context, message, false);
    }

    public static void showToastAsync(final Context context, final String msg, boolean immediately) {
        ThreadUtils3.post(new Runnable() {
            @Override
            public void run() {
                if (getToast() == null) {
                    synchronized (ToastUtil.class) {
                        if (getToast() == null) {
                            // Building the Toast from the application context keeps the shared
                            // instance from holding the caller's context.
                            setToast(Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG));
                        }
                    }
                }
                getToast().setText(msg);
                getToast().show();
            }
        }, immediately);
    }

    public static Toast setToast(Toast toast) {
        ToastUtil.toast = toast;
        return toast;
    }
}
