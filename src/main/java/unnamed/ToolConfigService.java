package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The SDK-side settings provider (implemented by ToolConfigServiceImpl). */
public interface ToolConfigService extends IProvider {

    int getFlags();

    int getVersionCode();

    String getVersionName();

    int getTimeoutMillis();

    String getOaid();

    String getPrdId();

    boolean isDisableAndroidId();

    int getNetMode();

    String getDeviceKey();

    String getSdkVersion();

    String getDeviceId();

    String getOaidToken();

    String getSerialNumber();

    String getCountryCode();

    String getLanguage();

    String getAppKey();

    String getChannel();

    int getPlatformType();

    String getAppId();

    String getProductName();

    String getBuildNumber();

    String getRegion();

    int getConnectionType();

}
