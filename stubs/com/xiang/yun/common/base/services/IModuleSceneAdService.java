package com.xiang.yun.common.base.services;

/**
 * Stand-in for the in-house ad SDK's module service (com.xiang.yun, on no registry), as the app calls it:
 * the SDK's app key and secret, the app's product id, and its device-id switches.
 */
public interface IModuleSceneAdService {
    android.app.Application getApplication();

    String getPrdId();

    boolean isDebug();

    boolean isOnlyPreInit();

    boolean isDisableAndroidId();

    String getMidInfoDeviceId();

    String getAk();

    String getSk();
}
