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

    /** The network's extra data of the ad, as it gave it. */
    public String extra;

    public void trackExtra(String extra) {
        this.extra = extra;
    }

    // ---- the state of one request of a position (AdRequestController2) ----

    public String positionId;
    public String adPosName;
    public int adPositionType;
    public String adPositionTypeName;
    public String vAdPosId;
    public String vadPosName;
    public String stgId;
    public String stgName;
    public String crowdId;
    public String slotKey;
    public int priority;
    public int strategyType;
    public String autoStrategyId;
    public int autoStrategyType;
    public int resultCode;
    public String requestId;
    public double price;
    public double floorPrice;
    public boolean success;
    public int showCount;
    public int delay;
    public String errorMessage;
    public long loadTime;
    public String errorMsg;
    public Long firstTime;
    public int index;
    public double bidPrice;
    public String sourceId;
    public String sourceUrl;
    public long requestTime;
    public String containerId;
    public int chainIndex;
    public long loadStartTime;
    public int status;
    public int errorCode;
    public boolean fromLoader;

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public void setSlotKey(String slotKey) {
        this.slotKey = slotKey;
    }

    public String getSlotKey() {
        return slotKey;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setStrategyType(int strategyType) {
        this.strategyType = strategyType;
    }

    public int getStrategyType() {
        return strategyType;
    }

    public void setAutoStrategyId(String autoStrategyId) {
        this.autoStrategyId = autoStrategyId;
    }

    public String getAutoStrategyId() {
        return autoStrategyId;
    }

    public void setAutoStrategyType(int autoStrategyType) {
        this.autoStrategyType = autoStrategyType;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setFloorPrice(double floorPrice) {
        this.floorPrice = floorPrice;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setFirstTime(Long firstTime) {
        this.firstTime = firstTime;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setBidPrice(double bidPrice) {
        this.bidPrice = bidPrice;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public void setChainIndex(int chainIndex) {
        this.chainIndex = chainIndex;
    }

    public void setLoadStartTime(long loadStartTime) {
        this.loadStartTime = loadStartTime;
    }

    public long getLoadStartTime() {
        return loadStartTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setFromLoader(boolean fromLoader) {
        this.fromLoader = fromLoader;
    }

    /** The first load's time, none before it. */
    public Long getLoader() {
        return firstTime;
    }

    /** When the request started, and when its load did. */
    public long getStartTime() {
        return requestTime;
    }

    public long getEndTime() {
        return loadStartTime;
    }

    public long getDurationMs() {
        return loadStartTime - requestTime;
    }

    /** The message of the last error, the one a request without its own message reports. */
    public String getFallbackMsg() {
        return errorMessage;
    }
}
