/*
 * Callback that receives a ready Activity together with a result callback typed by T.
 */
package unnamed;

import android.app.Activity;

public interface ActivityCallback<T> {

    void onActivityReady(Activity activity, ResultCallback6<T> callback);
}
