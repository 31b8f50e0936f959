package com.xiang.yun.major.adcore.core.managers;

public class ProcessLifecycleObserver {
}
