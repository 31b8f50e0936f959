package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for Pangle/CSJ's ad manager (com.bytedance.sdk.openadsdk, on no registry): makes ad loaders and the
 * bidding token of a slot (its code id and a running number, no real token).
 */
public class TTAdManager {
    private int tokens;

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    public String getBiddingToken(AdSlot slot, boolean isBidding, int adType) {
        return slot.getCodeId() + ":" + adType + ":" + (++tokens);
    }
}
