/*
 * Shows toasts on the main thread through one shared Toast that is created lazily and reused, so a
 * new message replaces the text of the current toast. showToast and showLongToast both build it
 * under a class lock on first use, then set the text and show it. makeToast instead returns a
 * fresh Toast that is never shared.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

public class ToastUtils2 {
    /**
     * Shared toast; null until it is first shown or set through setToast.
     */
    public static Toast toast;

    public static Toast getToast() {
        return ToastUtils2.toast;
    }


    public static void showToast(final Context context, final String text, final boolean useLongDuration) {
        MainThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Double-checked creation: the class lock ensures only one Toast is built when two
                // runs race past the first null check.
                if (getToast() == null) {
                    synchronized (ToastUtils2.class) {
                        if (getToast() == null) {
                            // The duration is fixed when the shared toast is built, so a later
                            // call asking for the other length still gets the first one. The
                            // application context keeps the long-lived toast from holding a
                            // reference to an activity.
                            setToast(Toast.makeText(context.getApplicationContext(), "", useLongDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT));
                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                                ToastCompatHelper.apply(getToast());
                            }
                        }
                    }
                }
                // The text is set on every call, so repeated calls reuse the same toast with the
                // newest message.
                getToast().setText(text);
                getToast().show();
            }
        }, false);
    }

    public static void showLongToast(final Context context, final String text) {
        MainThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (getToast() == null) {
                    synchronized (ToastUtils2.class) {
                        if (getToast() == null) {
                            // The long duration applies only if this method creates the toast; if
                            // showToast created it first, that duration stays.
                            setToast(Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG));
                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                                ToastCompatHelper.apply(getToast());
                            }
                        }
                    }
                }
                getToast().setText(text);
                getToast().show();
            }
        }, false);
    }

    public static Toast makeToast(Context context, CharSequence text, int duration) {
        // Unlike the show methods, this uses the context as given and leaves the shared toast
        // untouched.
        Toast toast = Toast.makeText(context, text, duration);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            ToastCompatHelper.apply(toast);
        }
        return toast;
    }

    /**
     * Replaces the shared toast, which the show methods then reuse; setting null makes the next
     * show build a new one.
     */
    public static Toast setToast(Toast toast) {
        ToastUtils2.toast = toast;
        return ToastUtils2.toast;
    }
}
