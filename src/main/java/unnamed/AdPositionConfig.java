/*
 * Holds one ad position's settings together with the running record of a single request against
 * it. fromBean copies the position settings from a PositionConfigBean, and setters then write
 * timestamps, prices, counters and outcome flags as a load proceeds. Several getters derive values
 * instead of returning a field. The duration and age getters subtract one stored stamp from
 * another, or from the uptime clock, and return 0 when the starting stamp is unset. The tail of
 * the class maps differently named calls from loaders and a waterfall controller onto the existing
 * setters, or into the lazily created extraJson object through record. equals and hashCode compare
 * the same fields, and neither they nor toString cover the fields declared in that tail.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Extends BaseConfig, whose equality and hash are folded in first by equals and hashCode. It
 * implements AdRequestInfo through getSourceUrl and getSourceId near the end of the class. The
 * fields are public and can also be reached through getters and setters. The duration getters read
 * the fields directly, while equals, hashCode and toString read through the getters.
 */
public class AdPositionConfig extends BaseConfig implements AdRequestInfo {
    /**
     * Twelve public static key names, each the result of StringDecoder.decode at class
     * initialisation, so they are fixed once the class loads and are shared by every instance.
     */
    public static final String cpAdPosId = StringDecoder.decode("");
    public static final String extraKey = StringDecoder.decode("");
    public static final String adPosName = StringDecoder.decode("");
    public static final String adPositionType = StringDecoder.decode("");
    public static final String adPositionTypeName = StringDecoder.decode("");
    public static final String stgIdKey = StringDecoder.decode("");
    public static final String stgNameKey = StringDecoder.decode("");
    public static final String crowdIdKey = StringDecoder.decode("");
    public static final String moduleIdKey = StringDecoder.decode("");
    public static final String vAdPosId = StringDecoder.decode("");
    public static final String vadPosName = StringDecoder.decode("");
    public static final String canEqualKey = StringDecoder.decode("");
    public int priority;
    public String sessionId;
    public String requestId;
    public String rangeText;
    public String adSourceId;
    public String adSourceName;
    /**
     * Moment the response arrived. getResponseDuration subtracts requestTime from it, and
     * getLoadDuration subtracts it from loadedUptime, so those results only hold when the stamps
     * involved come from one clock.
     */
    public long responseTime;
    public int weight;
    /**
     * Deprecated, like its getter and setter, yet equals still compares it and hashCode and
     * toString still include it, so setting it changes whether two instances are equal.
     */
    @Deprecated
    public String legacyId;
    public String adPlatform;
    public String platformVersion;
    public String appId;
    public int sourceCount;
    public String placementId;
    public int loadCount;
    public double bidPrice;
    public double baseEcpm;
    public String codeId;
    public String sdkVersion;
    public String groupId;
    public int retryCount;
    /**
     * Boxed so that null can stand for no outcome recorded yet. equals treats two nulls as equal
     * and hashCode adds 43 for null, so an unset value differs from an explicit false.
     * clickSuccess, showSuccess and fillSuccess follow the same rule.
     */
    public Boolean bidSuccess;
    public String stgId;
    /**
     * Text form of the map passed to setPredictEcpmMap. The map is flattened when it is written,
     * and only this text is kept, so the original map cannot be rebuilt from this object.
     */
    public String predictEcpmMapText;
    public String groupName;
    public String layerId;
    public String layerName;
    public String bidId;
    public int cacheSize;
    public long showStartTime;
    public String sourceTag;
    public String useLocalStgReason;
    public String stgName;
    public String ratioText;
    public String pageName;
    public String sceneName;
    public int concurrency;
    public int adType;
    /**
     * Boxed price kept apart from ecpm. It stays null until setCachedEcpm writes it, and equals
     * and hashCode handle it null-safely.
     */
    public Double cachedEcpm;
    /**
     * Stamp taken when the ad finished loading. The three age getters subtract it from
     * SystemClock.uptimeMillis, so it has to come from that clock. A value of 0 or less counts as
     * not loaded, and the age getters then return 0.
     */
    public long loadedUptime;
    public String sceneId;
    public String channel;
    public String userTag;
    public String abTestId;
    public long fillTime;
    /**
     * The list object the caller handed in, not a copy. Later changes the caller makes to that
     * list show up in equals, hashCode and toString.
     */
    public List<String> adSourceIds;
    public String experimentId;
    public String moduleId;
    public int layerIndex;
    public int groupIndex;
    public String bucketId;
    /**
     * Boxed so that null can mean unset. getCacheToLoadDuration returns 0 while it is null or not
     * positive, and the setter takes a primitive, so once it has been set it cannot go back to
     * null through that setter.
     */
    public Long cacheTime;
    public int bidType;
    public double ecpm;
    public String templateId;
    public String styleId;
    public int autoStrategyType;
    public String configVersion;
    public String extraData;
    public String traceId;
    public boolean bidding;
    public boolean preloaded;
    public String errorMessage;
    public long requestTime;
    public String errorCode;
    public String loadMode;
    public long expireTime;
    public String crowdId;
    /**
     * Null until record or setExtraJson supplies an object. record creates it on first use and
     * then keeps writing into the same object.
     */
    public JSONObject extraJson;
    public boolean algStrategy;
    public String showMode;
    public String priceLevel;
    public String currency;
    public String originalPrice;
    public String adTitle;
    public int timeoutSeconds;
    public int showCount;
    public double floorPrice;
    public String predictId;
    public String moduleName;
    public Double algShowEcpm;
    public int clickCount;
    public String adDescription;
    public boolean configFromCache;
    public long showEndTime;
    public List<String> tagList;
    public String packageName;
    public String appName;
    public int requestCount;
    public String materialId;
    public String creativeId;
    public Boolean showSuccess;
    public Boolean clickSuccess;
    public boolean cached;
    public String adStyle;
    public boolean expired;
    /**
     * -1 marks a duration that was never given. It stays -1 until setValidDuration writes it,
     * because fromBean does not copy it.
     */
    public long validDuration = -1L;
    /**
     * These four prices start at -1.0 rather than 0.0, so a price that was never written can be
     * told apart from a real zero. fromBean sets none of them.
     */
    public double predictEcpm = -1.0;
    public double bidEcpm = -1.0;
    public double targetEcpm = -1.0;
    public double thresholdEcpm = -1.0;
    /**
     * 0 until fromBean or setShowLimit overwrites it with the bean's value.
     */
    public int showLimit = 0;
    /**
     * Integer.MAX_VALUE until fromBean or setEcpmLimit overwrites it with the bean's value.
     */
    public int ecpmLimit = Integer.MAX_VALUE;
    /**
     * -1 until setPositionIndex writes an index, so 0 remains a real position.
     */
    public int positionIndex = -1;
    /**
     * -1 until fromBean copies the bean's auto strategy type into both this field and
     * autoStrategyType.
     */
    public int initialAutoStrategyType = -1;
    /**
     * Starts as null, meaning no fill outcome yet. setFillSuccess can put it back to null.
     */
    public Boolean fillSuccess = null;
    /**
     * Read from AdConfig3.isSwitchOn() once, when the instance is constructed. Turning the switch
     * off later does not change instances that already exist, unless setFeatureEnabled is called
     * on them again.
     */
    public boolean featureEnabled = AdConfig3.isSwitchOn();

    /**
     * Builds a fresh instance and copies the bean's position settings into it, one setter per
     * value, while every other field keeps its declared default. A null bean fails with a
     * NullPointerException at the first getter call. The result still needs its request-time
     * fields, such as requestTime, ecpm and loadedUptime, written through setters before the
     * duration getters return anything but 0.
     */
    public static AdPositionConfig fromBean(PositionConfigBean bean) {
        AdPositionConfig config = new AdPositionConfig();
        config.setCpAdPosId(bean.getCpAdPosId());
        config.setVAdPosId(bean.getVAdPosId());
        config.setVadPosName(bean.getVadPosName());
        config.setAdPosName(bean.getAdPosName());
        config.setAdPositionType(bean.getAdPositionType());
        config.setAdPositionTypeName(bean.getAdPositionTypeName());
        config.setStgId(bean.getStgId());
        config.setStgName(bean.getStgName());
        config.setCrowdId(bean.getCrowdId());
        config.setModuleId(bean.getModuleId());
        config.setModuleName(bean.getModuleName());
        config.setEcpmLimit(bean.getEcpmLimit());
        config.setShowLimit(bean.getShowLimit());
        config.setConfigFromCache(bean.isConfigFromCache());
        config.setUseLocalStgReason(bean.getUseLocalStgReason());
        config.setAlgStrategy(bean.isAlgStrategy());
        // The bean's map is flattened into predictEcpmMapText here. A null map leaves an empty
        // text rather than null.
        config.setPredictEcpmMap(bean.getPredictEcpmMap());
        config.setPredictId(bean.getPredictId());
        config.setAutoStrategyType(bean.getAutoStrategyType());
        // The same bean value goes into the initial field as well, so after later
        // setAutoStrategyType calls the starting value can still be compared against the current
        // one.
        config.setInitialAutoStrategyType(bean.getAutoStrategyType());
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return config;
    }

