package com.xiang.yun.common.base.services;

/**
 * Stand-in for the in-house ad SDK's module service (com.xiang.yun, on no registry), as the app calls it:
 * the SDK's app key and secret.
 */
public interface IModuleSceneAdService {
    String getAk();

    String getSk();
}
