package com.bytedance.sdk.openadsdk;

/** Stand-in for Pangle/CSJ's dislike dialog (com.bytedance.sdk.openadsdk, on no registry): its events. */
public interface TTAdDislike {
    /** The events of the dislike dialog. */
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
