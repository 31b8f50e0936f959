package unnamed;

import android.content.Context;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adunit.baiducore.BaiduSource;
import com.xiang.yun.major.adunit.csjcore.CSJSource;
import com.xiang.yun.major.adunit.gdtcore.GDTSource;
import com.xiang.yun.major.adunit.kuaishoucore.KuaiShouSource;

/**
 * The ad networks the engine has units for, by the names the server's config gives them (GDT, KUAISHOU, CSJ,
 * BAIDU), and the loader of each network for each kind of ad unit. A unit's kind is its ad type in the config:
 * 1 splash, 2 reward video, 3 interstitial, 4 feed, 5 full-screen video. A network or kind the engine has no loader
 * for gives none.
 */
public final class AdSourceFactory {
    public static final int SPLASH = 1;
    public static final int REWARD_VIDEO = 2;
    public static final int INTERSTITIAL = 3;
    public static final int FEED = 4;
    public static final int FULL_VIDEO = 5;

    private AdSourceFactory() {
    }

    /** The network of the name; null for one the engine does not know. */
    public static AdSourceInfo create(String name) {
        switch (name != null ? name.toUpperCase() : "") {
            case "GDT":
                return new GDTSource();
            case "KUAISHOU":
                return new KuaiShouSource();
            case "CSJ":
                return new CSJSource();
            case "BAIDU":
                return new BaiduSource();
            default:
                return null;
        }
    }

    /** The loader of the unit on its network; null where the network has none for the unit's kind. */
    public static AdLoader createLoader(Context context, AdSourceInfo source, PositionConfigBean.PositionConfigItem item,
                                       AdCallback2 callback, AdContainer container, String placementId) {
        if (source == null || item == null) {
            return null;
        }
        String network = source.getSourceType() != null ? source.getSourceType().toUpperCase() : "";
        int kind = item.getAdType();
        switch (network) {
            case "GDT":
                switch (kind) {
                    case REWARD_VIDEO:
                        return new RewardVideoLoader(context, source, item, callback, container, placementId);
                    case INTERSTITIAL:
                        return new InterstitialAdLoader(context, source, item, callback, container, placementId);
                    case FEED:
                        return new NativeExpressAdWrapper(context, source, item, callback, container, placementId);
                    case FULL_VIDEO:
                        return new GdtInterstitialAdapter(context, source, item, callback, container, placementId);
                    default:
                        return null;
                }
            case "KUAISHOU":
                switch (kind) {
                    case REWARD_VIDEO:
                        return new RewardVideoAdWrapper(context, source, item, callback, container, placementId);
                    case INTERSTITIAL:
                        return new KsInterstitialAdapter(context, source, item, callback, container, placementId);
                    case FEED:
                        return new KsDrawAdWrapper(context, source, item, callback, container, placementId);
                    case FULL_VIDEO:
                        return new KuaishouFullScreenAd(context, source, item, callback, container, placementId);
                    default:
                        return null;
                }
            case "CSJ":
                switch (kind) {
                    case SPLASH:
                        return new SplashAdLoader(context, source, item, callback, container, placementId);
                    case REWARD_VIDEO:
                        return new RewardVideoAdLoader(context, source, item, callback, container, placementId);
                    case INTERSTITIAL:
                        return new FullScreenVideoSource(context, source, item, callback, container, placementId);
                    case FEED:
                        return new NativeExpressAdHolder(context, source, item, callback, container, placementId);
                    case FULL_VIDEO:
                        return new FullScreenVideoAdWrapper(context, source, item, callback, container, placementId);
                    default:
                        return null;
                }
            case "BAIDU":
                switch (kind) {
                    case SPLASH:
                        return new BaiduSplashAdLoader(context, source, item, callback, container, placementId);
                    case REWARD_VIDEO:
                        return new RewardVideoAdAdapter(context, source, item, callback, container, placementId);
                    case INTERSTITIAL:
                        return new ExpressInterstitialWrapper(context, source, item, callback, container, placementId);
                    case FEED:
                        return new BaiduFeedAdLoader(context, source, item, callback, container, placementId);
                    case FULL_VIDEO:
                        return new AdLoaderType14(context, source, item, callback, container, placementId);
                    default:
                        return null;
                }
            default:
                return null;
        }
    }
}
