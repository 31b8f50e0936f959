/*
 * Adapts the SDK's play-again condition callback onto a Bridge: each onConditionReturn puts the
 * received Bundle at index 0 of an AdParams and forwards it as call 123101, expecting no result.
 */
package com.bytedance.sdk.openadsdk.zv.bh.bh.bh.bh;

import android.os.Bundle;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import unnamed.AdParams;

public class bh implements TTRewardVideoAd.RewardAdPlayAgainController.Callback {

    private final Bridge bh;

    public bh(Bridge bridge) {
        // A null bridge is replaced by AdParams.EMPTY, so onConditionReturn can call it without
        // checking for null.
        this.bh = (bridge == null) ? AdParams.EMPTY : bridge;
    }

    @Override
    public void onConditionReturn(Bundle bundle) {
        final AdParams params = AdParams.obtain(1);
        params.put(0, bundle);

        bh.call(
                123101,
                params.build(),
                Void.class
        );
    }
}
