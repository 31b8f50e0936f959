/*
 * Supplies SDK configuration through the ToolConfigService interface, found by ARouter path.
 * Version code, version name, SDK version, timeout and flags are fixed values. The OAID and its
 * token come from the cache held by SdkInitializer, and the Android ID switch follows its privacy
 * consent. Every other value is read from the ConfigCenter2 singleton.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * ARouter registers the class under this path so callers can obtain this ToolConfigService
 * implementation by path lookup.
 */
@Route(path = "/toolconfig/config")
public class ToolConfigServiceImpl implements ToolConfigService {

  @Override
  public void init(Context context) {
  }

  @Override
  public int getFlags() {
    return 0;
  }

  @Override
  public int getVersionCode() {
    // Equals the version name 6.2.4 with the dots removed.
    return 624;
  }

  @Override
  public String getVersionName() {
    return "6.2.4";
  }

  @Override
  public int getTimeoutMillis() {
    return 30000;
  }

  @Override
  public String getOaid() {
    CacheStore cacheStore = SdkInitializer.getCache();
    // Without a cache from SdkInitializer, the OAID is reported as an empty string, and the OAID
    // token below follows the same rule.
    if (cacheStore != null) {
      return cacheStore.getOaid();
    } else {
      return "";
    }
  }

  @Override
  public String getPrdId() {
    // This and the later device, app and network values are read from the ConfigCenter2 singleton
    // on each call, so changes there show up on the next call.
    return ConfigCenter2.getInstance().getPrdId();
  }

  @Override
  public boolean isDisableAndroidId() {
    // The Android ID is disabled until SdkInitializer reports that privacy consent is accepted.
    return !SdkInitializer.isPrivacyAccepted();
  }

  @Override
  public int getNetMode() {
    return ConfigCenter2.getInstance().getNetMode();
  }

  @Override
  public String getDeviceKey() {
    return ConfigCenter2.getInstance().getDeviceKey();
  }

  @Override
  public String getSdkVersion() {
    return "3.0.0.0";
  }

  @Override
  public String getDeviceId() {
    return ConfigCenter2.getInstance().getDeviceId();
  }

  @Override
  public String getOaidToken() {
    CacheStore cacheStore = SdkInitializer.getCache();
    if (cacheStore != null) {
      return cacheStore.getOaidToken();
    } else {
      return "";
    }
  }

  @Override
  public String getSerialNumber() {
    return ConfigCenter2.getInstance().getSerialNumber();
  }

  @Override
  public String getCountryCode() {
    return ConfigCenter2.getInstance().getCountryCode();
  }

  @Override
  public String getLanguage() {
    return ConfigCenter2.getInstance().getLanguage();
  }

  @Override
  public String getAppKey() {
    return ConfigCenter2.getInstance().getAppKey();
  }

  @Override
  public String getChannel() {
    return ConfigCenter2.getInstance().getChannel();
  }

  @Override
  public int getPlatformType() {
    return ConfigCenter2.getInstance().getPlatformType();
  }

  @Override
  public String getAppId() {
    return ConfigCenter2.getInstance().getAppId();
  }

  @Override
  public String getProductName() {
    return ConfigCenter2.getInstance().getProductName();
  }

  @Override
  public String getBuildNumber() {
    return ConfigCenter2.getInstance().getBuildNumber();
  }

  @Override
  public String getRegion() {
    return ConfigCenter2.getInstance().getRegion();
  }

  @Override
  public int getConnectionType() {
    return ConfigCenter2.getInstance().getConnectionType();
  }
}
