package com.xiang.yun.common.base.services;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;
import com.xiang.yun.common.base.beans.wx.WxUserLoginResult;

/** Stand-in for the in-house SDK's user service (com.xiang.yun, on no registry), found through ARouter. */
public interface IUserService extends IProvider {
    /** The signed-in user, or null. */
    WxUserLoginResult getWxUserInfo();

    /** When the user was first attributed (0 when never). */
    long getUserAttributionTime();

    /** Keeps when the user was attributed a second time. */
    void saveUserSecondAttributionTime(long time);

    /** Signs the device's user in (or hands back the user signed in). */
    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);
}
