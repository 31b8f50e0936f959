package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/** A loaded ad on offer: its loader (or the event source of a pool's load), its kind and position type. */
public class AdItem {
    public final AdLoader loader;
    public final EventSource eventSource;
    public final int type;
    public final int positionType;
    public final int priority;

    public AdItem(AdLoader loader) {
        this.loader = loader;
        this.eventSource = null;
        this.type = 1;
        this.positionType = loader != null ? loader.getPositionType() : 0;
        this.priority = loader != null ? loader.getPriority() : 0;
    }

    public AdItem(EventSource eventSource, int type, int positionType) {
        this.loader = null;
        this.eventSource = eventSource;
        this.type = type;
        this.positionType = positionType;
        this.priority = 0;
    }

    public double getEcpm() {
        return loader != null ? loader.getEcpm() : 0;
    }
}
