/*
 * Reward-video loader that differs from RewardVideoAdWrapper2 only in the source type it reports.
 */
package unnamed;

import android.content.Context;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

public class RewardVideoLoader extends RewardVideoAdWrapper2 {

    public RewardVideoLoader(Context context, AdSourceInfo sourceInfo, PositionConfigBean.PositionConfigItem item, AdCallback2 callback, AdContainer container, String positionId) {
        super(context, sourceInfo, item, callback, container, positionId);
    }

    @Override
    public AdSourceType getSourceType2() {
        // The returned type is REWARD_VIDEO on every call.
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return type;
    }
}
