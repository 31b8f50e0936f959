package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/** Counts the ads shown since the app started; the price it gives is that count. */
public class AdDisplayListener implements AdListener2 {
    private int shown;

    @Override
    public int getPriority() {
        return 7;
    }

    @Override
    public synchronized void loadPrice(AdLoader loader, PriceCallback callback) {
        if (loader == null) {
            return;
        }
        shown++;
        callback.onPrice(String.valueOf(shown));
    }
}
