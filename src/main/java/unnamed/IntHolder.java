/*
 * Holds a mutable public int, and getValue returns its current value.
 */
package unnamed;

import android.os.Build;

public class IntHolder {
    public int value;

    public int getValue() {
        int i = value;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return i;
    }
}
