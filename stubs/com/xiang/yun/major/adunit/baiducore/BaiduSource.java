package com.xiang.yun.major.adunit.baiducore;

import android.content.Context;

import unnamed.AdConfig;
import unnamed.AdSourceInfo;

/**
 * Stand-in for the in-house ad SDK's Baidu unit source (com.xiang.yun, on no registry): the Baidu network, set up
 * with the app's settings.
 */
public class BaiduSource extends AdSourceInfo {
    @Override
    public String getSourceType() {
        return "BAIDU";
    }

    @Override
    public void init(Context context, AdConfig config) {
        initSucceed();
    }
}
