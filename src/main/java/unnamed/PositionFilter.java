package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

/** Says whether an ad unit of a position is filtered out (not to be loaded). */
public interface PositionFilter {
    boolean isAllowed(PositionConfigBean.PositionConfigItem item);
}
