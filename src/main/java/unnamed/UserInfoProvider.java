package unnamed;

public interface UserInfoProvider {
    void onResult(UserInfoResult userInfo);

    WxUserInfo getWxUserInfo();

}
