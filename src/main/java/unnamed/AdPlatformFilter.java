/*
 * Decides whether an ad position's config item may be used by looking up its platform in an MMKV
 * store. The item's platform is upper-cased and read as a boolean with default true. isAllowed
 * returns the negation of that value.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

/**
 * 广告平台过滤器 - 根据 MMKV 配置判断广告平台
 */
public class AdPlatformFilter implements PositionFilter {

    public static final String PREFS_NAME = StringDecoder.decode("");

    /**
     * 检查广告位配置项的平台
     *
     * @param item 广告位配置项
     * @return 该平台在配置中被置为 false 时返回 true
     */
    @Override
    public boolean isAllowed(PositionConfigBean.PositionConfigItem item) {
        String platform = item.getAdPlatform();
        // Because the stored default is true, a platform with no stored entry yields false here,
        // so the item is rejected.
        boolean allowed = isPlatformEnabled(platform);

        if (allowed) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            String msg = StringDecoder.decode("") + platform + StringDecoder.decode("") + item.getAdId();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        return allowed;
    }

    /**
     * 读取指定广告平台的配置（键为大写平台标识，默认 true）
     *
     * @param adPlatform 广告平台标识
     * @return 配置值取反后的结果
     */
    public final boolean isPlatformEnabled(String adPlatform) {
        // The key is the upper-cased platform: "csj" and "CSJ" both read the same entry. Stored
        // false gives true.
        return !MmkvProvider.getStore(StringDecoder.decode("")).getBoolean(adPlatform.toUpperCase(), true);
    }
}
