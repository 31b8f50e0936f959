/*
 * Loads ads for one ad position by building on AdBaseLoader. The constructor, onLoadStart and
 * onLoadFailed each assemble descriptive text from the position key, default key, slot config and
 * ad source. onLoadStart first runs the base class behaviour.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.Locale;

/**
 * 按广告位加载广告
 *
 */
public class PositionAdLoader extends AdBaseLoader {

    public PositionAdLoader(Context context, AdSourceInfo sourceInfo, PositionConfigBean.PositionConfigItem positionConfigList, AdCallback2 adInteractionListener, AdContainer containerHolder, String openParams) {
        super(context, sourceInfo, positionConfigList, adInteractionListener, containerHolder, openParams);
        String logType = StringDecoder.decode("");
        String logMessage = StringDecoder.decode("") + positionKey;
    }

    @Override
    public void onLoadFailed(String error) {
        // Falls back to defaultKey when positionKey is empty or equals a decoded marker string;
        // otherwise positionKey is used as the filter key.
        String filterKey = TextUtils.isEmpty(positionKey) || StringDecoder.decode("").equals(positionKey) ? defaultKey : positionKey;
        // Locale.CHINA fixes the formatting locale, so the text does not depend on the device's
        // locale settings.
        String.format(Locale.CHINA,
                StringDecoder.decode(""),
                PositionAdLoader.class.getSimpleName(), slotConfig, adSource, filterKey);
    }

    @Override
    public void onLoadStart() {
        // The base class start handling runs before the key text is assembled.
        super.onLoadStart();
        StringDecoder.decode("");
        String positionKeyPrint = StringDecoder.decode("") + positionKey;
        String log = StringDecoder.decode("")
                + positionKey + StringDecoder.decode("") + defaultKey + StringDecoder.decode("");
    }
}
