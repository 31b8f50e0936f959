package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xiang.yun.common.base.beans.wx.WxLoginResult;
import com.xiang.yun.common.base.beans.wx.WxUserLoginResult;

/** Told the steps of a WeChat sign-in: WeChat's answer, the WeChat account, and the app's user it signs in. */
public interface SdkConfig {
    void onResp(BaseResp resp);

    void onLoginResult(WxLoginResult result);

    void onUserLoginResult(WxUserLoginResult result);
}
