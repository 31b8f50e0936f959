package com.xiang.yun.common.base.services;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.AppUtils;

import unnamed.AppProvider;
import unnamed.ConfigCenter2;
import unnamed.Options;
import unnamed.PatchConfig;
import unnamed.RouterServiceManager;
import unnamed.SdkInitializer;

/**
 * Stand-in for the in-house ad SDK's own module service (com.xiang.yun, on no registry). It answers from what
 * the app holds: its start options (ConfigCenter2), its settings provider (keys) and the SDK's kept OAID.
 * The app names no agreement or policy pages, no MSA/Shumei ids, no start source: those are "".
 */
@Route(path = "/xiangyun/moduleSceneAdService")
public class ModuleSceneAdServiceImpl implements IModuleSceneAdService {

    @Override
    public void init(Context context) {
    }

    /** The app does not set up CSJ's UROI SDK (its start options have no key for it). */
    @Override
    public boolean hasCsjUroiSdkInit() {
        return false;
    }

    private static Options options() {
        return ConfigCenter2.getOptions();
    }

    @Override
    public Application getApplication() {
        return ConfigCenter2.getApp();
    }

    @Override
    public String getPrdId() {
        return ConfigCenter2.getInstance().getPrdId();
    }

    @Override
    public boolean isDebug() {
        return options().isDebugMode();
    }

    /** Until the user agrees to the privacy policy, the SDK is only pre-initialised. */
    @Override
    public boolean isOnlyPreInit() {
        return !PatchConfig.isPrivacyAgreed();
    }

    @Override
    public boolean isDisableAndroidId() {
        return false;
    }

    @Override
    public String getMidInfoDeviceId() {
        return "";
    }

    @Override
    public String getAk() {
        AppProvider app = RouterServiceManager.getInstance().getService();
        return app == null ? "" : app.getAppKey();
    }

    @Override
    public String getSk() {
        AppProvider app = RouterServiceManager.getInstance().getService();
        return app == null ? "" : app.getSecret();
    }

    @Override
    public int getNetMode() {
        return ConfigCenter2.getInstance().getNetMode();
    }

    @Override
    public String getCurChannel() {
        return ConfigCenter2.getInstance().getChannel();
    }

    @Override
    public String getActivityChannel() {
        return options().getDefaultChannel();
    }

    @Override
    public String getAgreementPageUrl() {
        return "";
    }

    @Override
    public String getPolicyPageUrl() {
        return "";
    }

    @Override
    public String getSDKVersionName() {
        return String.valueOf(getSDKVersionCode());
    }

    @Override
    public int getSDKVersionCode() {
        return options().getSdkVersion();
    }

    @Override
    public int getAppVersionCode() {
        return AppUtils.getAppVersionCode();
    }

    @Override
    public int getAppPversionCode() {
        return getAppVersionCode();
    }

    @Override
    public String getOaId() {
        return SdkInitializer.getCache().getOaid();
    }

    @Override
    public String getStartFrom() {
        return "";
    }

    @Override
    public String getCdId() {
        return "";
    }

    @Override
    public String getShumeiDeviceId() {
        return "";
    }

    /** The SDK's events go to the app's analytics (SdkInitializer.sendEvent). */
    @Override
    public void trackEvent(String event, org.json.JSONObject properties) {
        SdkInitializer.sendEvent(event, properties);
    }
}
