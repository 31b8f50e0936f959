package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

/** A chain of an auto-strategy or bid-config position; it loads and shows as {@link AdSourceChain}. */
public class BidAutoChain extends AdSourceChain {
    public BidAutoChain(AdSlotConfig2 slotConfig, PositionConfigBean config) {
        super(slotConfig, config);
    }
}
