package unnamed;

import android.content.Context;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

/**
 * The in-house source's loader of ad type 10 ({@link AdLoaderFactory}). The app has no loader of this type, so it is
 * the engine's placeholder for a unit without one: the engine takes no ad from it.
 */
public class AdLoaderType10 extends PositionAdLoader {

    public AdLoaderType10(Context context, AdSourceInfo sourceInfo, PositionConfigBean.PositionConfigItem item,
                         AdCallback2 listener, AdContainer container, String positionId) {
        super(context, sourceInfo, item, listener, container, positionId);
    }
}
