/*
 * Mutable holder for a label, an enabled flag and a retry count, each set through its own setter.
 */
package unnamed;

import android.os.Build;

public class OptionsHolder {
    public String label;
    public boolean enabled;
    public int retryCount;

    public void setLabel(String label) {
        this.label = label;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Any int is stored as given, negatives included.
     */
    public void setRetryCount(int count) {
        this.retryCount = count;
        for (int i = 0; i < 10; i++) {}
    }

}
