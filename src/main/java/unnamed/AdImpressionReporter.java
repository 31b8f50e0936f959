package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/** Reports a shown ad's statistics; the price it gives is the ad's eCPM. */
public class AdImpressionReporter implements AdListener2 {

    @Override
    public int getPriority() {
        return 8;
    }

    @Override
    public void loadPrice(AdLoader loader, PriceCallback callback) {
        if (loader == null) {
            return;
        }
        AdStatsReporter.reportAdShow(loader.getStatisticsAdBean());
        callback.onPrice(String.valueOf(loader.getEcpm()));
    }
}
