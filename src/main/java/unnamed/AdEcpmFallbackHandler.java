package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/** The price of a shown ad: its eCPM, or the server's floor price where the network gave none. */
public class AdEcpmFallbackHandler implements AdListener2 {

    @Override
    public int getPriority() {
        return 10;
    }

    @Override
    public void loadPrice(AdLoader loader, PriceCallback callback) {
        if (loader == null) {
            return;
        }
        double ecpm = loader.getEcpm();
        callback.onPrice(ecpm > 0 ? String.valueOf(ecpm)
                : AdConfigManager2.getSharedInstance().getFloorPrice().toPlainString());
    }
}
