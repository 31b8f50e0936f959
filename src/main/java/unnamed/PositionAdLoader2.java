/*
 * Builds the ad items for one position from its config entries, keeping an entry only if its
 * platform has a price configuration and its eCPM falls in one of that configuration's segments.
 * Each platform's configuration comes from the AdRotation's priceMap, with a fixed fallback key
 * used when the platform has no entry. Items are then loaded through the BaseAdLoader superclass.
 * Once loading finishes, the item count is reported to the slot's handler, and each item's loader
 * receives the place and segment chosen for it.
 */
package unnamed;

import android.os.Build;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个广告位加载类
 */
public class PositionAdLoader2 extends BaseAdLoader {
    /**
     * The same object passed to the superclass, kept here to reach its priceMap.
     */
    public AdRotation mBaseAdManager;

    public PositionAdLoader2(AdRotation baseAdManager, PositionConfigBean positionConfigBean, AdSlotConfig2 chainManager, boolean isTopPriority) {
        super(baseAdManager, positionConfigBean, chainManager, isTopPriority);
        mBaseAdManager = baseAdManager;
    }

    /**
     * May return null, which createAdItems treats as having no price configuration for the
     * platform.
     */
    public LocationUtils.Place getPlatformInfo(String key) {
        // A platform without its own entry is looked up under a fixed decoded key instead.
        if (!mBaseAdManager.priceMap.containsKey(key)) {
            key = StringDecoder.decode("");
        }

        LocationUtils.Place place = mBaseAdManager.priceMap.get(key);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return place;
    }

    @Override
    public List<AdLoadItem> createAdItems() {
        List<AdLoadItem> adLoadItems = new ArrayList<>();
        // A null or empty config list yields an empty result.
        ArrayList<PositionConfigBean.PositionConfigItem> adConfig = positionConfigBean.getAdConfig();
        if (adConfig != null && adConfig.size() > 0) {
            for (PositionConfigBean.PositionConfigItem configItem : adConfig) {
                //当前广告平台出价
                double ecpmPrice = configItem.getEcpmPrice();
                //当前广告平台的价格配置
                LocationUtils.Place location = getPlatformInfo(configItem.getAdPlatform());
                //当前出价所在的价格区间
                BannerConfig.Segment span = location != null ? LocationUtils.findSpanFor(ecpmPrice, location) : null;
                //如果存在则继续
                if (span != null) {
                    //低于最低出价则跳过
                    if (location.radius > 0 && ecpmPrice < location.radius) {
                        // Reached when a segment exists but the price is below the place's radius;
                        // a radius of zero or less disables this check. For example, radius 5
                        // drops an eCPM of 3 but keeps 5, and a dropped entry is never added.
                        String logContent = logPrefix + StringDecoder.decode("") + configItem.getAdId() + StringDecoder.decode("") + location.latitude
                                + StringDecoder.decode("") + ecpmPrice + StringDecoder.decode("") + location.radius
                                + StringDecoder.decode("");
                        continue;
                    }
                    // The item carries the place and segment so that loadAdItem can pass them to
                    // the AdLoader later.
                    AdLoadItem adLoadItem = new AdLoadItem();
                    adLoadItem.place = location;
                    adLoadItem.item = configItem;
                    adLoadItem.segment = span;
                    adLoadItems.add(adLoadItem);
                    // Debug-only text describing the kept entry's platform, price and chosen
                    // segment.
                    if (SdkInitializer.isDebugMode()) {
                        String logContent = logPrefix + StringDecoder.decode("") + configItem.getAdId() + StringDecoder.decode("") + configItem.getAdPlatform()
                                + StringDecoder.decode("") + ecpmPrice + StringDecoder.decode("") + location.latitude
                                + StringDecoder.decode("") + span.getWeight() + StringDecoder.decode("")
                                + span.getStart() + StringDecoder.decode("");
                    }
                } else if (location == null) {
                    // No price configuration exists for the platform, so the entry is dropped.
                    if (SdkInitializer.isDebugMode()) {
                        String logContent = logPrefix + StringDecoder.decode("") + configItem.getAdId() + StringDecoder.decode("") + configItem.getAdPlatform()
                                + StringDecoder.decode("") + ecpmPrice + StringDecoder.decode("") + configItem.getAdPlatform()
                                + StringDecoder.decode("");
                    }
                } else {
                    // A configuration exists but findSpanFor found no segment for this price, so
                    // the entry is dropped.
                    if (SdkInitializer.isDebugMode()) {
                        String logContent = logPrefix + StringDecoder.decode("") + configItem.getAdId() + StringDecoder.decode("") + configItem.getAdPlatform()
                                + StringDecoder.decode("") + ecpmPrice + StringDecoder.decode("") + location.latitude
                                + StringDecoder.decode("");
                    }
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Items keep the order of the config list.
        return adLoadItems;
    }

    @Override
    public void onLoadFinished(List<AdLoadItem> adLoadItems) {
        // Superclass handling runs first; then the handler is given this slot's id and the number
        // of items built.
        super.onLoadFinished(adLoadItems);
        chainManager.getAdHandler().updateAdCount(chainManager.slotId, adLoadItems.size());
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void loadAdItem(AdLoadItem adLoadItem, AdLoader adLoader) {
        super.loadAdItem(adLoadItem, adLoader);
        // After the superclass has processed the item, the loader receives the place and segment
        // chosen in createAdItems.
        adLoader.applyPriceSegment(adLoadItem.place, adLoadItem.segment);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
