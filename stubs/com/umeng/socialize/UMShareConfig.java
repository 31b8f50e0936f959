package com.umeng.socialize;

/** Stand-in for Umeng share's settings object (no registry serves Umeng). */
public class UMShareConfig {

    private boolean needAuthOnGetUserInfo;

    public void isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
    }

    public boolean needsAuthOnGetUserInfo() {
        return needAuthOnGetUserInfo;
    }
}
