package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

/** A chain of an auto-strategy position: it shows as far as {@link #tryShowAd()} finds a loader to show. */
public abstract class AdChainBase extends AdRotation {
    public final PositionConfigBean config;
    public String tag;
    public final String name;
    public final String id;

    public AdChainBase(AdSlotConfig2 slotConfig, PositionConfigBean config) {
        super(slotConfig);
        this.config = config;
        this.name = config != null ? config.getAdPosName() : null;
        this.id = config != null ? config.getStgId() : null;
        this.tag = logTag;
    }

    /** Whether this chain is of a special kind (shown apart from the waterfall). */
    public abstract boolean isSpecialType();

    /** Whether a loader of the chain can be shown now (switching to the next one if not). */
    public abstract boolean tryShowAd();

    @Override
    public boolean isReady() {
        return tryShowAd();
    }
}
