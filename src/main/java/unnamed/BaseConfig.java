package unnamed;

import java.util.List;
import java.util.Map;

/**
 * The statistics of one ad as the reports read them: where it was shown, its network and unit, its load and
 * show times, its price and the bid around it. The engine and the loaders fill what they know.
 */
public class BaseConfig extends AbstractBase {
    private String adBidInfo;
    private int adBidType;
    private String adClickExtra;
    private String adClickInfo;
    private int adCodeType;
    private String adExtra;
    private String adExtraCode;
    private String adFormat;
    private String adFrom2;
    private int adHeight;
    private int adHeight2;
    private String adId;
    private long adLoadAt;
    private String adNetworkCode;
    private String adNetworkInfo;
    private int adPlaceType;
    private String adPosDetail;
    private String adPosId;
    private String adPosName;
    private String adPosNameText;
    private int adPosType2;
    private String adSource;
    private String adSourceSetting;
    private String adStatus2;
    private String adStrategyKey;
    private String adSubType;
    private String adSubTypeLabel;
    private String adTagId;
    private String adTypeName;
    private String adUnitId;
    private int adWidth;
    private String androidId;
    private String appKey;
    private String appPackage;
    private String appVersion;
    private String appVersionName;
    private int bidFlag;
    private String bidInfo;
    private String cacheSetting;
    private String cacheTag;
    private String city;
    private long closeTime;
    private String countryCode;
    private long createTime;
    private String crowdIdText;
    private String deviceFlag;
    private String deviceId;
    private String deviceIdentifier;
    private long duration;
    private double ecpmFloor = -1.0;
    private String errorDetail;
    private String extra1;
    private String extra2;
    private String extraInfo;
    private String extraUnitName;
    private String failDetail;
    private String fallbackId;
    private String imei;
    private int itemCount;
    private String launchUrl;
    private String levelCode;
    private long loadCost;
    private long loadEndTime;
    private long loadStartTime;
    private String networkName;
    private int networkType;
    private String orderNo;
    private String osVersion;
    private String placementKey;
    private String platformName;
    private String playerInfo;
    private Map<String, Double> predictEcpmMap;
    private double price = -1.0;
    private long refreshTime;
    private String reportTag;
    private String rewardInfo;
    private String sessionTag;
    private String slotId;
    private int sortNum;
    private int stgType;
    private String tagText;
    private String timeout;
    private String trackUrl;
    private String userAgent;
    private String userAgentFallback;
    private String userId;
    private long waitTime;
    private boolean reportEnabled;
    private int adPositionType;
    private String adPositionTypeName;
    private String cpAdPosId;
    private long endTime;
    private String host;
    private String keyInfo;
    private List<String> limitAdIds;
    private List<String> limitPlatforms;
    private String limitStg;
    private int limitType;
    private long loadTime;
    private String ni;
    private String source;
    private long startTime;
    private int status;
    private String vAdPosId;
    private String vadPosName;
    private String positionId;
    private String bidParams;

    public String getAdBidInfo() {
        return adBidInfo;
    }

    public int getAdBidType() {
        return adBidType;
    }

    public String getAdClickExtra() {
        return adClickExtra;
    }

    public String getAdClickInfo() {
        return adClickInfo;
    }

    public int getAdCodeType() {
        return adCodeType;
    }

    public String getAdExtra() {
        return adExtra;
    }

    public String getAdExtraCode() {
        return adExtraCode;
    }

    public String getAdFormat() {
        return adFormat;
    }

    public String getAdFrom2() {
        return adFrom2;
    }

    public int getAdHeight() {
        return adHeight;
    }

    public int getAdHeight2() {
        return adHeight2;
    }

    public String getAdId() {
        return adId;
    }

    public long getAdLoadAt() {
        return adLoadAt;
    }

    public String getAdNetworkCode() {
        return adNetworkCode;
    }

    public String getAdNetworkInfo() {
        return adNetworkInfo;
    }

    public int getAdPlaceType() {
        return adPlaceType;
    }

    public String getAdPosDetail() {
        return adPosDetail;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public String getAdPosNameText() {
        return adPosNameText;
    }

    public int getAdPosType2() {
        return adPosType2;
    }

    public String getAdSource() {
        return adSource;
    }

    public String getAdSourceSetting() {
        return adSourceSetting;
    }

    public String getAdStatus2() {
        return adStatus2;
    }

    public String getAdStrategyKey() {
        return adStrategyKey;
    }

    public String getAdSubType() {
        return adSubType;
    }

    public String getAdSubTypeLabel() {
        return adSubTypeLabel;
    }

    public String getAdTagId() {
        return adTagId;
    }

    public String getAdTypeName() {
        return adTypeName;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public int getBidFlag() {
        return bidFlag;
    }

    public String getBidInfo() {
        return bidInfo;
    }

    public String getCacheSetting() {
        return cacheSetting;
    }

    public String getCacheTag() {
        return cacheTag;
    }

    public String getCity() {
        return city;
    }

    public long getCloseTime() {
        return closeTime;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCrowdIdText() {
        return crowdIdText;
    }

    public String getDeviceFlag() {
        return deviceFlag;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    public long getDuration() {
        return duration;
    }

    public double getEcpmFloor() {
        return ecpmFloor;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public String getExtra1() {
        return extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getExtraUnitName() {
        return extraUnitName;
    }

    public String getFailDetail() {
        return failDetail;
    }

    public String getFallbackId() {
        return fallbackId;
    }

    public String getImei() {
        return imei;
    }

    public int getItemCount() {
        return itemCount;
    }

    public String getLaunchUrl() {
        return launchUrl;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public long getLoadCost() {
        return loadCost;
    }

    public long getLoadEndTime() {
        return loadEndTime;
    }

    public long getLoadStartTime() {
        return loadStartTime;
    }

    public String getNetworkName() {
        return networkName;
    }

    public int getNetworkType() {
        return networkType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPlacementKey() {
        return placementKey;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getPlayerInfo() {
        return playerInfo;
    }

    public Map<String, Double> getPredictEcpmMap() {
        return predictEcpmMap;
    }

    public double getPrice() {
        return price;
    }

    public long getRefreshTime() {
        return refreshTime;
    }

    public String getReportTag() {
        return reportTag;
    }

    public String getRewardInfo() {
        return rewardInfo;
    }

    public String getSessionTag() {
        return sessionTag;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public int getSortNum() {
        return sortNum;
    }

    public int getStgType() {
        return stgType;
    }

    public String getTagText() {
        return tagText;
    }

    public String getTimeout() {
        return timeout;
    }

    public String getTrackUrl() {
        return trackUrl;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getUserAgentFallback() {
        return userAgentFallback;
    }

    public String getUserId() {
        return userId;
    }

    public long getWaitTime() {
        return waitTime;
    }

    public boolean isReportEnabled() {
        return reportEnabled;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public void setCpAdPosId(String cpAdPosId) {
        this.cpAdPosId = cpAdPosId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setKeyInfo(String keyInfo) {
        this.keyInfo = keyInfo;
    }

    public void setLimitAdIds(List<String> limitAdIds) {
        this.limitAdIds = limitAdIds;
    }

    public void setLimitPlatforms(List<String> limitPlatforms) {
        this.limitPlatforms = limitPlatforms;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public void setNi(String ni) {
        this.ni = ni;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }

    public String getPositionId() {
        return positionId;
    }

    /** The parameters the loader sent with its bid. */
    public void recordBidParams(String bidParams) {
        this.bidParams = bidParams;
    }
}
