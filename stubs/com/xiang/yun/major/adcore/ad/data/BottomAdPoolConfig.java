package com.xiang.yun.major.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the in-house ad SDK's config of the bottom pools (com.xiang.yun, on no registry): pools of ads
 * kept loaded for position types, each a position config, with the number of ads each keeps.
 */
public class BottomAdPoolConfig {
    public List<SuccessPositionConfigItem> poolConfigs;
    public List<ErrorPositionConfigItem> errorPoolConfigs;

    public BottomAdPoolConfig(List<SuccessPositionConfigItem> poolConfigs, List<ErrorPositionConfigItem> errorPoolConfigs) {
        this.poolConfigs = poolConfigs != null ? poolConfigs : new ArrayList<>();
        this.errorPoolConfigs = errorPoolConfigs != null ? errorPoolConfigs : new ArrayList<>();
    }

    /** One bottom pool. */
    public static class BottomAdPoolConfigItem extends PositionConfigBean {
    }

    /** A pool whose config the server gave, with the fewest ads it keeps loaded. */
    public static class SuccessPositionConfigItem extends BottomAdPoolConfigItem {
        public int minCacheAdCount;
    }

    /** A pool whose config failed on the server. */
    public static class ErrorPositionConfigItem extends BottomAdPoolConfigItem {
        public String errorMsg;
    }
}
