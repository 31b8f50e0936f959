/*
 * Hands out one lazily created ad source per kind of ad and keeps each in its own field, so later
 * calls for the same kind return the same object. getSource reads the loader's source type and
 * tests it against the branches in order; the first match picks the field and the matching
 * AbstractLoader subclass, and anything that matches none falls to the feed source. Each subclass
 * builds its source the same way through createSource and differs only in which value of the
 * cached interstitial config its toIntValue returns. The fields are public and nothing
 * synchronizes the null checks, so callers share and can replace these instances.
 */
package unnamed;

import android.os.Build;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * 根据广告类型维护广告源实例,同一种类型的广告只会存在一个
 */
public class AdSourceProvider {
    public AdSource splashSource;

    public AdSource feedSource;

    public AdSource interstitialSource;

    public AdSource rewardSource;

    public AdSource bannerSource;

    /**
     * The branches are tested top to bottom, so if two decoded constants were equal only the first
     * branch could ever be taken. A source is created only while its field is null; after that the
     * same instance is returned whatever loader asks.
     */
    public AdSource getSource(AdLoader loader) {
        String sourceType = loader.getLoaderConfig().getSourceType();
        if (StringDecoder.decode("").equals(sourceType)) {
            if (splashSource == null) {
                splashSource = new SplashLoader().createSource(sourceType);
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return splashSource;
        } else if (StringDecoder.decode("").equals(sourceType)) {
            if (bannerSource == null) {
                bannerSource = new BannerLoader().createSource(sourceType);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return bannerSource;
        } else if (StringDecoder.decode("").equals(sourceType)) {
            if (interstitialSource == null) {
                interstitialSource = new InterstitialLoader().createSource(sourceType);
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return interstitialSource;
        } else if (StringDecoder.decode("").equals(sourceType)) {
            if (rewardSource == null) {
                rewardSource = new RewardLoader().createSource(sourceType);
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return rewardSource;
        } else {
            if (feedSource == null) {
                // Unlike the other branches, the feed source is created from a decoded constant
                // rather than the loader's source type, so every unmatched type shares a source
                // built for that one id.
                feedSource = new FeedLoader().createSource(StringDecoder.decode(""));
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return feedSource;
        }
    }

    /** The load channel of the loader's kind of ad. */
    public AdChannel resolveSource(AdLoader loader) {
        // AdSource is returned as an AdChannel, so this gives the same cached instance as
        // getSource and creates it on first use.
        return getSource(loader);
    }

    /**
     * Subclasses supply toIntValue, which createSource uses to turn a position id into a channel
     * number.
     */
    public static abstract class AbstractLoader implements StringToIntFunction {

        /**
         * Loads the position cache on every call and returns its interstitial config, or null when
         * either the cache or that config is missing.
         */
        public AdConfig2.InterstitialConfig getInterstitialLoader() {
            AdConfig2 config = AdPositionCache.loadPositionCache();
            if (config != null && config.interstitialConfig != null) {
                return config.interstitialConfig;
            }
            return null;
        }


        /**
         * The source is wrapped in a ChannelAdapter for the given id, and the channel number from
         * the subclass is passed to onFailed before the source is returned.
         */
        public AdSource createSource(String positionId) {
            AdSource source = new ChannelAdapter(positionId);
            int channel = toIntValue(positionId);
            source.onFailed(channel);
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + positionId
                    + StringDecoder.decode("") + channel;
            return source;
        }
    }

    public static final class SplashLoader extends AbstractLoader {
        @Override
        public int toIntValue(String positionId) {
            // Falls back to 1 when no interstitial config is cached; otherwise the config's splash
            // value is used, even if it is 0 or negative.
            int splash = 1;
            if (getInterstitialLoader() != null) {
                splash = getInterstitialLoader().splash;
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return splash;
        }
    }

    public static final class BannerLoader extends AbstractLoader {
        @Override
        public int toIntValue(String positionId) {
            // Same fallback of 1, taking the config's banner value when a config is cached.
            int banner = 1;
            if (getInterstitialLoader() != null) {
                banner = getInterstitialLoader().banner;
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return banner;
        }
    }

    public static final class InterstitialLoader extends AbstractLoader {
        @Override
        public int toIntValue(String positionId) {
            // Same fallback of 1, taking the config's interstitial value when a config is cached.
            int interstitial = 1;
            if (getInterstitialLoader() != null) {
                interstitial = getInterstitialLoader().interstitial;
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return interstitial;
        }
    }


    public static final class FeedLoader extends AbstractLoader {
        @Override
        public int toIntValue(String positionId) {
            // Same fallback of 1, taking the config's feed value when a config is cached.
            int feed = 1;
            if (getInterstitialLoader() != null) {
                feed = getInterstitialLoader().feed;
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return feed;
        }
    }


    public static final class RewardLoader extends AbstractLoader {
        @Override
        public int toIntValue(String positionId) {
            // Same fallback of 1, taking the config's reward value when a config is cached.
            int reward = 1;
            if (getInterstitialLoader() != null) {
                reward = getInterstitialLoader().reward;
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return reward;
        }
    }
}
