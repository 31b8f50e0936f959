/*
 * Abstract ad container tied to one position config. The constructor hands the config to the
 * parent, registers its cache key, and builds a BaseAdLoader over this holder, the config and the
 * slot context. Later config changes go through setPositionConfig so the loader sees them too.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

public abstract class AdPositionHolder extends AbstractAdContainer {

    /**
     * The parent constructor runs before field initializers, so the slot id it sets is already
     * available here.
     */
    public final String positionKey = StringDecoder.decode("") + this.slotId;
    public PositionConfigBean positionConfig;

    public AdPositionHolder(AdSlotConfig2 adContext, PositionConfigBean positionConfig) {
        super(adContext, positionConfig);
        this.positionConfig = positionConfig;
        String key = this.cacheKey = StringDecoder.decode("");
        this.adContext = adContext;
        this.cache.put(key);
        this.dataLoader = new BaseAdLoader(this, positionConfig, adContext, this.needsRefresh());
    }

    public AdSlotConfig2 adContext;

    @Override
    public String getSlotKey() {
        return this.positionKey;
    }

    public void setPositionConfig(PositionConfigBean positionConfig) {
        this.positionConfig = positionConfig;
        this.dataLoader.setConfig(positionConfig);
    }

    @Override
    public boolean hasPendingLoaders() {
        // A null or empty config counts as pending.
        return positionConfig == null || positionConfig.isEmpty();
    }

    public void reportDelay(long timestamp) {
        this.delayTracker.recordDelay(timestamp);
    }

    @Override
    public void commitLoader() {
        super.commitLoader();
    }
}
