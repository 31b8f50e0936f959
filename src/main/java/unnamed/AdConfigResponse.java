package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad engine's config from the app's server (read with fastjson): the switches of the app, the ad sources
 * with their priority, the price range, the white list and the high-price pools by position type.
 */
public class AdConfigResponse extends AdConfig2 {
    public AdConfigData data;
    public String appKey;
    public String token;
    public List<AdSourceEntry> sources;
    public Integer sampleRate;
    public List<String> allowedIds;
    public String floorPriceStr;
    public String ceilPriceStr;
    public String sourceIdJson;
    public String defaultSourceId;
    public int retryCount = 3;
    public List<PoolConfigItem> poolItems;
    /** How long each network's loaded ads may be reused from the cache, by position group. */
    public List<AdConfig2Group> groups;

    /** The app's switches. */
    public static class AdConfigData {
        /** 1 while the app is in store review. */
        public int reviewStatus;
        public int enableStatus;
        public boolean enabled;
        public boolean cacheEnabled;
        public boolean newUserFlag;
        public boolean featureEnabled;
        public Double ecpm;
        public List<String> channel;
        public String adId;
        public String adType;
        public String appId;
        public String posId;
        /** Whether GDT's S2S bids go as JSON. */
        public boolean gdtBidAsJson;
        /** The phone maker whose config is not refreshed just after midnight. */
        public String manufacturer;
        public List<Rule> rules;
        /** How long a loaded ad may wait to be picked from the caches. */
        public int timeoutMinutes = 10;
    }

    /** An ad source's place in the load order and its mode. */
    public static class AdSourceEntry {
        public int sourceId;
        public int priority;
        public int mode;

        public static AdSourceEntry createDefault() {
            return new AdSourceEntry();
        }
    }

    /** The pools a position type may take high-price ads from (none: all). */
    public static class PoolConfigItem {
        public int positionType;
        public List<String> poolIds = new ArrayList<>();
    }

    /** The lowest price a cached ad of a position type must have. */
    public static class Rule {
        public int id;
        public double threshold;
    }

    /** The cache rules of one position group. */
    public static class AdConfig2Group {
        public String groupId;
        public List<AdSourceRule> rules = new ArrayList<>();
    }

    /** How long a network's loaded ad may be reused (null: not), and whether a forced load skips the cache. */
    public static class AdSourceRule {
        public String sourceType;
        public boolean noCache;
        public Integer cacheSeconds;
    }
}
