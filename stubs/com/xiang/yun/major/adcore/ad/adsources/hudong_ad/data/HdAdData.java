package com.xiang.yun.major.adcore.ad.adsources.hudong_ad.data;

public class HdAdData {
}
