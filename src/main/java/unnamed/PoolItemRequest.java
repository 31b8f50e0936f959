package unnamed;

import com.xiang.yun.major.adcore.ad.data.BottomAdPoolConfig;

/** A load of a bottom pool's ad: the pool it fills. */
public class PoolItemRequest {
    public final BottomAdPoolConfig.BottomAdPoolConfigItem item;

    public PoolItemRequest(BottomAdPoolConfig.BottomAdPoolConfigItem item) {
        this.item = item;
    }
}
