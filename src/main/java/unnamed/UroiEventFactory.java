package unnamed;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;

import java.util.HashMap;
import java.util.Map;

/** One ad event of the UROI statistics: the ad, its slot, what happened to it, its network and price. */
public class UroiEventFactory {
    private String eventIdCp;
    private String adId;
    private String placementId;
    private UROIAdEnum.Operate operate;
    private String adType;
    private String resourceType;
    private UROIAdEnum.ADN adn;
    private Boolean ifPrice;
    private String price;
    private UROIAdEnum.UnionType unionType;
    private String thirdSdkVersion;
    private String firstChannel;
    private String secondChannel;
    private final Map<String, Object> extras = new HashMap<>();

    public String getEventIdCp() {
        return eventIdCp;
    }

    public String getAdId() {
        return adId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public UROIAdEnum.Operate getOperate() {
        return operate;
    }

    public String getAdType() {
        return adType;
    }

    public String getResourceType() {
        return resourceType;
    }

    public UROIAdEnum.ADN getAdn() {
        return adn;
    }

    public Boolean getIfPrice() {
        return ifPrice;
    }

    public String getPrice() {
        return price;
    }

    public UROIAdEnum.UnionType getUnionType() {
        return unionType;
    }

    public String getThirdSdkVersion() {
        return thirdSdkVersion;
    }

    public String getFirstChannel() {
        return firstChannel;
    }

    public String getSecondChannel() {
        return secondChannel;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    /** Builds an ad event: its slot, what happened, the network, whether it was shown, its id, price and extra. */
    public static class AdConfig {
        private final UroiEventFactory event = new UroiEventFactory();

        public AdConfig setSlot(String slot) {
            event.placementId = slot;
            return this;
        }

        public AdConfig setOperate(UROIAdEnum.Operate operate) {
            event.operate = operate;
            return this;
        }

        public AdConfig setAdnType(UROIAdEnum.ADN adn) {
            event.adn = adn;
            return this;
        }

        public AdConfig setShow(boolean show) {
            event.eventIdCp = show ? "ad_show" : "ad_event";
            return this;
        }

        public AdConfig setAdId(String adId) {
            event.adId = adId;
            return this;
        }

        public AdConfig setSdkVersion(String sdkVersion) {
            event.thirdSdkVersion = sdkVersion;
            return this;
        }

        public AdConfig setExtra(String extra) {
            event.extras.put("extra", extra);
            return this;
        }

        public AdConfig setUnionType(UROIAdEnum.UnionType unionType) {
            event.unionType = unionType;
            return this;
        }

        public AdConfig setPrice(String price) {
            event.price = price;
            event.ifPrice = price != null;
            return this;
        }

        public UroiEventFactory build() {
            return event;
        }
    }
}
