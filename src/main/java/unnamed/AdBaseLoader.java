package unnamed;

import android.content.Context;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * A loader with no network behind it: a position's unit whose network the engine does not know. Its load
 * starts and fails at once.
 */
public abstract class AdBaseLoader extends AdLoader {
    /** The unit's position, and the key used when the position has none. */
    public final String positionKey;
    public final String defaultKey;

    public AdBaseLoader(Context context, AdSourceInfo sourceInfo, PositionConfigBean.PositionConfigItem item,
                        AdCallback2 listener, AdContainer container, String positionId) {
        super(context, sourceInfo, item, listener, container, positionId);
        this.positionKey = positionId;
        this.defaultKey = adId;
    }

    @Override
    public void loadAd() {
        onLoadStart();
        String error = "no loader for " + getName();
        onLoadFailed(error);
        reportError(error);
    }

    public void onLoadStart() {
    }

    public void onLoadFailed(String error) {
    }
}
