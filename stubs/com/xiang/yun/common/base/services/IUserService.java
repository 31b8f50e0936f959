package com.xiang.yun.common.base.services;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.xiang.yun.common.base.beans.wx.WxUserLoginResult;

/** Stand-in for the in-house SDK's user service (com.xiang.yun, on no registry), found through ARouter. */
public interface IUserService extends IProvider {
    /** The signed-in user, or null. */
    WxUserLoginResult getWxUserInfo();

    /** When the user was first attributed (0 when never). */
    long getUserAttributionTime();
}
