/*
 * Callback contract for receiving and supplying a WeChat login result.
 */
package unnamed;

import com.xiang.yun.common.base.beans.wx.WxUserLoginResult;

public interface UserInfoProvider {
    void onResult(WxUserLoginResult userInfo);

    WxUserLoginResult getWxUserInfo();

}
