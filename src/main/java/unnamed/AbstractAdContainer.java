package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.HashSet;

/**
 * A chain whose loaders come from its position's config once that is there: until then it has nothing to load
 * ({@link #hasPendingLoaders}); then its data loader puts the units' loaders in and the chain loads them.
 */
public abstract class AbstractAdContainer extends AdRotation {
    public String cacheKey;
    public final Keys cache = new Keys();
    public BaseAdLoader dataLoader;
    public final DelayTracker delayTracker = new DelayTracker();

    public AbstractAdContainer(AdSlotConfig2 config, PositionConfigBean positionConfig) {
        super(config);
    }

    /** Whether this is the request's first tier (its loaders go first). */
    public boolean needsRefresh() {
        return sourceMode == 0;
    }

    /** Whether the chain still waits for its config. */
    public boolean hasPendingLoaders() {
        return false;
    }

    @Override
    public void commitLoader() {
        if (hasPendingLoaders()) {
            return;
        }
        if (dataLoader != null && isEmpty()) {
            dataLoader.load();
        }
        super.commitLoader();
    }

    /** The keys the chain's loaders are kept under. */
    public static final class Keys extends HashSet<String> {
        public void put(String key) {
            add(key);
        }
    }

    /** How long the chain waited for its config. */
    public static final class DelayTracker {
        public long delay = -1;

        public void recordDelay(long delay) {
            this.delay = delay;
        }
    }
}
