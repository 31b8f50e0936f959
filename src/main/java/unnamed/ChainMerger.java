package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * A loader takes the place of others (a cached ad shown instead of a fresh one, an evicted ad replaced): its
 * statistics note the best price it stood against.
 */
public final class ChainMerger {
    private ChainMerger() {
    }

    public static void merge(AdLoader target, AdLoader... replaced) {
        if (target == null || replaced == null) {
            return;
        }
        Double best = null;
        for (AdLoader other : replaced) {
            if (other != null && other != target && (best == null || other.getEcpm() > best)) {
                best = other.getEcpm();
            }
        }
        if (best != null) {
            target.getStatisticsAdBean().setCachedEcpm(best);
        }
    }
}
