/*
 * Contract with one method that takes a Context and a string and returns a boolean.
 */
package unnamed;

import android.content.Context;

public interface AppLauncher {

    boolean doLaunch(Context context, String str);
}
