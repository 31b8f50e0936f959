package com.kwad.sdk.api;

/** Stand-in for Kuaishou's ad SDK entry (com.kwad.sdk.api, on no registry): hands out the load manager. */
public final class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();
    private static final java.util.Map<Long, Integer> UNIT_PRICES = new java.util.concurrent.ConcurrentHashMap<>();

    private KsAdSDK() {
    }

    /** The price (cents of eCPM) the network's stand-in bids for an ad unit's ads; none (0) until set. */
    public static void setUnitPrice(long posId, int cents) {
        UNIT_PRICES.put(posId, cents);
    }

    public static int getUnitPrice(long posId) {
        Integer cents = UNIT_PRICES.get(posId);
        return cents != null ? cents : 0;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
