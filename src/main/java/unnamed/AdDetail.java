package unnamed;

/**
 * The details of one ad as reported: its network and unit, its kind and style, its state and the event, the
 * time it took, and what the network said of its app (name, maker, package, description).
 */
public class AdDetail extends AbstractBase {
    private String adBase;
    private String adCategory;
    private String adClass;
    private long adCostTime;
    private String adDesc;
    private String adDetailExtra;
    private String adEvent;
    private int adEventType;
    private String adExtraInfo;
    private int adFormat;
    private String adId;
    private String adKey;
    private String adLabel;
    private String adName;
    private int adNetwork;
    private String adPlatformName;
    private int adPosCount;
    private int adSlot;
    private String adSourceCode;
    private String adSourceIdNew;
    private int adState;
    private String adStatus;
    private int adStyle;
    private String adSubType;
    private String adSummary;
    private int adType;
    private String adTypeName;
    private long duration;
    private String mappedAdId;
    private String mappedSourceCode;
    private String sessionId;
    private String slotName;
    private int videoType;
    private String appName;
    private String corporation;
    private String packageName;
    private String description;

    public String getAdBase() {
        return adBase;
    }

    public String getAdCategory() {
        return adCategory;
    }

    public String getAdClass() {
        return adClass;
    }

    public long getAdCostTime() {
        return adCostTime;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public String getAdDetailExtra() {
        return adDetailExtra;
    }

    public String getAdEvent() {
        return adEvent;
    }

    public int getAdEventType() {
        return adEventType;
    }

    public String getAdExtraInfo() {
        return adExtraInfo;
    }

    public int getAdFormat() {
        return adFormat;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdKey() {
        return adKey;
    }

    public String getAdLabel() {
        return adLabel;
    }

    public String getAdName() {
        return adName;
    }

    public int getAdNetwork() {
        return adNetwork;
    }

    public String getAdPlatformName() {
        return adPlatformName;
    }

    public int getAdPosCount() {
        return adPosCount;
    }

    public int getAdSlot() {
        return adSlot;
    }

    public String getAdSourceCode() {
        return adSourceCode;
    }

    public String getAdSourceIdNew() {
        return adSourceIdNew;
    }

    public int getAdState() {
        return adState;
    }

    public String getAdStatus() {
        return adStatus;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public String getAdSubType() {
        return adSubType;
    }

    public String getAdSummary() {
        return adSummary;
    }

    public int getAdType() {
        return adType;
    }

    public String getAdTypeName() {
        return adTypeName;
    }

    public long getDuration() {
        return duration;
    }

    public String getMappedAdId() {
        return mappedAdId;
    }

    public String getMappedSourceCode() {
        return mappedSourceCode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSlotName() {
        return slotName;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCorporation(String corporation) {
        this.corporation = corporation;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The code of the ad's kind for a slot kind. */
    public String getAdCode(int slotType) {
        return adType + ":" + slotType;
    }
}
