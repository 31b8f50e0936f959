package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

/** A chain of an auto-strategy or bid-config position; it loads and shows as {@link AdSourceChain}. */
public class BidWaterfallChain extends AdSourceChain {
    public BidWaterfallChain(AdSlotConfig2 slotConfig, PositionConfigBean config) {
        super(slotConfig, config);
    }
}
