package com.xiang.yun.debugtools.model;

/** Stand-in for the in-house SDK's debug-tools setting item (com.xiang.yun, on no registry), as the app names it. */
public interface IDebugModelItemSetting {
}
