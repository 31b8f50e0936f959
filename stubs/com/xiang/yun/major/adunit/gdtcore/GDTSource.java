package com.xiang.yun.major.adunit.gdtcore;

import android.content.Context;

import unnamed.AdConfig;
import unnamed.AdSourceInfo;

/**
 * Stand-in for the in-house ad SDK's GDT unit source (com.xiang.yun, on no registry): the GDT network with the
 * app id it was set up with.
 */
public class GDTSource extends AdSourceInfo {
    private String appId = "";

    @Override
    public String getSourceType() {
        return "GDT";
    }

    @Override
    public void init(Context context, AdConfig config) {
        initSucceed();
    }

    public String getAppId() {
        return appId;
    }
}
