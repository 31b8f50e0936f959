package com.xiang.yun.major.adcore.global;

public enum AdSourceType {
    BANNER, FEED, FULL_VIDEO, INTERACTION, OTHER, REWARD_VIDEO, SPLASH
}
