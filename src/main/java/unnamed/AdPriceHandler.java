/*
 * Supplies a price for loaded ads through a listener that reports priority 6. Only loaders whose
 * ad type is 5 are priced, and the price arrives asynchronously from the revenue tracker rather
 * than during loadPrice.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

public class AdPriceHandler implements AdListener2 {

    public static final String TAG = StringDecoder.decode("");

    @Override
    public int getPriority() {
        return 6;
    }

    @Override
    public void onCallback(PriceCallback callback) {

    }

    @Override
    public void loadPrice(AdLoader loader, PriceCallback callback) {
        // A null loader returns without calling the callback, so the caller gets no price at all.
        if(loader == null){
           return;
        }

        if(loader.getAdType() == 5) {
            String platform = loader.getPlatform();
            AdRevenueTracker.getInstance().addRevenue(loader.getRevenueKey(), decimal -> {
                String platformMessage = StringDecoder.decode("") + platform;
                String priceMessage = StringDecoder.decode("") + decimal.toString();
                // The callback receives the decimal's string form, only once the tracker invokes
                // this lambda.
                callback.onPrice(decimal.toString());
            });
        }
    }
}
