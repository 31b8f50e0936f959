package com.xiang.yun.common.base.common.ad;

/**
 * Stand-in for the in-house ad SDK's ad request (com.xiang.yun, on no registry): the ad position to load.
 * The obfuscated getter name is the SDK's API as the app calls it.
 */
public class XYAdRequest {
    private final String positionId;

    public XYAdRequest(String positionId) {
        this.positionId = positionId;
    }

    /** The ad position id. */
    public String 帪獶騩瞦穌() {
        return positionId;
    }
}
