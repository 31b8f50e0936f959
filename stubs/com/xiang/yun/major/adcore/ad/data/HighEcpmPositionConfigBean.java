package com.xiang.yun.major.adcore.ad.data;

import java.util.List;

/**
 * Stand-in for the in-house ad SDK's config of the high-price pools (com.xiang.yun, on no registry), read from
 * the server's JSON: the pools that loaded (each a position config) and those that failed, and the bottom pools.
 */
public class HighEcpmPositionConfigBean {
    public List<SuccessPositionConfigItem> poolConfigs;
    public List<ErrorPositionConfigItem> errorPoolConfigs;
    public List<BottomAdPoolConfig.SuccessPositionConfigItem> bottomAdPoolConfigs;
    public List<BottomAdPoolConfig.ErrorPositionConfigItem> errorBottomAdPoolConfigs;

    /** One pool: a position config of its own, loaded ahead to serve positions of its type. */
    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
    }

    /** A pool whose config the server gave. */
    public static class SuccessPositionConfigItem extends HighEcpmPositionConfigItem {
    }

    /** A pool whose config failed on the server. */
    public static class ErrorPositionConfigItem extends HighEcpmPositionConfigItem {
        public String errorMsg;
    }
}
