package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * A listener of shown ads' prices (revenue, counters). Its steps have more than one name; each hands on to
 * the next so that whichever one an implementation overrides is reached.
 */
public interface AdListener2 {
    default int getPriority() {
        return getSourceCode();
    }

    default int getSourceCode() {
        return 0;
    }

    default String getAdId() {
        return String.valueOf(getPriority());
    }

    /** Asks for the price kept so far. */
    default void addCallback(PriceCallback callback) {
        onCallback(callback);
    }

    default void onCallback(PriceCallback callback) {
        registerCallback(callback);
    }

    default void registerCallback(PriceCallback callback) {
        onRevenueRecord(callback);
    }

    default void onRevenueRecord(PriceCallback callback) {
    }

    /** Takes in the price of a shown ad. */
    default void loadPrice(AdLoader loader, PriceCallback callback) {
        onAdLoaded(loader, callback);
    }

    default void onAdLoaded(AdLoader loader, PriceCallback callback) {
    }

    /** Gets a price. */
    interface PriceCallback {
        void onPrice(String price);

        default void onPriceChanged(String price) {
            onPrice(price);
        }

        default void onPriceUpdate(String price) {
            onPrice(price);
        }
    }
}
