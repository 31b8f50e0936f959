package unnamed;

import com.xiang.yun.major.adcore.global.AdSourceType;

/** The source of a shown ad, as the ad SDK hands it out after a show. */
public class EventSource {
    private final AdSourceType sourceType;

    public EventSource() {
        this(null);
    }

    public EventSource(AdSourceType sourceType) {
        this.sourceType = sourceType;
    }

    /** The kind of the shown ad (reward video, interstitial...). */
    public AdSourceType getSourceType() {
        return sourceType;
    }
}