    /**
     * Returns false for null or for any object that is not an AdPositionConfig. It compares
     * BaseConfig state first, then primitives by value, doubles with Double.compare, and boxed
     * values, strings, lists and extraJson with a null-safe equals. It returns at the first
     * difference, in declaration order of the checks. Fields declared in the tail, such as
     * sourceUrl, loadStartTime and handlerHash, take no part, so two instances that differ only
     * there are equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AdPositionConfig)) return false;
        final AdPositionConfig other = (AdPositionConfig) o;
        // Asks the other object as well, so a subclass that overrides canEqual to accept only its
        // own type keeps equality symmetric: a.equals(b) and b.equals(a) then give the same
        // answer.
        if (!other.canEqual(this)) return false;
        // super.equals receives the original argument. BaseConfig's notion of equality is combined
        // with the fields here, and it is checked before any of them.
        if (!super.equals(o)) return false;
        if (this.getRequestCount() != other.getRequestCount()) return false;
        if (this.getValidDuration() != other.getValidDuration()) return false;
        if (this.getRetryCount() != other.getRetryCount()) return false;
        if (this.getSourceCount() != other.getSourceCount()) return false;
        if (this.getPriority() != other.getPriority()) return false;
        if (this.getGroupIndex() != other.getGroupIndex()) return false;
        if (this.getBidType() != other.getBidType()) return false;
        // Double.compare instead of == makes NaN equal to NaN and makes 0.0 unequal to -0.0. This
        // matches hashCode, which hashes the doubleToLongBits form, where those same pairs agree
        // or differ.
        if (Double.compare(this.getEcpm(), other.getEcpm()) != 0) return false;
        if (Double.compare(this.getBaseEcpm(), other.getBaseEcpm()) != 0) return false;
        if (this.getRequestTime() != other.getRequestTime()) return false;
        if (this.getResponseTime() != other.getResponseTime()) return false;
        if (this.getFillTime() != other.getFillTime()) return false;
        if (this.getShowStartTime() != other.getShowStartTime()) return false;
        if (this.getShowEndTime() != other.getShowEndTime()) return false;
        if (this.getLoadedUptime() != other.getLoadedUptime()) return false;
        if (Double.compare(this.getPredictEcpm(), other.getPredictEcpm()) != 0) return false;
        if (Double.compare(this.getBidEcpm(), other.getBidEcpm()) != 0) return false;
        if (this.getClickCount() != other.getClickCount()) return false;
        if (this.getTimeoutSeconds() != other.getTimeoutSeconds()) return false;
        if (this.getConcurrency() != other.getConcurrency()) return false;
        if (this.getExpireTime() != other.getExpireTime()) return false;
        if (Double.compare(this.getTargetEcpm(), other.getTargetEcpm()) != 0) return false;
        if (Double.compare(this.getThresholdEcpm(), other.getThresholdEcpm()) != 0) return false;
        if (this.getShowLimit() != other.getShowLimit()) return false;
        if (this.getEcpmLimit() != other.getEcpmLimit()) return false;
        if (this.isExpired() != other.isExpired()) return false;
        if (this.isCached() != other.isCached()) return false;
        if (this.isBidding() != other.isBidding()) return false;
        if (this.getPositionIndex() != other.getPositionIndex()) return false;
        if (this.getLayerIndex() != other.getLayerIndex()) return false;
        if (this.getWeight() != other.getWeight()) return false;
        if (this.isConfigFromCache() != other.isConfigFromCache()) return false;
        if (this.getShowCount() != other.getShowCount()) return false;
        if (this.isFeatureEnabled() != other.isFeatureEnabled()) return false;
        if (this.isAlgStrategy() != other.isAlgStrategy()) return false;
        if (this.isPreloaded() != other.isPreloaded()) return false;
        if (Double.compare(this.getFloorPrice(), other.getFloorPrice()) != 0) return false;
        if (Double.compare(this.getBidPrice(), other.getBidPrice()) != 0) return false;
        if (this.getCacheSize() != other.getCacheSize()) return false;
        if (this.getAdType() != other.getAdType()) return false;
        if (this.getAutoStrategyType() != other.getAutoStrategyType()) return false;
        if (this.getInitialAutoStrategyType() != other.getInitialAutoStrategyType()) return false;
        if (this.getLoadCount() != other.getLoadCount()) return false;
        // From here on, fields are objects. Two nulls count as equal, one null against a value
        // does not, and otherwise the value's own equals decides. Two Long objects holding 5 are
        // therefore equal even when they are distinct objects.
        final Object this$cacheTime = this.getCacheTime();
        final Object other$cacheTime = other.getCacheTime();
        if (this$cacheTime == null ? other$cacheTime != null : !this$cacheTime.equals(other$cacheTime))
            return false;
        final Object this$algShowEcpm = this.getAlgShowEcpm();
        final Object other$algShowEcpm = other.getAlgShowEcpm();
        if (this$algShowEcpm == null ? other$algShowEcpm != null : !this$algShowEcpm.equals(other$algShowEcpm))
            return false;
        final Object this$bidSuccess = this.getBidSuccess();
        final Object other$bidSuccess = other.getBidSuccess();
        if (this$bidSuccess == null ? other$bidSuccess != null : !this$bidSuccess.equals(other$bidSuccess))
            return false;
        final Object this$clickSuccess = this.getClickSuccess();
        final Object other$clickSuccess = other.getClickSuccess();
        if (this$clickSuccess == null ? other$clickSuccess != null : !this$clickSuccess.equals(other$clickSuccess))
            return false;
        final Object this$showSuccess = this.getShowSuccess();
        final Object other$showSuccess = other.getShowSuccess();
        if (this$showSuccess == null ? other$showSuccess != null : !this$showSuccess.equals(other$showSuccess))
            return false;
        final Object this$cachedEcpm = this.getCachedEcpm();
        final Object other$cachedEcpm = other.getCachedEcpm();
        if (this$cachedEcpm == null ? other$cachedEcpm != null : !this$cachedEcpm.equals(other$cachedEcpm))
            return false;
        final Object this$fillSuccess = this.getFillSuccess();
        final Object other$fillSuccess = other.getFillSuccess();
        if (this$fillSuccess == null ? other$fillSuccess != null : !this$fillSuccess.equals(other$fillSuccess))
            return false;
        final Object this$abTestId = this.getAbTestId();
        final Object other$abTestId = other.getAbTestId();
        if (this$abTestId == null ? other$abTestId != null : !this$abTestId.equals(other$abTestId))
            return false;
        final Object this$stgId = this.getStgId();
        final Object other$stgId = other.getStgId();
        if (this$stgId == null ? other$stgId != null : !this$stgId.equals(other$stgId))
            return false;
        final Object this$stgName = this.getStgName();
        final Object other$stgName = other.getStgName();
        if (this$stgName == null ? other$stgName != null : !this$stgName.equals(other$stgName))
            return false;
        final Object this$crowdId = this.getCrowdId();
        final Object other$crowdId = other.getCrowdId();
        if (this$crowdId == null ? other$crowdId != null : !this$crowdId.equals(other$crowdId))
            return false;
        final Object this$moduleId = this.getModuleId();
        final Object other$moduleId = other.getModuleId();
        if (this$moduleId == null ? other$moduleId != null : !this$moduleId.equals(other$moduleId))
            return false;
        final Object this$moduleName = this.getModuleName();
        final Object other$moduleName = other.getModuleName();
        if (this$moduleName == null ? other$moduleName != null : !this$moduleName.equals(other$moduleName))
            return false;
        final Object this$requestId = this.getRequestId();
        final Object other$requestId = other.getRequestId();
        if (this$requestId == null ? other$requestId != null : !this$requestId.equals(other$requestId))
            return false;
        final Object this$adSourceName = this.getAdSourceName();
        final Object other$adSourceName = other.getAdSourceName();
        if (this$adSourceName == null ? other$adSourceName != null : !this$adSourceName.equals(other$adSourceName))
            return false;
        final Object this$extraData = this.getExtraData();
        final Object other$extraData = other.getExtraData();
        if (this$extraData == null ? other$extraData != null : !this$extraData.equals(other$extraData))
            return false;
        final Object this$errorCode = this.getErrorCode();
        final Object other$errorCode = other.getErrorCode();
        if (this$errorCode == null ? other$errorCode != null : !this$errorCode.equals(other$errorCode))
            return false;
        final Object this$layerName = this.getLayerName();
        final Object other$layerName = other.getLayerName();
        if (this$layerName == null ? other$layerName != null : !this$layerName.equals(other$layerName))
            return false;
        final Object this$groupId = this.getGroupId();
        final Object other$groupId = other.getGroupId();
        if (this$groupId == null ? other$groupId != null : !this$groupId.equals(other$groupId))
            return false;
        final Object this$adSourceId = this.getAdSourceId();
        final Object other$adSourceId = other.getAdSourceId();
        if (this$adSourceId == null ? other$adSourceId != null : !this$adSourceId.equals(other$adSourceId))
            return false;
        final Object this$appId = this.getAppId();
        final Object other$appId = other.getAppId();
        if (this$appId == null ? other$appId != null : !this$appId.equals(other$appId))
            return false;
        final Object this$codeId = this.getCodeId();
        final Object other$codeId = other.getCodeId();
        if (this$codeId == null ? other$codeId != null : !this$codeId.equals(other$codeId))
            return false;
        final Object this$creativeId = this.getCreativeId();
        final Object other$creativeId = other.getCreativeId();
        if (this$creativeId == null ? other$creativeId != null : !this$creativeId.equals(other$creativeId))
            return false;
        final Object this$layerId = this.getLayerId();
        final Object other$layerId = other.getLayerId();
        if (this$layerId == null ? other$layerId != null : !this$layerId.equals(other$layerId))
            return false;
        final Object this$bidId = this.getBidId();
        final Object other$bidId = other.getBidId();
        if (this$bidId == null ? other$bidId != null : !this$bidId.equals(other$bidId))
            return false;
        final Object this$traceId = this.getTraceId();
        final Object other$traceId = other.getTraceId();
        if (this$traceId == null ? other$traceId != null : !this$traceId.equals(other$traceId))
            return false;
        final Object this$adStyle = this.getAdStyle();
        final Object other$adStyle = other.getAdStyle();
        if (this$adStyle == null ? other$adStyle != null : !this$adStyle.equals(other$adStyle))
            return false;
        final Object this$adDescription = this.getAdDescription();
        final Object other$adDescription = other.getAdDescription();
        if (this$adDescription == null ? other$adDescription != null : !this$adDescription.equals(other$adDescription))
            return false;
        final Object this$placementId = this.getPlacementId();
        final Object other$placementId = other.getPlacementId();
        if (this$placementId == null ? other$placementId != null : !this$placementId.equals(other$placementId))
            return false;
        final Object this$sessionId = this.getSessionId();
        final Object other$sessionId = other.getSessionId();
        if (this$sessionId == null ? other$sessionId != null : !this$sessionId.equals(other$sessionId))
            return false;
        final Object this$pageName = this.getPageName();
        final Object other$pageName = other.getPageName();
        if (this$pageName == null ? other$pageName != null : !this$pageName.equals(other$pageName))
            return false;
        final Object this$sourceTag = this.getSourceTag();
        final Object other$sourceTag = other.getSourceTag();
        if (this$sourceTag == null ? other$sourceTag != null : !this$sourceTag.equals(other$sourceTag))
            return false;
        final Object this$styleId = this.getStyleId();
        final Object other$styleId = other.getStyleId();
        if (this$styleId == null ? other$styleId != null : !this$styleId.equals(other$styleId))
            return false;
        final Object this$sdkVersion = this.getSdkVersion();
        final Object other$sdkVersion = other.getSdkVersion();
        if (this$sdkVersion == null ? other$sdkVersion != null : !this$sdkVersion.equals(other$sdkVersion))
            return false;
        final Object this$sceneId = this.getSceneId();
        final Object other$sceneId = other.getSceneId();
        if (this$sceneId == null ? other$sceneId != null : !this$sceneId.equals(other$sceneId))
            return false;
        final Object this$appName = this.getAppName();
        final Object other$appName = other.getAppName();
        if (this$appName == null ? other$appName != null : !this$appName.equals(other$appName))
            return false;
        final Object this$showMode = this.getShowMode();
        final Object other$showMode = other.getShowMode();
        if (this$showMode == null ? other$showMode != null : !this$showMode.equals(other$showMode))
            return false;
        final Object this$adTitle = this.getAdTitle();
        final Object other$adTitle = other.getAdTitle();
        if (this$adTitle == null ? other$adTitle != null : !this$adTitle.equals(other$adTitle))
            return false;
        final Object this$groupName = this.getGroupName();
        final Object other$groupName = other.getGroupName();
        if (this$groupName == null ? other$groupName != null : !this$groupName.equals(other$groupName))
            return false;
        final Object this$bucketId = this.getBucketId();
        final Object other$bucketId = other.getBucketId();
        if (this$bucketId == null ? other$bucketId != null : !this$bucketId.equals(other$bucketId))
            return false;
        final Object this$errorMessage = this.getErrorMessage();
        final Object other$errorMessage = other.getErrorMessage();
        if (this$errorMessage == null ? other$errorMessage != null : !this$errorMessage.equals(other$errorMessage))
            return false;
        final Object this$currency = this.getCurrency();
        final Object other$currency = other.getCurrency();
        if (this$currency == null ? other$currency != null : !this$currency.equals(other$currency))
            return false;
        final Object this$channel = this.getChannel();
        final Object other$channel = other.getChannel();
        if (this$channel == null ? other$channel != null : !this$channel.equals(other$channel))
            return false;
        final Object this$adPlatform = this.getAdPlatform();
        final Object other$adPlatform = other.getAdPlatform();
        if (this$adPlatform == null ? other$adPlatform != null : !this$adPlatform.equals(other$adPlatform))
            return false;
        final Object this$platformVersion = this.getPlatformVersion();
        final Object other$platformVersion = other.getPlatformVersion();
        if (this$platformVersion == null ? other$platformVersion != null : !this$platformVersion.equals(other$platformVersion))
            return false;
        final Object this$legacyId = this.getLegacyId();
        final Object other$legacyId = other.getLegacyId();
        if (this$legacyId == null ? other$legacyId != null : !this$legacyId.equals(other$legacyId))
            return false;
        final Object this$materialId = this.getMaterialId();
        final Object other$materialId = other.getMaterialId();
        if (this$materialId == null ? other$materialId != null : !this$materialId.equals(other$materialId))
            return false;
        final Object this$extraJson = this.getExtraJson();
        final Object other$extraJson = other.getExtraJson();
        if (this$extraJson == null ? other$extraJson != null : !this$extraJson.equals(other$extraJson))
            return false;
        final Object this$sceneName = this.getSceneName();
        final Object other$sceneName = other.getSceneName();
        if (this$sceneName == null ? other$sceneName != null : !this$sceneName.equals(other$sceneName))
            return false;
        final Object this$templateId = this.getTemplateId();
        final Object other$templateId = other.getTemplateId();
        if (this$templateId == null ? other$templateId != null : !this$templateId.equals(other$templateId))
            return false;
        final Object this$experimentId = this.getExperimentId();
        final Object other$experimentId = other.getExperimentId();
        if (this$experimentId == null ? other$experimentId != null : !this$experimentId.equals(other$experimentId))
            return false;
        final Object this$configVersion = this.getConfigVersion();
        final Object other$configVersion = other.getConfigVersion();
        if (this$configVersion == null ? other$configVersion != null : !this$configVersion.equals(other$configVersion))
            return false;
        // List.equals compares the elements pairwise in order, so ["a","b"] and ["b","a"] make two
        // instances unequal.
        final Object this$adSourceIds = this.getAdSourceIds();
        final Object other$adSourceIds = other.getAdSourceIds();
        if (this$adSourceIds == null ? other$adSourceIds != null : !this$adSourceIds.equals(other$adSourceIds))
            return false;
        final Object this$tagList = this.getTagList();
        final Object other$tagList = other.getTagList();
        if (this$tagList == null ? other$tagList != null : !this$tagList.equals(other$tagList))
            return false;
        final Object this$originalPrice = this.getOriginalPrice();
        final Object other$originalPrice = other.getOriginalPrice();
        if (this$originalPrice == null ? other$originalPrice != null : !this$originalPrice.equals(other$originalPrice))
            return false;
        final Object this$predictEcpmMapText = this.getPredictEcpmMapText();
        final Object other$predictEcpmMapText = other.getPredictEcpmMapText();
        if (this$predictEcpmMapText == null ? other$predictEcpmMapText != null : !this$predictEcpmMapText.equals(other$predictEcpmMapText))
            return false;
        final Object this$predictId = this.getPredictId();
        final Object other$predictId = other.getPredictId();
        if (this$predictId == null ? other$predictId != null : !this$predictId.equals(other$predictId))
            return false;
        final Object this$packageName = this.getPackageName();
        final Object other$packageName = other.getPackageName();
        if (this$packageName == null ? other$packageName != null : !this$packageName.equals(other$packageName))
            return false;
        final Object this$loadMode = this.getLoadMode();
        final Object other$loadMode = other.getLoadMode();
        if (this$loadMode == null ? other$loadMode != null : !this$loadMode.equals(other$loadMode))
            return false;
        final Object this$priceLevel = this.getPriceLevel();
        final Object other$priceLevel = other.getPriceLevel();
        if (this$priceLevel == null ? other$priceLevel != null : !this$priceLevel.equals(other$priceLevel))
            return false;
        final Object this$ratioText = this.getRatioText();
        final Object other$ratioText = other.getRatioText();
        if (this$ratioText == null ? other$ratioText != null : !this$ratioText.equals(other$ratioText))
            return false;
        final Object this$rangeText = this.getRangeText();
        final Object other$rangeText = other.getRangeText();
        if (this$rangeText == null ? other$rangeText != null : !this$rangeText.equals(other$rangeText))
            return false;
        final Object this$userTag = this.getUserTag();
        final Object other$userTag = other.getUserTag();
        if (this$userTag == null ? other$userTag != null : !this$userTag.equals(other$userTag))
            return false;
        final Object this$useLocalStgReason = this.getUseLocalStgReason();
        final Object other$useLocalStgReason = other.getUseLocalStgReason();
        if (this$useLocalStgReason == null ? other$useLocalStgReason != null : !this$useLocalStgReason.equals(other$useLocalStgReason))
            return false;
        // Reached only when BaseConfig and every compared field agreed.
        return true;
    }

    /**
     * Folds the same fields as equals, in the same order, into result = result * 59 + fieldHash,
     * starting from BaseConfig's hash. int overflow simply wraps around. Equal instances get equal
     * hashes. Any setter call on a compared field changes the hash, so an instance used as a
     * HashMap key or HashSet element must not be changed while it is stored there.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = super.hashCode();
        // Worked start: with super.hashCode() at 0 and requestCount at 2, result is 2 after this
        // line. validDuration at its default of -1 folds to 0 on the next line, giving 2 * 59 + 0
        // = 118.
        result = result * PRIME + this.getRequestCount();
        final long $validDuration = this.getValidDuration();
        // A long is reduced to an int by XOR-ing its high 32 bits into its low 32 bits.
        // 0x100000002 gives 1 ^ 2 = 3, and -1 gives 0xFFFFFFFF ^ 0xFFFFFFFF = 0.
        result = result * PRIME + (int) ($validDuration >>> 32 ^ $validDuration);
        result = result * PRIME + this.getRetryCount();
        result = result * PRIME + this.getSourceCount();
        result = result * PRIME + this.getPriority();
        result = result * PRIME + this.getGroupIndex();
        result = result * PRIME + this.getBidType();
        // Doubles pass through doubleToLongBits before the same fold. That call collapses every
        // NaN to one bit pattern, so NaN values hash alike, just as Double.compare in equals
        // treats them as equal.
        final long $ecpm = Double.doubleToLongBits(this.getEcpm());
        result = result * PRIME + (int) ($ecpm >>> 32 ^ $ecpm);
        final long $baseEcpm = Double.doubleToLongBits(this.getBaseEcpm());
        result = result * PRIME + (int) ($baseEcpm >>> 32 ^ $baseEcpm);
        final long $requestTime = this.getRequestTime();
        result = result * PRIME + (int) ($requestTime >>> 32 ^ $requestTime);
        final long $responseTime = this.getResponseTime();
        result = result * PRIME + (int) ($responseTime >>> 32 ^ $responseTime);
        final long $fillTime = this.getFillTime();
        result = result * PRIME + (int) ($fillTime >>> 32 ^ $fillTime);
        final long $showStartTime = this.getShowStartTime();
        result = result * PRIME + (int) ($showStartTime >>> 32 ^ $showStartTime);
        final long $showEndTime = this.getShowEndTime();
        result = result * PRIME + (int) ($showEndTime >>> 32 ^ $showEndTime);
        final long $loadedUptime = this.getLoadedUptime();
        result = result * PRIME + (int) ($loadedUptime >>> 32 ^ $loadedUptime);
        final long $predictEcpm = Double.doubleToLongBits(this.getPredictEcpm());
        result = result * PRIME + (int) ($predictEcpm >>> 32 ^ $predictEcpm);
        final long $bidEcpm = Double.doubleToLongBits(this.getBidEcpm());
        result = result * PRIME + (int) ($bidEcpm >>> 32 ^ $bidEcpm);
        result = result * PRIME + this.getClickCount();
        result = result * PRIME + this.getTimeoutSeconds();
        result = result * PRIME + this.getConcurrency();
        final long $expireTime = this.getExpireTime();
        result = result * PRIME + (int) ($expireTime >>> 32 ^ $expireTime);
        final long $targetEcpm = Double.doubleToLongBits(this.getTargetEcpm());
        result = result * PRIME + (int) ($targetEcpm >>> 32 ^ $targetEcpm);
        final long $thresholdEcpm = Double.doubleToLongBits(this.getThresholdEcpm());
        result = result * PRIME + (int) ($thresholdEcpm >>> 32 ^ $thresholdEcpm);
        result = result * PRIME + this.getShowLimit();
        result = result * PRIME + this.getEcpmLimit();
        // Booleans add 79 for true and 97 for false, two distinct primes, so flipping a flag
        // changes the hash.
        result = result * PRIME + (this.isExpired() ? 79 : 97);
        result = result * PRIME + (this.isCached() ? 79 : 97);
        result = result * PRIME + (this.isBidding() ? 79 : 97);
        result = result * PRIME + this.getPositionIndex();
        result = result * PRIME + this.getLayerIndex();
        result = result * PRIME + this.getWeight();
        result = result * PRIME + (this.isConfigFromCache() ? 79 : 97);
        result = result * PRIME + this.getShowCount();
        result = result * PRIME + (this.isFeatureEnabled() ? 79 : 97);
        result = result * PRIME + (this.isAlgStrategy() ? 79 : 97);
        result = result * PRIME + (this.isPreloaded() ? 79 : 97);
        final long $floorPrice = Double.doubleToLongBits(this.getFloorPrice());
        result = result * PRIME + (int) ($floorPrice >>> 32 ^ $floorPrice);
        final long $bidPrice = Double.doubleToLongBits(this.getBidPrice());
        result = result * PRIME + (int) ($bidPrice >>> 32 ^ $bidPrice);
        result = result * PRIME + this.getCacheSize();
        result = result * PRIME + this.getAdType();
        result = result * PRIME + this.getAutoStrategyType();
        result = result * PRIME + this.getInitialAutoStrategyType();
        result = result * PRIME + this.getLoadCount();
        final Object $cacheTime = this.getCacheTime();
        // A null object field adds 43. Otherwise the field's own hashCode is added, which for
        // lists depends on their elements in order.
        result = result * PRIME + ($cacheTime == null ? 43 : $cacheTime.hashCode());
        final Object $algShowEcpm = this.getAlgShowEcpm();
        result = result * PRIME + ($algShowEcpm == null ? 43 : $algShowEcpm.hashCode());
        final Object $bidSuccess = this.getBidSuccess();
        result = result * PRIME + ($bidSuccess == null ? 43 : $bidSuccess.hashCode());
        final Object $clickSuccess = this.getClickSuccess();
        result = result * PRIME + ($clickSuccess == null ? 43 : $clickSuccess.hashCode());
        final Object $showSuccess = this.getShowSuccess();
        result = result * PRIME + ($showSuccess == null ? 43 : $showSuccess.hashCode());
        final Object $cachedEcpm = this.getCachedEcpm();
        result = result * PRIME + ($cachedEcpm == null ? 43 : $cachedEcpm.hashCode());
        final Object $fillSuccess = this.getFillSuccess();
        result = result * PRIME + ($fillSuccess == null ? 43 : $fillSuccess.hashCode());
        final Object $abTestId = this.getAbTestId();
        result = result * PRIME + ($abTestId == null ? 43 : $abTestId.hashCode());
        final Object $stgId = this.getStgId();
        result = result * PRIME + ($stgId == null ? 43 : $stgId.hashCode());
        final Object $stgName = this.getStgName();
        result = result * PRIME + ($stgName == null ? 43 : $stgName.hashCode());
        final Object $crowdId = this.getCrowdId();
        result = result * PRIME + ($crowdId == null ? 43 : $crowdId.hashCode());
        final Object $moduleId = this.getModuleId();
        result = result * PRIME + ($moduleId == null ? 43 : $moduleId.hashCode());
        final Object $moduleName = this.getModuleName();
        result = result * PRIME + ($moduleName == null ? 43 : $moduleName.hashCode());
        final Object $requestId = this.getRequestId();
        result = result * PRIME + ($requestId == null ? 43 : $requestId.hashCode());
        final Object $adSourceName = this.getAdSourceName();
        result = result * PRIME + ($adSourceName == null ? 43 : $adSourceName.hashCode());
        final Object $extraData = this.getExtraData();
        result = result * PRIME + ($extraData == null ? 43 : $extraData.hashCode());
        final Object $errorCode = this.getErrorCode();
        result = result * PRIME + ($errorCode == null ? 43 : $errorCode.hashCode());
        final Object $layerName = this.getLayerName();
        result = result * PRIME + ($layerName == null ? 43 : $layerName.hashCode());
        final Object $groupId = this.getGroupId();
        result = result * PRIME + ($groupId == null ? 43 : $groupId.hashCode());
        final Object $adSourceId = this.getAdSourceId();
        result = result * PRIME + ($adSourceId == null ? 43 : $adSourceId.hashCode());
        final Object $appId = this.getAppId();
        result = result * PRIME + ($appId == null ? 43 : $appId.hashCode());
        final Object $codeId = this.getCodeId();
        result = result * PRIME + ($codeId == null ? 43 : $codeId.hashCode());
        final Object $creativeId = this.getCreativeId();
        result = result * PRIME + ($creativeId == null ? 43 : $creativeId.hashCode());
        final Object $layerId = this.getLayerId();
        result = result * PRIME + ($layerId == null ? 43 : $layerId.hashCode());
        final Object $bidId = this.getBidId();
        result = result * PRIME + ($bidId == null ? 43 : $bidId.hashCode());
        final Object $traceId = this.getTraceId();
        result = result * PRIME + ($traceId == null ? 43 : $traceId.hashCode());
        final Object $adStyle = this.getAdStyle();
        result = result * PRIME + ($adStyle == null ? 43 : $adStyle.hashCode());
        final Object $adDescription = this.getAdDescription();
        result = result * PRIME + ($adDescription == null ? 43 : $adDescription.hashCode());
        final Object $placementId = this.getPlacementId();
        result = result * PRIME + ($placementId == null ? 43 : $placementId.hashCode());
        final Object $sessionId = this.getSessionId();
        result = result * PRIME + ($sessionId == null ? 43 : $sessionId.hashCode());
        final Object $pageName = this.getPageName();
        result = result * PRIME + ($pageName == null ? 43 : $pageName.hashCode());
        final Object $sourceTag = this.getSourceTag();
        result = result * PRIME + ($sourceTag == null ? 43 : $sourceTag.hashCode());
        final Object $styleId = this.getStyleId();
        result = result * PRIME + ($styleId == null ? 43 : $styleId.hashCode());
        final Object $sdkVersion = this.getSdkVersion();
        result = result * PRIME + ($sdkVersion == null ? 43 : $sdkVersion.hashCode());
        final Object $sceneId = this.getSceneId();
        result = result * PRIME + ($sceneId == null ? 43 : $sceneId.hashCode());
        final Object $appName = this.getAppName();
        result = result * PRIME + ($appName == null ? 43 : $appName.hashCode());
        final Object $showMode = this.getShowMode();
        result = result * PRIME + ($showMode == null ? 43 : $showMode.hashCode());
        final Object $adTitle = this.getAdTitle();
        result = result * PRIME + ($adTitle == null ? 43 : $adTitle.hashCode());
        final Object $groupName = this.getGroupName();
        result = result * PRIME + ($groupName == null ? 43 : $groupName.hashCode());
        final Object $bucketId = this.getBucketId();
        result = result * PRIME + ($bucketId == null ? 43 : $bucketId.hashCode());
        final Object $errorMessage = this.getErrorMessage();
        result = result * PRIME + ($errorMessage == null ? 43 : $errorMessage.hashCode());
        final Object $currency = this.getCurrency();
        result = result * PRIME + ($currency == null ? 43 : $currency.hashCode());
        final Object $channel = this.getChannel();
        result = result * PRIME + ($channel == null ? 43 : $channel.hashCode());
        final Object $adPlatform = this.getAdPlatform();
        result = result * PRIME + ($adPlatform == null ? 43 : $adPlatform.hashCode());
        final Object $platformVersion = this.getPlatformVersion();
        result = result * PRIME + ($platformVersion == null ? 43 : $platformVersion.hashCode());
        final Object $legacyId = this.getLegacyId();
        result = result * PRIME + ($legacyId == null ? 43 : $legacyId.hashCode());
        final Object $materialId = this.getMaterialId();
        result = result * PRIME + ($materialId == null ? 43 : $materialId.hashCode());
        final Object $extraJson = this.getExtraJson();
        result = result * PRIME + ($extraJson == null ? 43 : $extraJson.hashCode());
        final Object $sceneName = this.getSceneName();
        result = result * PRIME + ($sceneName == null ? 43 : $sceneName.hashCode());
        final Object $templateId = this.getTemplateId();
        result = result * PRIME + ($templateId == null ? 43 : $templateId.hashCode());
        final Object $experimentId = this.getExperimentId();
        result = result * PRIME + ($experimentId == null ? 43 : $experimentId.hashCode());
        final Object $configVersion = this.getConfigVersion();
        result = result * PRIME + ($configVersion == null ? 43 : $configVersion.hashCode());
        final Object $adSourceIds = this.getAdSourceIds();
        result = result * PRIME + ($adSourceIds == null ? 43 : $adSourceIds.hashCode());
        final Object $tagList = this.getTagList();
        result = result * PRIME + ($tagList == null ? 43 : $tagList.hashCode());
        final Object $originalPrice = this.getOriginalPrice();
        result = result * PRIME + ($originalPrice == null ? 43 : $originalPrice.hashCode());
        final Object $predictEcpmMapText = this.getPredictEcpmMapText();
        result = result * PRIME + ($predictEcpmMapText == null ? 43 : $predictEcpmMapText.hashCode());
        final Object $predictId = this.getPredictId();
        result = result * PRIME + ($predictId == null ? 43 : $predictId.hashCode());
        final Object $packageName = this.getPackageName();
        result = result * PRIME + ($packageName == null ? 43 : $packageName.hashCode());
        final Object $loadMode = this.getLoadMode();
        result = result * PRIME + ($loadMode == null ? 43 : $loadMode.hashCode());
        final Object $priceLevel = this.getPriceLevel();
        result = result * PRIME + ($priceLevel == null ? 43 : $priceLevel.hashCode());
        final Object $ratioText = this.getRatioText();
        result = result * PRIME + ($ratioText == null ? 43 : $ratioText.hashCode());
        final Object $rangeText = this.getRangeText();
        result = result * PRIME + ($rangeText == null ? 43 : $rangeText.hashCode());
        final Object $userTag = this.getUserTag();
        result = result * PRIME + ($userTag == null ? 43 : $userTag.hashCode());
        final Object $useLocalStgReason = this.getUseLocalStgReason();
        result = result * PRIME + ($useLocalStgReason == null ? 43 : $useLocalStgReason.hashCode());
        return result;
    }

    /**
     * Builds one line that puts a decoded label before each value, in an order of its own that
     * does not follow equals. Null fields print as null, while Boolean, Double, List and extraJson
     * values print through their own toString. StringDecoder.decode runs again on every call: once
     * before each value and once more at the end.
     */
    @Override
    public String toString() {
        return new StringBuilder().append(StringDecoder.decode(""))
                .append(getAbTestId()).append(StringDecoder.decode("")).append(getStgId())
                .append(StringDecoder.decode("")).append(getStgName())
                .append(StringDecoder.decode("")).append(getCrowdId())
                .append(StringDecoder.decode("")).append(getModuleId())
                .append(StringDecoder.decode("")).append(getModuleName())
                .append(StringDecoder.decode("")).append(getRequestCount())
                .append(StringDecoder.decode("")).append(getRequestId())
                .append(StringDecoder.decode("")).append(getAdSourceName())
                .append(StringDecoder.decode("")).append(getExtraData())
                .append(StringDecoder.decode("")).append(getValidDuration())
                .append(StringDecoder.decode("")).append(getRetryCount())
                .append(StringDecoder.decode("")).append(getSourceCount())
                .append(StringDecoder.decode("")).append(getErrorCode())
                .append(StringDecoder.decode("")).append(getPriority())
                .append(StringDecoder.decode("")).append(getLayerName())
                .append(StringDecoder.decode("")).append(getGroupId())
                .append(StringDecoder.decode("")).append(getAdSourceId())
                .append(StringDecoder.decode("")).append(getAppId())
                .append(StringDecoder.decode("")).append(getGroupIndex())
                .append(StringDecoder.decode("")).append(getCodeId())
                .append(StringDecoder.decode("")).append(getCreativeId())
                .append(StringDecoder.decode("")).append(getLayerId())
                .append(StringDecoder.decode("")).append(getBidId())
                .append(StringDecoder.decode("")).append(getBidType())
                .append(StringDecoder.decode("")).append(getEcpm())
                .append(StringDecoder.decode("")).append(getBaseEcpm())
                .append(StringDecoder.decode("")).append(getTraceId())
                .append(StringDecoder.decode("")).append(getAdStyle())
                .append(StringDecoder.decode("")).append(getAdDescription())
                .append(StringDecoder.decode("")).append(getPlacementId())
                .append(StringDecoder.decode("")).append(getSessionId())
                .append(StringDecoder.decode("")).append(getRequestTime())
                .append(StringDecoder.decode("")).append(getResponseTime())
                .append(StringDecoder.decode("")).append(getFillTime())
                .append(StringDecoder.decode("")).append(getShowStartTime())
                .append(StringDecoder.decode("")).append(getShowEndTime())
                .append(StringDecoder.decode("")).append(getLoadedUptime())
                .append(StringDecoder.decode("")).append(getCacheTime())
                .append(StringDecoder.decode("")).append(getPageName())
                .append(StringDecoder.decode("")).append(getSourceTag())
                .append(StringDecoder.decode("")).append(getPredictEcpm())
                .append(StringDecoder.decode("")).append(getStyleId())
                .append(StringDecoder.decode("")).append(getSdkVersion())
                .append(StringDecoder.decode("")).append(getSceneId())
                .append(StringDecoder.decode("")).append(getBidEcpm())
                .append(StringDecoder.decode("")).append(getAppName())
                .append(StringDecoder.decode("")).append(getAlgShowEcpm())
                .append(StringDecoder.decode("")).append(getShowMode())
                .append(StringDecoder.decode("")).append(getAdTitle())
                .append(StringDecoder.decode("")).append(getClickCount())
                .append(StringDecoder.decode("")).append(getTimeoutSeconds())
                .append(StringDecoder.decode("")).append(getConcurrency())
                .append(StringDecoder.decode("")).append(getGroupName())
                .append(StringDecoder.decode("")).append(getBucketId())
                .append(StringDecoder.decode("")).append(getErrorMessage())
                .append(StringDecoder.decode("")).append(getCurrency())
                .append(StringDecoder.decode("")).append(getChannel())
                .append(StringDecoder.decode("")).append(getAdPlatform())
                .append(StringDecoder.decode("")).append(getExpireTime())
                .append(StringDecoder.decode("")).append(getTargetEcpm())
                .append(StringDecoder.decode("")).append(getThresholdEcpm())
                .append(StringDecoder.decode("")).append(getShowLimit())
                .append(StringDecoder.decode("")).append(getEcpmLimit())
                .append(StringDecoder.decode("")).append(getPlatformVersion())
                .append(StringDecoder.decode("")).append(isExpired())
                .append(StringDecoder.decode("")).append(isCached())
                .append(StringDecoder.decode("")).append(getLegacyId())
                .append(StringDecoder.decode("")).append(getMaterialId())
                .append(StringDecoder.decode("")).append(isBidding())
                .append(StringDecoder.decode("")).append(getPositionIndex())
                .append(StringDecoder.decode("")).append(getExtraJson())
                .append(StringDecoder.decode("")).append(getSceneName())
                .append(StringDecoder.decode("")).append(getLayerIndex())
                .append(StringDecoder.decode("")).append(getTemplateId())
                .append(StringDecoder.decode("")).append(getExperimentId())
                .append(StringDecoder.decode("")).append(getWeight())
                .append(StringDecoder.decode("")).append(getConfigVersion())
                .append(StringDecoder.decode("")).append(getAdSourceIds())
                .append(StringDecoder.decode("")).append(getTagList())
                .append(StringDecoder.decode("")).append(isConfigFromCache())
                .append(StringDecoder.decode("")).append(getOriginalPrice())
                .append(StringDecoder.decode("")).append(getBidSuccess())
                .append(StringDecoder.decode("")).append(getClickSuccess())
                .append(StringDecoder.decode("")).append(getShowSuccess())
                .append(StringDecoder.decode("")).append(getShowCount())
                .append(StringDecoder.decode("")).append(isFeatureEnabled())
                .append(StringDecoder.decode("")).append(isAlgStrategy())
                .append(StringDecoder.decode("")).append(getPredictEcpmMapText())
                .append(StringDecoder.decode("")).append(getPredictId())
                .append(StringDecoder.decode("")).append(getCachedEcpm())
                .append(StringDecoder.decode("")).append(isPreloaded())
                .append(StringDecoder.decode("")).append(getPackageName())
                .append(StringDecoder.decode("")).append(getLoadMode())
                .append(StringDecoder.decode("")).append(getPriceLevel())
                .append(StringDecoder.decode("")).append(getFloorPrice())
                .append(StringDecoder.decode("")).append(getBidPrice())
                .append(StringDecoder.decode("")).append(getCacheSize())
                .append(StringDecoder.decode("")).append(getAdType())
                .append(StringDecoder.decode("")).append(getRatioText())
                .append(StringDecoder.decode("")).append(getRangeText())
                .append(StringDecoder.decode("")).append(getUserTag())
                .append(StringDecoder.decode("")).append(getAutoStrategyType())
                .append(StringDecoder.decode("")).append(getInitialAutoStrategyType())
                .append(StringDecoder.decode("")).append(getLoadCount())
                .append(StringDecoder.decode("")).append(getFillSuccess())
                .append(StringDecoder.decode("")).append(getUseLocalStgReason())
                .append(StringDecoder.decode("")).toString();
    }

