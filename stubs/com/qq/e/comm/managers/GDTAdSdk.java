package com.qq.e.comm.managers;

import java.util.Map;

/** Stand-in for GDT's SDK entry (com.qq.e.comm.managers, on no registry): the buyer id for S2S bidding. */
public final class GDTAdSdk {
    private static final GDTAdManager MANAGER = new GDTAdManager();
    private static final Map<String, Integer> UNIT_PRICES = new java.util.concurrent.ConcurrentHashMap<>();

    private GDTAdSdk() {
    }

    /** The price (cents of eCPM) the network's stand-in bids for an ad unit's ads; none (-1) until set. */
    public static void setUnitPrice(String posId, int cents) {
        UNIT_PRICES.put(posId, cents);
    }

    public static int getUnitPrice(String posId) {
        Integer cents = posId != null ? UNIT_PRICES.get(posId) : null;
        return cents != null ? cents : -1;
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
