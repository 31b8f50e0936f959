package com.qq.e.comm.managers;

import java.util.Map;

/** Stand-in for GDT's SDK entry (com.qq.e.comm.managers, on no registry): the buyer id for S2S bidding. */
public final class GDTAdSdk {
    private static final GDTAdManager MANAGER = new GDTAdManager();

    private GDTAdSdk() {
    }

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }

    /** The SDK's manager. */
    public static final class GDTAdManager {
        public String getBuyerId(Map<String, Object> params) {
            return "";
        }
    }
}
