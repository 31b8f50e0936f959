package com.xiang.yun.major.adcore.ad.loader.config;

/** Stand-in for the in-house ad SDK's product-to-position mapping (com.xiang.yun, on no registry), read from JSON. */
public class AdProdID2PosAdIDBean {
    public String productID;
    public String positionId;
}
