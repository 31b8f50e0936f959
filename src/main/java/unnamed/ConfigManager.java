package unnamed;

import android.app.Activity;
import android.content.Context;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.Map;

/**
 * Shows the interstitial that {@link AdShowLimiter} lets through: an ad of the first position of the asked type
 * whose config the engine has ({@link AdPositionCache}), on the given activity.
 */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private XYAdHandler showing;

    private ConfigManager() {
    }

    public static ConfigManager get() {
        return INSTANCE;
    }

    /** Whether an ad it showed is still up (none goes over it). */
    public boolean isCached(Context context) {
        return showing != null && showing.isReady();
    }

    public void showAd(Activity activity, int adType) {
        String position = null;
        for (Map.Entry<String, PositionConfigBean> entry : AdPositionCache.positionConfigMemory.entrySet()) {
            if (entry.getValue() != null && entry.getValue().getAdPositionType() == adType) {
                position = entry.getKey();
                break;
            }
        }
        if (position != null) {
            showing = AdLoader2.loadAd(activity, position);
        }
    }
}
