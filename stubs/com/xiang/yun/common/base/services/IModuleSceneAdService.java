package com.xiang.yun.common.base.services;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Stand-in for the in-house ad SDK's module service (com.xiang.yun, on no registry), as the app calls it:
 * the SDK's app key and secret, the app's product id, channels and versions, its device-id switches and
 * the pages of its user agreement and privacy policy. Found through ARouter (ModuleSceneAdServiceImpl).
 */
public interface IModuleSceneAdService extends IProvider {
    /** Whether CSJ's UROI revenue SDK is set up. */
    boolean hasCsjUroiSdkInit();

    android.app.Application getApplication();

    String getPrdId();

    boolean isDebug();

    boolean isOnlyPreInit();

    boolean isDisableAndroidId();

    String getMidInfoDeviceId();

    String getAk();

    String getSk();

    /** 0: the test servers, else production. */
    int getNetMode();

    String getCurChannel();

    String getActivityChannel();

    /** The user agreement's page, or "" for the SDK's own. */
    String getAgreementPageUrl();

    /** The privacy policy's page, or "" for the SDK's own. */
    String getPolicyPageUrl();

    String getSDKVersionName();

    int getSDKVersionCode();

    int getAppVersionCode();

    int getAppPversionCode();

    String getOaId();

    String getStartFrom();

    String getCdId();

    String getShumeiDeviceId();

    /** Tracks an event of the SDK in the app's analytics. */
    void trackEvent(String event, org.json.JSONObject properties);
}
