package com.xiang.yun.major.adcore.ad.loader.config;

/**
 * Stand-in for the in-house ad SDK's keys of an ad network (com.xiang.yun, on no registry), read from the
 * server's JSON: the network, the app's id, key and secret there, and its bidding type.
 */
public class AdSourceIDConfig {
    public String platform;
    public String appId;
    public String appKey;
    public String appSecret;
    public Integer bidType;

    @Override
    public String toString() {
        return platform + "(" + appId + ")";
    }
}