    public void setAdDescription(String adDescription) {
        this.adDescription = adDescription;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public int getLayerIndex() {
        int value = layerIndex;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    /**
     * Filled by fromBean from the bean's isAlgStrategy. The value takes part in equals and
     * hashCode.
     */
    public void setAlgStrategy(boolean algStrategy) {
        this.algStrategy = algStrategy;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getLayerId() {
        String value = layerId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    /**
     * Nothing more than an instanceof test. equals calls it on the other object, which lets a
     * subclass that adds fields override it and refuse equality with a plain AdPositionConfig.
     */
    public boolean canEqual(Object other) {
        boolean result = other instanceof AdPositionConfig;
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    public void setPreloaded(boolean preloaded) {
        this.preloaded = preloaded;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The current value. It can drift away from getInitialAutoStrategyType after fromBean sets
     * both to the same number.
     */
    public int getAutoStrategyType() {
        int value = autoStrategyType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public void setTargetEcpm(double targetEcpm) {
        this.targetEcpm = targetEcpm;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * End stamp for getFillDuration, which measures from requestTime to this value. Until it is
     * set it stays 0, and that duration clamps to 0.
     */
    public void setFillTime(long fillTime) {
        this.fillTime = fillTime;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * getEffectiveEcpm returns this value whenever getEcpm is exactly 0.0.
     */
    public double getBaseEcpm() {
        double value = baseEcpm;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public boolean isPreloaded() {
        boolean value = preloaded;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public int getTimeoutSeconds() {
        int value = timeoutSeconds;
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    public double getTargetEcpm() {
        double value = targetEcpm;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public String getAdSourceName() {
        String value = adSourceName;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getUserTag() {
        String value = userTag;
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Stores the caller's list object itself. Later additions or removals by the caller change
     * this instance's equality and hash.
     */
    public void setAdSourceIds(List<String> adSourceIds) {
        this.adSourceIds = adSourceIds;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public String getAppId() {
        String value = appId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    /**
     * Tri-state: null when no click outcome has been set, otherwise the Boolean given to
     * setClickSuccess.
     */
    public Boolean getClickSuccess() {
        Boolean value = clickSuccess;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    public void setBidId(String bidId) {
        this.bidId = bidId;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Returns the live object or null. Changes made through the returned object are seen by later
     * record calls and by equals and toString.
     */
    public JSONObject getExtraJson() {
        JSONObject value = extraJson;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    /**
     * Null until setFillSuccess writes a value, because the field starts as null.
     */
    public Boolean getFillSuccess() {
        Boolean value = fillSuccess;
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public String getAdPlatform() {
        String value = adPlatform;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    public String getTemplateId() {
        String value = templateId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setAbTestId(String abTestId) {
        this.abTestId = abTestId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Milliseconds from cacheTime to loadedUptime. It returns 0 when cacheTime is null or not
     * positive, or when loadedUptime is not positive. For example, cacheTime 1000 with
     * loadedUptime 1500 gives 500. The two stamps must come from the same clock for the difference
     * to mean anything.
     */
    public long getCacheToLoadDuration() {
        Long time = cacheTime;
        if (time != null && time > 0L) {
            long uptime = loadedUptime;
            if (uptime > 0L) {
                // Clamped at 0, so a load stamp earlier than the cache stamp yields 0 instead of a
                // negative value: 1000 and 900 give max(0, -100) = 0.
                long duration = Math.max(0L, uptime - cacheTime.longValue());
                // built but never used
                String message = StringDecoder.decode("")
                        + cacheTime + StringDecoder.decode("")
                        + loadedUptime + StringDecoder.decode("") + duration
                        + StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return duration;
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return 0L;
    }

    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * setCode routes here as well, turning its int into text first.
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public String getPlacementId() {
        String value = placementId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public void setAdSourceName(String adSourceName) {
        this.adSourceName = adSourceName;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public boolean isBidding() {
        boolean value = bidding;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public void setAdStyle(String adStyle) {
        this.adStyle = adStyle;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * codeId is the second half of getTrackTag, so changing it also changes getStrategyKey and
     * getPositionKey.
     */
    public void setCodeId(String codeId) {
        this.codeId = codeId;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Overwrites the -1.0 default. Until this is called, getBidEcpm reports -1.0 rather than 0.0.
     */
    public void setBidEcpm(double bidEcpm) {
        this.bidEcpm = bidEcpm;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public int getLoadCount() {
        int value = loadCount;
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    public String getErrorCode() {
        String value = errorCode;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public String getStgName() {
        String value = stgName;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    public int getGroupIndex() {
        int value = groupIndex;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    /**
     * The switch is read again on every call, so the same argument can store true at one moment
     * and false after the switch is turned off. A value stored earlier is not revised when the
     * switch changes later.
     */
    public void setFeatureEnabled(boolean enabled) {
        // the global switch must be on for this flag to take effect
        if (!AdConfig3.isSwitchOn()) {
            // Forced to false whatever the argument was, so isFeatureEnabled cannot report true
            // while the switch is off at write time.
            featureEnabled = false;
        } else {
            featureEnabled = enabled;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Milliseconds from loadedUptime to the current SystemClock.uptimeMillis. loadedUptime 10000
     * with an uptime of 12500 now gives 2500. An unset or non-positive loadedUptime gives 0.
     * getElapsedSinceLoaded and getLoadedAge compute the same value.
     */
    public long getTimeSinceLoaded() {
        if (loadedUptime <= 0L) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 0L;
        }
        // uptimeMillis does not advance during deep sleep, so time the device spent asleep is left
        // out of the age. A stamp ahead of the current uptime clamps to 0.
        long elapsed = Math.max(0L, SystemClock.uptimeMillis() - loadedUptime);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return elapsed;
    }

    public String getPageName() {
        String value = pageName;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Fallback value for getEffectiveEcpm when ecpm is exactly 0.0. It starts at 0.0, so leaving
     * both unset gives an effective value of 0.0.
     */
    public void setBaseEcpm(double baseEcpm) {
        this.baseEcpm = baseEcpm;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setAdType(int adType) {
        this.adType = adType;
        for (int i = 0; i < 10; i++) {}
    }

    public String getModuleName() {
        String value = moduleName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public String getSessionId() {
        String value = sessionId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    /**
     * Filled by fromBean from the bean's getUseLocalStgReason. It stays null when the bean has
     * none.
     */
    public void setUseLocalStgReason(String useLocalStgReason) {
        this.useLocalStgReason = useLocalStgReason;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public String getBidId() {
        String value = bidId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public String getErrorMessage() {
        String value = errorMessage;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    public long getFillTime() {
        long value = fillTime;
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    public double getBidEcpm() {
        double value = bidEcpm;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    public String getAdTitle() {
        String value = adTitle;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public List<String> getTagList() {
        List<String> value = tagList;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public String getModuleId() {
        String value = moduleId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    public String getCodeId() {
        String value = codeId;
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    public void setClickSuccess(Boolean clickSuccess) {
        this.clickSuccess = clickSuccess;
        for (int i = 0; i < 10; i++) {}
    }

    public void setPredictId(String predictId) {
        this.predictId = predictId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public String getAbTestId() {
        String value = abTestId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public int getCacheSize() {
        int value = cacheSize;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Start stamp for both getResponseDuration and getFillDuration. Leaving it at 0, or setting it
     * to a negative number, makes both return 0.
     */
    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setCurrency(String currency) {
        this.currency = currency;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public boolean isExpired() {
        boolean value = expired;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    public String getPriceLevel() {
        String value = priceLevel;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    public double getThresholdEcpm() {
        double value = thresholdEcpm;
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    /**
     * End stamp for getResponseDuration and start stamp for getLoadDuration. A value of 0 or less
     * makes getLoadDuration return 0.
     */
    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Stores the pair as text: the first number, a decoded separator, then the second number. 3
     * and 7 give "3", the separator, then "7", and negative numbers keep their minus sign. No
     * setter takes the text directly.
     */
    public void setRange(int first, int second) {
        rangeText = first + StringDecoder.decode("") + second;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setPriority(int priority) {
        this.priority = priority;
        for (int i = 0; i < 10; i++) {}
    }

    public void setAppId(String appId) {
        this.appId = appId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getChannel() {
        String value = channel;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * -1 until setPositionIndex is called, so a caller can tell an unset index from index 0.
     */
    public int getPositionIndex() {
        int value = positionIndex;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    public String getLoadMode() {
        String value = loadMode;
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    public String getConfigVersion() {
        String value = configVersion;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    @Deprecated
    public String getLegacyId() {
        String value = legacyId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    /**
     * Primitive overload. Both setFloorPrice(Double) in the tail and direct callers end here.
     */
    public void setFloorPrice(double floorPrice) {
        this.floorPrice = floorPrice;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * -1 until setValidDuration writes it.
     */
    public long getValidDuration() {
        long value = validDuration;
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    /**
     * 0 until fromBean or setShowLimit copies in a limit.
     */
    public int getShowLimit() {
        int value = showLimit;
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    /**
     * Reflects the switch as it was when setFeatureEnabled was last called, or at construction if
     * it never was.
     */
    public boolean isFeatureEnabled() {
        boolean value = featureEnabled;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Takes a primitive and boxes it, so after this call getCacheTime cannot return null. A value
     * of 0 or less still makes getCacheToLoadDuration return 0.
     */
    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public double getBidPrice() {
        double value = bidPrice;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public String getStyleId() {
        String value = styleId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Accepts null, which puts the fill outcome back to unknown.
     */
    public void setFillSuccess(Boolean fillSuccess) {
        this.fillSuccess = fillSuccess;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setLayerName(String layerName) {
        this.layerName = layerName;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setSourceCount(int sourceCount) {
        this.sourceCount = sourceCount;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Integer.MAX_VALUE until fromBean or setEcpmLimit writes it.
     */
    public int getEcpmLimit() {
        int value = ecpmLimit;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public int getConcurrency() {
        int value = concurrency;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setConfigFromCache(boolean configFromCache) {
        this.configFromCache = configFromCache;
        for (int i = 0; i < 10; i++) {}
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Accepts null. equals and hashCode treat null as its own value, distinct from any number.
     */
    public void setCachedEcpm(Double cachedEcpm) {
        this.cachedEcpm = cachedEcpm;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getCurrency() {
        String value = currency;
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    /**
     * May return null, before setCacheTime is called. Callers that unbox it need to check for null
     * first.
     */
    public Long getCacheTime() {
        Long value = cacheTime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public String getMaterialId() {
        String value = materialId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    public String getAdSourceId() {
        String value = adSourceId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    public void setPredictEcpm(double predictEcpm) {
        this.predictEcpm = predictEcpm;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Computes the same value as getTimeSinceLoaded: 0 when loadedUptime is not positive,
     * otherwise the non-negative gap to the current uptime.
     */
    public long getElapsedSinceLoaded() {
        if (loadedUptime <= 0L) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return 0L;
        }
        long elapsed = Math.max(0L, SystemClock.uptimeMillis() - loadedUptime);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return elapsed;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public int getWeight() {
        int value = weight;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * responseTime minus requestTime, clamped at 0, and 0 outright when requestTime is not
     * positive. requestTime 2000 with responseTime 2350 gives 350.
     */
    public long getResponseDuration() {
        long start = requestTime;
        if (start <= 0L) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0L;
        }
        // If responseTime is still 0, the difference is -2000 and the clamp returns 0, so a result
        // of 0 cannot tell an instant response from a missing one.
        long duration = Math.max(0L, responseTime - start);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return duration;
    }

    public String getSdkVersion() {
        String value = sdkVersion;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public String getRatioText() {
        String value = ratioText;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public String getCreativeId() {
        String value = creativeId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    public void setEcpmLimit(int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Changes only the current value. initialAutoStrategyType keeps what fromBean gave it.
     */
    public void setAutoStrategyType(int autoStrategyType) {
        this.autoStrategyType = autoStrategyType;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getAdStyle() {
        String value = adStyle;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public String getOriginalPrice() {
        String value = originalPrice;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public double getPredictEcpm() {
        double value = predictEcpm;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /** Returns the ecpm, or the base ecpm when the ecpm is 0. */
    public double getEffectiveEcpm() {
        // Goes through getEcpm and getBaseEcpm rather than the fields, so a subclass that
        // overrides those getters changes this result too.
        double value = getEcpm();
        // Exact comparison: -0.0 also falls back, because -0.0 == 0.0 is true, while 0.0001 or NaN
        // is returned unchanged. ecpm 0.0 with baseEcpm 12.5 gives 12.5.
        if (value == 0.0) {
            double fallback = getBaseEcpm();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return fallback;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    public String getGroupId() {
        String value = groupId;
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public String getBucketId() {
        String value = bucketId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Null until setRange builds the text.
     */
    public String getRangeText() {
        String value = rangeText;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    public void setConcurrency(int concurrency) {
        this.concurrency = concurrency;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setBidSuccess(Boolean bidSuccess) {
        this.bidSuccess = bidSuccess;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public String getGroupName() {
        String value = groupName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * fillTime minus requestTime, clamped at 0, and 0 when requestTime is not positive.
     * requestTime 2000 with fillTime 2600 gives 600, and a fillTime still at 0 gives 0.
     */
    public long getFillDuration() {
        long start = requestTime;
        if (start <= 0L) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return 0L;
        }
        long duration = Math.max(0L, fillTime - start);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return duration;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public Boolean getBidSuccess() {
        Boolean value = bidSuccess;
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public String getLayerName() {
        String value = layerName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public String getAppName() {
        String value = appName;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    /**
     * -1 until fromBean or setInitialAutoStrategyType writes it.
     */
    public int getInitialAutoStrategyType() {
        int value = initialAutoStrategyType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * loadedUptime minus responseTime, clamped at 0, and 0 when responseTime is not positive.
     * responseTime 3000 with loadedUptime 3400 gives 400. The age getters read loadedUptime
     * against SystemClock.uptimeMillis, so the difference only holds if responseTime comes from
     * that same clock.
     */
    public long getLoadDuration() {
        long start = responseTime;
        if (start <= 0L) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 0L;
        }
        long duration = Math.max(0L, loadedUptime - start);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return duration;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        for (int i = 0; i < 10; i++) {}
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public long getRequestTime() {
        long value = requestTime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Replaces the object that record writes into. Passing null makes the next record call start a
     * new, empty object.
     */
    public void setExtraJson(JSONObject extraJson) {
        this.extraJson = extraJson;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setShowStartTime(long showStartTime) {
        this.showStartTime = showStartTime;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public String getUseLocalStgReason() {
        String value = useLocalStgReason;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    public void setChannel(String channel) {
        this.channel = channel;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * A third copy of the uptime-based age: 0 when loadedUptime is not positive, otherwise the
     * current uptime minus loadedUptime, clamped at 0.
     */
    public long getLoadedAge() {
        if (loadedUptime <= 0L) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return 0L;
        }
        long elapsed = Math.max(0L, SystemClock.uptimeMillis() - loadedUptime);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return elapsed;
    }

    public List<String> getAdSourceIds() {
        List<String> value = adSourceIds;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public long getShowEndTime() {
        long value = showEndTime;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public long getExpireTime() {
        long value = expireTime;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    public void setShowEndTime(long showEndTime) {
        this.showEndTime = showEndTime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Deprecated
    public void setLegacyId(String legacyId) {
        this.legacyId = legacyId;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Raw stamp. The three age getters, getLoadDuration and getCacheToLoadDuration all treat 0 or
     * less as not loaded.
     */
    public long getLoadedUptime() {
        long value = loadedUptime;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public void setLoadCount(int loadCount) {
        this.loadCount = loadCount;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getSceneId() {
        String value = sceneId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public void setValidDuration(long validDuration) {
        this.validDuration = validDuration;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Keeps the caller's list object. Changes the caller makes to that list affect equals,
     * hashCode and toString here.
     */
    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public int getShowCount() {
        int value = showCount;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public void setLayerId(String layerId) {
        this.layerId = layerId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public long getResponseTime() {
        long value = responseTime;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    public boolean isAlgStrategy() {
        boolean value = algStrategy;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public int getBidType() {
        int value = bidType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public int getRequestCount() {
        int value = requestCount;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Also what getSourceId returns for AdRequestInfo.
     */
    public void setAdSourceId(String adSourceId) {
        this.adSourceId = adSourceId;
        for (int i = 0; i < 10; i++) {}
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setBidType(int bidType) {
        this.bidType = bidType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getCrowdId() {
        String value = crowdId;
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    /**
     * showEndTime minus showStartTime, clamped at 0, and 0 when showStartTime is not positive. A
     * start of 5000 with an end still at 0 gives 0 until the end stamp is set, while 5000 and 8000
     * give 3000.
     */
    public long getShowDuration() {
        long start = showStartTime;
        if (start <= 0L) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return 0L;
        }
        long duration = Math.max(0L, showEndTime - start);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return duration;
    }

    public String getStgId() {
        String value = stgId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public void setExperimentId(String experimentId) {
        this.experimentId = experimentId;
        for (int i = 0; i < 10; i++) {}
    }

    public void setWeight(int weight) {
        this.weight = weight;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public long getShowStartTime() {
        long value = showStartTime;
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public String getAdDescription() {
        String value = adDescription;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Overwrites the starting value that fromBean recorded. Later comparisons against
     * autoStrategyType then use this number.
     */
    public void setInitialAutoStrategyType(int initialAutoStrategyType) {
        this.initialAutoStrategyType = initialAutoStrategyType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setLayerIndex(int layerIndex) {
        this.layerIndex = layerIndex;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public String getSourceTag() {
        String value = sourceTag;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    public void setPriceLevel(String priceLevel) {
        this.priceLevel = priceLevel;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Must be a SystemClock.uptimeMillis value, because the age getters subtract it from that
     * clock. 0 or less keeps every load-based getter at 0.
     */
    public void setLoadedUptime(long loadedUptime) {
        this.loadedUptime = loadedUptime;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setPositionIndex(int positionIndex) {
        this.positionIndex = positionIndex;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getRequestId() {
        String value = requestId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public int getSourceCount() {
        int value = sourceCount;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    public String getTraceId() {
        String value = traceId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public String getPredictId() {
        String value = predictId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    /**
     * Primitive overload. setBidPrice(String) parses its text and ends here.
     */
    public void setBidPrice(double bidPrice) {
        this.bidPrice = bidPrice;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public double getFloorPrice() {
        double value = floorPrice;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public void setTimeoutSeconds(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getSceneName() {
        String value = sceneName;
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    public String getPredictEcpmMapText() {
        String value = predictEcpmMapText;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    public String getExperimentId() {
        String value = experimentId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    public void setAppName(String appName) {
        this.appName = appName;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * setLogTag routes here, so a log tag is stored as sourceTag.
     */
    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public boolean isCached() {
        boolean value = cached;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    /**
     * May be null. Unlike ecpm, it has no zero default.
     */
    public Double getCachedEcpm() {
        Double value = cachedEcpm;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public void setShowMode(String showMode) {
        this.showMode = showMode;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public double getEcpm() {
        double value = ecpm;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public Boolean getShowSuccess() {
        Boolean value = showSuccess;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public int getRetryCount() {
        int value = retryCount;
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    public void setAdPlatform(String adPlatform) {
        this.adPlatform = adPlatform;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public boolean isConfigFromCache() {
        boolean value = configFromCache;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    public int getClickCount() {
        int value = clickCount;
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    public void setConfigVersion(String configVersion) {
        this.configVersion = configVersion;
        for (int i = 0; i < 10; i++) {}
    }

    public Double getAlgShowEcpm() {
        Double value = algShowEcpm;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public String getPlatformVersion() {
        String value = platformVersion;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public void setBidding(boolean bidding) {
        this.bidding = bidding;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Rebuilds the text from scratch on every call rather than merging with earlier text. For each
     * entry it appends the key, a decoded separator, the value and a decoded terminator.
     */
    public void setPredictEcpmMap(Map<String, Double> predictEcpmMap) {
        StringBuilder ecpmMapText = new StringBuilder();
        // A null map leaves an empty text, which equals and hashCode still tell apart from the
        // initial null.
        if (predictEcpmMap != null) {
            // Follows the map's own iteration order, so the same entries in a HashMap and a
            // LinkedHashMap can produce different text and therefore unequal instances. A null
            // value is appended as null.
            for (Map.Entry<String, Double> entry : predictEcpmMap.entrySet()) {
                ecpmMapText.append(entry.getKey());
                ecpmMapText.append(StringDecoder.decode(""));
                ecpmMapText.append(entry.getValue());
                ecpmMapText.append(StringDecoder.decode(""));
            }
        }
        predictEcpmMapText = ecpmMapText.toString();
        for (int i = 0; i < 10; i++) {}
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public int getAdType() {
        int value = adType;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Also reached through setPositionId. It forms the first half of getTrackTag.
     */
    public void setPlacementId(String placementId) {
        this.placementId = placementId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getPackageName() {
        String value = packageName;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    public void setLoadMode(String loadMode) {
        this.loadMode = loadMode;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * trackShow, setKeyRemoved and startRequest all end here, storing their flag as the show
     * outcome.
     */
    public void setShowSuccess(Boolean showSuccess) {
        this.showSuccess = showSuccess;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Same construction as setRange, with a decoded separator between the numbers, but written to
     * ratioText. 16 and 9 give "16", the separator, then "9".
     */
    public void setRatio(int first, int second) {
        ratioText = first + StringDecoder.decode("") + second;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public String getExtraData() {
        String value = extraData;
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    public void setThresholdEcpm(double thresholdEcpm) {
        this.thresholdEcpm = thresholdEcpm;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getShowMode() {
        String value = showMode;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public int getPriority() {
        int value = priority;
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    // ---- what the loaders record of the network's ad and its page (kept in extraJson) ----

    public long showInterval;
    /**
     * showInterval, loadStartTime and loadEndTime are stored only by their setters. None of the
     * duration getters reads them, and equals, hashCode and toString leave them out.
     */
    public long loadStartTime;
    /** Where the answer of the unit's request came from. */
    public String sourceUrl;

    /**
     * Part of AdRequestInfo. It returns the public field directly, with no fallback, so it is null
     * until some code assigns sourceUrl. The class declares no setter for it.
     */
    @Override
    public String getSourceUrl() {
        return sourceUrl;
    }

    /**
     * Part of AdRequestInfo. It reads adSourceId through its getter rather than keeping a field of
     * its own.
     */
    @Override
    public String getSourceId() {
        return getAdSourceId();
    }
    public long loadEndTime;

    /**
     * Shared writer for the tracking keys. Calling it twice with one key keeps only the later
     * value. Under org.json, a null value removes the key instead of storing it.
     */
    private void record(String key, Object value) {
        // Lazily created on first use. The first record call turns extraJson from null into an
        // object, which changes equals against a copy without one and changes what hashCode folds
        // in.
        if (extraJson == null) {
            extraJson = new JSONObject();
        }
        // Every caller here passes a literal key with a String or boolean value, so the caught
        // JSONException is not expected from these callers. If one is thrown, it is swallowed and
        // the key is left as it was.
        try {
            extraJson.put(key, value);
        } catch (org.json.JSONException ignored) {
        }
    }

    /**
     * Stored only. No getter or computation in the class reads showInterval.
     */
    public void setShowInterval(long showInterval) {
        this.showInterval = showInterval;
    }

    public void setLoadStartTime(long loadStartTime) {
        this.loadStartTime = loadStartTime;
    }

    public void setLoadEndTime(long loadEndTime) {
        this.loadEndTime = loadEndTime;
    }

    /** A bid price as the network's data gives it (text); none if it is not a number. */
    public void setBidPrice(String bidPrice) {
        // Double.parseDouble returns a primitive, so this calls setBidPrice(double) rather than
        // recursing. "1.25" stores 1.25. null raises a NullPointerException and "abc" raises a
        // NumberFormatException; both are caught, leaving bidPrice as it was. "NaN" and "Infinity"
        // parse and are stored.
        try {
            setBidPrice(Double.parseDouble(bidPrice));
        } catch (NullPointerException | NumberFormatException ignored) {
        }
    }

    /**
     * Stored in extraJson under win_url. setLoseUrl uses lose_url, so both URLs can be held at
     * once.
     */
    public void setWinUrl(String url) {
        record("win_url", url);
    }

    public void setLoseUrl(String url) {
        record("lose_url", url);
    }

    /**
     * Key and value are kept under two separate fixed keys rather than as one pair, so
     * setTrackingKey("a") followed by setTrackingValue("b") yields tracking_key a and
     * tracking_value b.
     */
    public void setTrackingKey(String key) {
        record("tracking_key", key);
    }

    public void setTrackingValue(String value) {
        record("tracking_value", value);
    }

    /**
     * This method and the next five each write one fixed key: class_name, then network_ad_id,
     * network_ad_type, network_placement, network_source and network_extra. None of them touches
     * the typed fields, so, for example, trackAdType leaves adType as it was.
     */
    public void trackClassName(String className) {
        record("class_name", className);
    }

    public void trackAdId(String adId) {
        record("network_ad_id", adId);
    }

    public void trackAdType(String adType) {
        record("network_ad_type", adType);
    }

    public void trackPlacement(String placement) {
        record("network_placement", placement);
    }

    public void trackSource(String source) {
        record("network_source", source);
    }

    public void trackExtra(String extra) {
        record("network_extra", extra);
    }

    // ---- a waterfall controller's failure report, under the names it sets its parts by ----

    public int handlerHash;
    /**
     * handlerHash and lastRequestTime are stored only. Like the loader fields above, they stay out
     * of equals, hashCode and toString.
     */
    public long lastRequestTime;

    /**
     * Stored only. Nothing in the class reads handlerHash.
     */
    public void setHandlerHash(int handlerHash) {
        this.handlerHash = handlerHash;
    }

    /** The waterfall's strategy key. */
    public void moduleIdKey(String key) {
        // A method that shares its name with the static moduleIdKey field. Java keeps the two
        // apart, and this call stores the key through setModuleId, which equals and toString then
        // see.
        setModuleId(key);
    }

    /**
     * Stored as sourceTag, so getSourceTag returns the log tag.
     */
    public void setLogTag(String logTag) {
        setSourceTag(logTag);
    }

    public void setLastRequestTime(long lastRequestTime) {
        this.lastRequestTime = lastRequestTime;
    }

    /**
     * Writes placementId, which changes getTrackTag, getStrategyKey and getPositionKey together.
     */
    public void setPositionId(String positionId) {
        setPlacementId(positionId);
    }

    /**
     * Converts the int to decimal text: 404 becomes "404" and -1 becomes "-1", stored as
     * errorCode.
     */
    public void setCode(int code) {
        setErrorCode(String.valueOf(code));
    }

    /**
     * Stored as errorMessage, which equals compares and toString prints.
     */
    public void setMessage(String message) {
        setErrorMessage(message);
    }

    /**
     * Stored as sceneName, replacing any scene name set before.
     */
    public void setTagName(String tagName) {
        setSceneName(tagName);
    }

    /**
     * The ternary mixes Double with double, so it unboxes to a primitive and calls
     * setFloorPrice(double) instead of recursing. null stores -1.0, and 3.0 stores 3.0.
     */
    public void setFloorPrice(Double floorPrice) {
        setFloorPrice(floorPrice != null ? floorPrice : -1.0);
    }

    /** The key the ad's page is watched by ({@link ActivityTracker}). */
    public String getTrackTag() {
        // Joins placementId and codeId with a colon. "p1" and "c9" give "p1:c9", and a missing
        // part prints as null, for example "null:c9".
        return getPlacementId() + ":" + getCodeId();
    }

    /**
     * The same string as getTrackTag, so it changes whenever placementId or codeId changes.
     */
    public String getStrategyKey() {
        return getTrackTag();
    }

    /**
     * Also the same string as getTrackTag.
     */
    public String getPositionKey() {
        return getTrackTag();
    }

    /** Whether the ad's page came up when it showed. */
    public void trackShow(boolean pageShown) {
        // Boxes the flag into showSuccess, which equals, hashCode and toString all include.
        setShowSuccess(pageShown);
    }

    /**
     * Passes the flag on to trackShow, so it ends up in showSuccess.
     */
    public void setKeyRemoved(boolean pageShown) {
        trackShow(pageShown);
    }

    /**
     * Also passes its flag to trackShow, ending in showSuccess, and sets nothing else.
     */
    public void startRequest(boolean pageShown) {
        trackShow(pageShown);
    }

    /** Whether the show was counted the first time. */
    public void setShown(boolean counted) {
        // Written to extraJson under show_counted, apart from showSuccess. A later call overwrites
        // the earlier value.
        record("show_counted", counted);
    }

    /**
     * Forwards to setShown, so the flag lands under show_counted.
     */
    public void logResponse(boolean counted) {
        setShown(counted);
    }

    /**
     * A third route to show_counted through setShown.
     */
    public void setTracked(boolean counted) {
        setShown(counted);
    }

    /** Whether an ad page was still waiting to come up at a click or a close. */
    public void trackSuccess(boolean stuck) {
        // Writes only the stuck key in extraJson. None of the Boolean outcome fields changes.
        record("stuck", stuck);
    }

    /**
     * Forwards to trackSuccess, so the flag lands under stuck.
     */
    public void setStuck(boolean stuck) {
        trackSuccess(stuck);
    }

    /**
     * Also forwards to trackSuccess. The flag is stored under stuck, and errorCode and
     * errorMessage keep their current values.
     */
    public void onRequestFailed(boolean stuck) {
        trackSuccess(stuck);
    }
}
