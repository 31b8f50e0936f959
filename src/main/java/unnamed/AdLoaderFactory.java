/*
 * Creates an ad loader for one ad position by checking the ad source type against a decoded
 * constant, then choosing a loader class from the position item's ad type. Every chosen loader
 * gets the same six arguments unchanged. The factory keeps no state, and the caller owns the
 * loader it gets back. When the source or the type is not handled, the result is null, so callers
 * must check it before use.
 */
package unnamed;

import android.content.Context;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * 广告加载器(AdLoader)工厂类
 */
public class AdLoaderFactory {

    /**
     * 按广告源和广告类型创建广告加载器(AdLoader)对象
     *
     * @return 广告加载器(AdLoader)对象，不支持时返回null
     */
    public static AdLoader createLoader(final Context context, final AdSourceInfo config,
                                        final PositionConfigBean.PositionConfigItem item,
                                        final AdCallback2 listener, final AdContainer parent,
                                        final String posCode) {
        // A null config becomes an empty string, so the equals call below cannot throw on a null
        // source type.
        String adSourceClass = config != null ? config.getSourceType() : "";
        // A null item maps to -1, which no case below handles, so the method then returns null.
        int adType = item != null ? item.getAdType() : -1;
        AdLoader loader = null;
        // Only this one source type creates loaders; any other source skips the switch and returns
        // null, whatever the ad type.
        if (adSourceClass.equals(StringDecoder.decode(""))) {
            // Ad types 2 through 15 each map to the loader class with the same number; for
            // example, adType 7 builds AdLoaderType7. Any other value, such as 1, 16 or -1, falls
            // to default and leaves loader null.
            switch (adType) {
                case 2:
                    loader = new AdLoaderType2(context, config, item, listener, parent, posCode);
                    break;
                case 3:
                    loader = new AdLoaderType3(context, config, item, listener, parent, posCode);
                    break;
                case 4:
                    loader = new AdLoaderType4(context, config, item, listener, parent, posCode);
                    break;
                case 5:
                    loader = new AdLoaderType5(context, config, item, listener, parent, posCode);
                    break;
                case 6:
                    loader = new AdLoaderType6(context, config, item, listener, parent, posCode);
                    break;
                case 7:
                    loader = new AdLoaderType7(context, config, item, listener, parent, posCode);
                    break;
                case 8:
                    loader = new AdLoaderType8(context, config, item, listener, parent, posCode);
                    break;
                case 9:
                    loader = new AdLoaderType9(context, config, item, listener, parent, posCode);
                    break;
                case 10:
                    loader = new AdLoaderType10(context, config, item, listener, parent, posCode);
                    break;
                case 11:
                    loader = new AdLoaderType11(context, config, item, listener, parent, posCode);
                    break;
                case 12:
                    loader = new AdLoaderType12(context, config, item, listener, parent, posCode);
                    break;
                case 13:
                    loader = new AdLoaderType13(context, config, item, listener, parent, posCode);
                    break;
                case 14:
                    loader = new AdLoaderType14(context, config, item, listener, parent, posCode);
                    break;
                case 15:
                    loader = new AdLoaderType15(context, config, item, listener, parent, posCode);
                    break;
                default:
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return loader;
    }
}
