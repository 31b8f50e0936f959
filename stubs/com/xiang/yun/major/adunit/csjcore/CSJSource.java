package com.xiang.yun.major.adunit.csjcore;

import android.content.Context;

import unnamed.AdConfig;
import unnamed.AdSourceInfo;

/**
 * Stand-in for the in-house ad SDK's Pangle/CSJ unit source (com.xiang.yun, on no registry): the Pangle/CSJ network, set up
 * with the app's settings.
 */
public class CSJSource extends AdSourceInfo {
    @Override
    public String getSourceType() {
        return "CSJ";
    }

    @Override
    public void init(Context context, AdConfig config) {
        initSucceed();
    }
}
