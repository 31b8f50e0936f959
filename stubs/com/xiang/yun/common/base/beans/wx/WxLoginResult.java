package com.xiang.yun.common.base.beans.wx;

/**
 * Stand-in for the in-house SDK's WeChat sign-in result (com.xiang.yun, on no registry): the WeChat account's open
 * and union ids and its profile, as WeChat hands them to the app.
 */
public class WxLoginResult {
    private final String openId;
    private final String unionId;
    private final UserInfo userInfo;

    public WxLoginResult(String openId, String unionId, UserInfo userInfo) {
        this.openId = openId;
        this.unionId = unionId;
        this.userInfo = userInfo;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /** The WeChat profile: name and picture. */
    public static class UserInfo {
        private final String nickName;
        private final String iconUrl;

        public UserInfo(String nickName, String iconUrl) {
            this.nickName = nickName;
            this.iconUrl = iconUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }
}
