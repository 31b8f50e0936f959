package com.xiang.yun.component.beans;

/**
 * Stand-in for the in-house ad SDK's record of a bid (com.xiang.yun, on no registry), kept as JSON: the session
 * and source of the bid, its unit, network, tier and price, whether it was shown, and when it was made.
 */
public class BidRecordBean {
    public String sessionId;
    public String sourceSessionId;
    public String placementId;
    public String sourceType;
    public int tier;
    public double ecpm;
    public String sourceRawId;
    public boolean isAd;
    public boolean isShowed;
    public long requestTime;

    public BidRecordBean() {
    }

    public BidRecordBean(String sessionId, String sourceSessionId, String placementId, String sourceType, int tier,
                         double ecpm, String sourceRawId, boolean isAd, long requestTime) {
        this.sessionId = sessionId;
        this.sourceSessionId = sourceSessionId;
        this.placementId = placementId;
        this.sourceType = sourceType;
        this.tier = tier;
        this.ecpm = ecpm;
        this.sourceRawId = sourceRawId;
        this.isAd = isAd;
        this.requestTime = requestTime;
    }
}
