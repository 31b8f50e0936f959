package com.xiang.yun.common.base.beans.wx;

/** Stand-in for the in-house SDK's signed-in user (com.xiang.yun, on no registry): who and where the user is. */
public class WxUserLoginResult {
    private String userId;
    private String currentCity;
    private String currentIp;

    public String getUserId() {
        return userId;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public String getCurrentIp() {
        return currentIp;
    }
}
