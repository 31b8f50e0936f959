package com.kwad.sdk.api;

/** Stand-in for Kuaishou's ad SDK entry (com.kwad.sdk.api, on no registry): hands out the load manager. */
public final class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
