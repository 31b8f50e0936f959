package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One ad unit of a position as its loaders take it: the unit's config with its price table entry and segment, the
 * loader made for it, its tier (priority), and whether a load queue has started it.
 */
public class AdLoadItem {
    public PositionConfigBean.PositionConfigItem item;
    public LocationUtils.Place place;
    public BannerConfig.Segment segment;
    public AdLoader loader;
    public int priority;
    public final AtomicBoolean claimed = new AtomicBoolean(false);

    public AdLoadItem() {
    }

    public AdLoadItem(AdLoader loader, int priority) {
        this.loader = loader;
        this.priority = priority;
    }
}
