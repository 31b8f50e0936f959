/*
 * Callbacks for ad load results. By default the two-argument loaded callback forwards to the
 * no-argument one.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

public interface AdLoadListener {
    default void onAdLoaded(AdPositionConfig config, AdLoader loader) {
        onAdLoaded();
    }

    default void onAdLoaded() {
    }

    default void onAdFailed(String msg) {
    }
}
