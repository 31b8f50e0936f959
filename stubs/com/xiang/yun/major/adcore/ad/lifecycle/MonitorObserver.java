package com.xiang.yun.major.adcore.ad.lifecycle;

public class MonitorObserver {
}
