package com.xiang.yun.major.adunit.kuaishoucore;

import android.content.Context;

import unnamed.AdConfig;
import unnamed.AdSourceInfo;

/**
 * Stand-in for the in-house ad SDK's Kuaishou unit source (com.xiang.yun, on no registry): the Kuaishou network, set up
 * with the app's settings.
 */
public class KuaiShouSource extends AdSourceInfo {
    @Override
    public String getSourceType() {
        return "KUAISHOU";
    }

    @Override
    public void init(Context context, AdConfig config) {
        initSucceed();
    }
}
