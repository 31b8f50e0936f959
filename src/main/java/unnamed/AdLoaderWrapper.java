/*
 * Wraps an AdLoader so that a list of loaders can be sorted with Comparable, with the highest ecpm
 * first. compareTo delegates to compareWeight, which reads each loader's ecpm. toString builds a
 * one-line description from the loader's fields.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

public class AdLoaderWrapper implements Comparable {

    public final AdLoader loader;

    public AdLoaderWrapper(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compareTo(Object o) {
        int i = this.compareWeight((AdLoaderWrapper) o);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return i;
    }

    // Higher ecpm sorts first
    public int compareWeight(AdLoaderWrapper l) {
        final AdLoader loader = this.loader;
        final AdLoader loader2 = l.loader;
        int i = 0;
        // The same loader object compares as equal without reading its ecpm.
        if (loader == loader2) {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return 0;
        }
        final double ecpm = loader.getEcpm();
        final double otherEcpm = loader2.getEcpm();
        // For example, an ecpm of 3.2 against 1.5 returns -1, so this wrapper sorts ahead of the
        // other.
        if (ecpm > otherEcpm) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return -1;
        }
        if (ecpm < otherEcpm) {
            for (; i < 10; ++i) {
            }
            return 1;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Different loaders with equal ecpm also reach this line and return 1, so a tie never
        // compares as 0. With 5.0 against 5.0, each side reports itself as greater.
        return 1;
    }

    @Override
    public String toString() {
        // Joins the loader's position id, priority, weight, source type and status, each preceded
        // by a StringDecoder.decode result, and ends with a closing brace.
        return StringDecoder.decode("") + this.loader.getPositionId() + StringDecoder.decode("") + this.loader.getPriority() + StringDecoder.decode("") + this.loader.getWeight() + StringDecoder.decode("") + this.loader.getSource().getSourceType() + StringDecoder.decode("") + this.loader.getStatus() + "}";
    }
}
