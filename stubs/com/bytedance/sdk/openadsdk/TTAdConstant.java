package com.bytedance.sdk.openadsdk;

/** Stand-in for Pangle/CSJ's constants (com.bytedance.sdk.openadsdk, on no registry). */
public interface TTAdConstant {
    /** The scene a full-screen ad is shown in. */
    enum RitScenes {
        GAME_GIFT_BONUS
    }
}
