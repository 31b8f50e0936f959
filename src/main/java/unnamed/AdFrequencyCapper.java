package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/** Counts the shows of each ad unit today ({@link AdImpressionCounter}); the price it gives is the unit's count. */
public class AdFrequencyCapper implements AdListener2 {

    @Override
    public int getPriority() {
        return 9;
    }

    @Override
    public void loadPrice(AdLoader loader, PriceCallback callback) {
        if (loader == null) {
            return;
        }
        String key = loader.getPositionId() + ":" + loader.getAdId();
        callback.onPrice(String.valueOf(AdImpressionCounter.obtain().getCount(key)));
    }
}
