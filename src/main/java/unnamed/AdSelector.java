/*
 * Picks one cached ad loader entry for each ad position and passes the resulting map to a
 * listener. loadAds asks a CompositeSelector, which runs PoolSelector and then SortedPoolSelector;
 * each one walks its sorted pools, keeps at most one entry per pool that passes the filter chain,
 * and keys it by the loader's position type. The composite merges their maps by score, with a tie
 * rule that depends on needChecking, and when needChecking is set it drops entries flagged as
 * pinned. The filters form a linked chain in which each node asks its next node first, so
 * TimeoutFilter is checked first, then ThresholdFilter, then ValidityFilter, and a rejection skips
 * every outer check.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

/**
 * 广告选择器
 */

public class AdSelector {

    public static final String tag = StringDecoder.decode("");
    /**
     * May be null, in which case loadAds still runs the selection but reports nothing.
     */
    public final DataListener listener;
    /**
     * Head of the chain ValidityFilter -> ThresholdFilter -> TimeoutFilter. Because each filter
     * delegates to its next node before its own test, the outermost filter's own test runs last.
     */
    public final Filter filterChain;
    /**
     * The order of the two selectors matters: PoolSelector's entries go into the merged map first,
     * so on an equal score with needChecking off, the later SortedPoolSelector entry wins only if
     * its load time is newer.
     */
    public final LoaderSelector selector;

    public AdSelector(DataListener listener) {
        this.listener = listener;
        //build filter chain
        Filter timeoutFilter = new TimeoutFilter(null);
        Filter thresholdFilter = new ThresholdFilter(timeoutFilter);
        filterChain = new ValidityFilter(thresholdFilter);
        //build selector
        LoaderSelector poolSelector = new PoolSelector();
        LoaderSelector sortedPoolSelector = new SortedPoolSelector();
        selector = new CompositeSelector(poolSelector, sortedPoolSelector);
    }

    /**
     * select ads
     */
    @WorkerThread
    public void loadAds() {
        // needChecking is true here, so the composite marks score ties as pinned and then strips
        // pinned entries before returning.
        HashMap<Integer, AdEntry> rewardMap = selector.select(filterChain, true);
        if (listener != null) {
            // The listener always receives a non-null map, which is empty when nothing was
            // selected.
            if (rewardMap == null) {
                rewardMap = new HashMap<>();
            }
            listener.accept(rewardMap);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 合并多个广告选择器的结果
     */
    public static final class CompositeSelector implements LoaderSelector {
        /**
         * Fixed-size list that wraps the varargs array; selectors run in the order they were
         * passed.
         */
        public final List<LoaderSelector> selectors;

        public CompositeSelector(LoaderSelector... selectors) {
            this.selectors = Arrays.asList(selectors);
        }

        /**
         * Builds a new map on every call, so the result never aliases a child selector's map. A
         * child that returns null adds nothing. Each candidate goes through addCandidate, which
         * keeps the higher score for a position.
         */
        @Override
        public HashMap<Integer, AdEntry> select(Filter filter, boolean needChecking) {
            HashMap<Integer, AdEntry> resultMap = new HashMap<>();
            for (LoaderSelector selector : selectors) {
                HashMap<Integer, AdEntry> selectMap = selector.select(filter, needChecking);
                if (selectMap != null) {
                    for (Map.Entry<Integer, AdEntry> entry : selectMap.entrySet()) {
                        addCandidate(resultMap, entry.getKey(), entry.getValue(), needChecking);
                    }
                }
            }
            // Runs after all children are merged, so a pinned flag set by addCandidate on a tie is
            // also caught here.
            if (needChecking) {
                removeExpired(resultMap);
            }
            logSelection(resultMap);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return resultMap;
        }

        /**
         * Removes every entry whose isPinned() is true. The ids are gathered first and removed in
         * a second pass, because removing from a HashMap while iterating its entrySet would throw
         * ConcurrentModificationException. Null or empty maps return at once.
         */
        public final void removeExpired(HashMap<Integer, AdEntry> entryMap) {
            if (entryMap == null || entryMap.size() <= 0) {
                return;
            }
            List<Integer> timeoutIds = new ArrayList<>();
            for (Map.Entry<Integer, AdEntry> entry : entryMap.entrySet()) {
                if (entry.getValue().isPinned()) {
                    timeoutIds.add(entry.getKey());
                }
            }
            if (timeoutIds.size() > 0) {
                for (Integer positionId : timeoutIds) {
                    // remove returns the entry that was removed, and the loader details are read
                    // from it to build the log text.
                    AdEntry adEntry = entryMap.remove(positionId);
                    if (adEntry != null) {
                        AdLoader adLoader = adEntry.loader;
                        String type = StringDecoder.decode(adLoader.isPrimaryType()
                                ? ""
                                : adLoader.isSecondaryType() ? "" : "");
                        String reason = StringDecoder.decode("");
                        StringBuilder logMessage = new StringBuilder(StringDecoder.decode(""))
                                .append(type)
                                .append(StringDecoder.decode(""))
                                .append(positionId)
                                .append(StringDecoder.decode(""))
                                .append(adLoader.getPositionId())
                                .append(StringDecoder.decode(""))
                                .append(adLoader.getSourceName())
                                .append(StringDecoder.decode(""))
                                .append(adLoader.getScore())
                                .append(StringDecoder.decode(""));
                    }
                }
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        /**
         * Conflict rule for one position: a strictly higher score replaces the current entry. For
         * example, a stored score of 5.0 and a new score of 7.5 give a compare result of 1, so the
         * new entry is stored.
         */
        public final void addCandidate(HashMap<Integer, AdEntry> resultMap, Integer positionId, AdEntry entry,
                                  boolean needChecking) {
            if (!resultMap.containsKey(positionId)) {
                resultMap.put(positionId, entry);
            } else {
                AdEntry rewardEntry = resultMap.get(positionId);
                // If the stored entry or its loader is null, its score counts as 0, so any new
                // candidate with a positive score replaces it.
                double lastScore = rewardEntry != null && rewardEntry.loader != null
                        ? rewardEntry.loader.getScore() : 0;
                // Double.compare orders NaN above every other value and -0.0 below 0.0, so a NaN
                // score always replaces a finite one.
                int ret = Double.compare(entry.loader.getScore(), lastScore);
                if (ret > 0) {
                    resultMap.put(positionId, entry);
                } else if (ret == 0) {
                    // On an equal score with checking on, the stored entry stays, and it becomes
                    // pinned if either entry was pinned. That marks it for removal by
                    // removeExpired. With checking off, the entry with the later load time wins:
                    // stored 100 against new 200 stores the new one.
                    if (needChecking) {
                        if (rewardEntry.isPinned() || entry.isPinned()) {
                            rewardEntry.setPinned(true);
                        }
                    } else if (rewardEntry.getLoadTime() < entry.getLoadTime()) {
                        resultMap.put(positionId, entry);
                    }
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    /**
     * Only forwards to logCandidates. The map must not be null, because logCandidates calls size()
     * on it.
     */
    public static void logSelection(HashMap<Integer, AdEntry> entryMap) {
        logCandidates(entryMap);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Builds one message per entry from the loader's type, position id, source name and score.
     * Entries whose value or loader is null are skipped.
     */
    public static void logCandidates(HashMap<Integer, AdEntry> entryMap) {
        if (entryMap.size() > 0) {
            for (Integer positionId : entryMap.keySet()) {
                AdEntry adEntry = entryMap.get(positionId);
                AdLoader adLoader = adEntry != null ? adEntry.loader : null;
                if (adLoader != null) {
                    String state = StringDecoder.decode(adLoader.isPrimaryType()
                            ? ""
                            : adLoader.isSecondaryType()
                            ? ""
                            : "");
                    StringBuilder logMessage = new StringBuilder(StringDecoder.decode(""))
                            .append(state)
                            .append(StringDecoder.decode(""))
                            .append(positionId)
                            .append(StringDecoder.decode(""))
                            .append(adLoader.getPositionId())
                            .append(StringDecoder.decode(""))
                            .append(adLoader.getSourceName())
                            .append(StringDecoder.decode(""))
                            .append(adLoader.getScore());
                }
            }
        } else {
            StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Identical walk to PoolSelector, but the pools come from AdLoaderManager.getAdConfig().
     */
    public static final class SortedPoolSelector implements LoaderSelector {
        public SortedPoolSelector() {}

        @Override
        public HashMap<Integer, AdEntry> select(Filter filter, boolean needChecking) {
            // An empty collection only produces a message. The method then returns an empty map.
            Collection<? extends SortedSet<AdEntry>> collection = AdLoaderManager.getAdConfig().getPools();
            if (collection.size() == 0) {
                String error = StringDecoder.decode("");
                StringDecoder.decode("");
            }

            HashMap<Integer, AdEntry> result = new HashMap<>();

            // Each pool is a SortedSet, so entries are visited in the set's own order, and the
            // first one the filter accepts is the one considered from that pool.
            for (SortedSet<AdEntry> entries : collection) {
                for (AdEntry _adEntry : entries) {
                    if (filter.accept(_adEntry)) {
                        // The map key is the loader's position type, not getPositionId(). Pools
                        // that share a type compete for one slot.
                        int positionId = _adEntry.loader.getPositionType();
                        // With checking on, a pinned entry overwrites whatever an earlier pool
                        // stored for that type. A non-pinned entry is stored only if the slot is
                        // still empty, so the earliest pool wins.
                        if (needChecking && _adEntry.isPinned()) {
                            StringDecoder.decode("");
                            StringBuilder logMessage = new StringBuilder(StringDecoder.decode(""))
                                    .append(_adEntry.loader.getPositionType())
                                    .append(StringDecoder.decode(""))
                                    .append(_adEntry.loader.getSourceName())
                                    .append(StringDecoder.decode(""))
                                    .append(_adEntry.loader.getScore())
                                    .append(StringDecoder.decode(""));
                            result.put(positionId, _adEntry);
                            break;
                        } else if (result.get(positionId) == null) {
                            StringDecoder.decode("");
                            StringBuilder logMessage = new StringBuilder(StringDecoder.decode(""))
                                    .append(_adEntry.loader.getPositionType())
                                    .append(StringDecoder.decode(""))
                                    .append(_adEntry.loader.getSourceName())
                                    .append(StringDecoder.decode(""))
                                    .append(_adEntry.loader.getScore());
                            result.put(positionId, _adEntry);
                        }
                        // Stops scanning this pool after its first accepted entry, whether or not
                        // that entry was stored. Rejected entries let the loop try the next one.
                        break;
                    }
                }
            }

            // Per-position summary of what this selector chose; an empty result takes the warning
            // branch instead.
            if (result.size() > 0) {
                for (Integer positionId : result.keySet()) {
                    AdEntry adEntry = result.get(positionId);
                    AdLoader adLoader = adEntry != null ? adEntry.loader : null;
                    if (adLoader != null) {
                        StringDecoder.decode("");
                        StringBuilder logMessage = new StringBuilder(StringDecoder.decode(""))
                                .append(positionId)
                                .append(StringDecoder.decode(""))
                                .append(adLoader.getSourceName())
                                .append(StringDecoder.decode(""))
                                .append(adLoader.getScore());
                    }
                }
            } else {
                String warning = StringDecoder.decode("");
                StringDecoder.decode("");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return result;
        }
    }

    /**
     * Same algorithm as SortedPoolSelector, reading its pools from
     * AdLoaderManager.getTextHelper().
     */
    public static final class PoolSelector implements LoaderSelector {
        public PoolSelector() {}

        @Override
        public HashMap<Integer, AdEntry> select(Filter filter, boolean needChecking) {
            // Each select call fetches the pool collection again; a null collection would fail at
            // size().
            Collection<? extends SortedSet<AdEntry>> collection = AdLoaderManager.getTextHelper().getPools();
            if (collection.size() == 0) {
                String error = StringDecoder.decode("");
                StringDecoder.decode("");
            }

            HashMap<Integer, AdEntry> result = new HashMap<>();

            for (SortedSet<AdEntry> entries : collection) {
                for (AdEntry _adEntry : entries) {
                    if (filter.accept(_adEntry)) {
                        int positionId = _adEntry.loader.getPositionType();
                        if (needChecking && _adEntry.isPinned()) {
                            StringDecoder.decode("");
                            StringBuilder logMessage = new StringBuilder(StringDecoder.decode(""))
                                    .append(_adEntry.loader.getPositionType())
                                    .append(StringDecoder.decode(""))
                                    .append(_adEntry.loader.getSourceName())
                                    .append(StringDecoder.decode(""))
                                    .append(_adEntry.loader.getScore())
                                    .append(StringDecoder.decode(""));
                            result.put(positionId, _adEntry);
                            break;
                        } else if (result.get(positionId) == null) {
                            StringDecoder.decode("");
                            StringBuilder logMessage = new StringBuilder(StringDecoder.decode(""))
                                    .append(_adEntry.loader.getPositionType())
                                    .append(StringDecoder.decode(""))
                                    .append(_adEntry.loader.getSourceName())
                                    .append(StringDecoder.decode(""))
                                    .append(_adEntry.loader.getScore());
                            result.put(positionId, _adEntry);
                        }
                        break;
                    }
                }
            }

            if (result.size() > 0) {
                for (Integer positionId : result.keySet()) {
                    AdEntry adEntry = result.get(positionId);
                    AdLoader adLoader = adEntry != null ? adEntry.loader : null;
                    if (adLoader != null) {
                        StringDecoder.decode("");
                        StringBuilder logMessage = new StringBuilder(StringDecoder.decode(""))
                                .append(positionId)
                                .append(StringDecoder.decode(""))
                                .append(adLoader.getSourceName())
                                .append(StringDecoder.decode(""))
                                .append(adLoader.getScore());
                    }
                }
            } else {
                String warning = StringDecoder.decode("");
                StringDecoder.decode("");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }
    }

    /**
     * Returns position type mapped to chosen entry. needChecking controls how pinned entries are
     * treated by the implementations.
     */
    public interface LoaderSelector {
        HashMap<Integer, AdEntry> select(Filter filter, boolean needChecking);
    }

    /**
     * Accepts an entry only once at least the configured number of minutes has passed since its
     * load time.
     */
    public static final class TimeoutFilter extends AbstractFilter {
        public TimeoutFilter(Filter next) {
            super(next);
        }

        @Override
        public boolean accept(AdEntry adEntry) {
            // Delegates first; if the next filter rejects, the time check is skipped and false is
            // returned.
            boolean superOk = next == null || next.accept(adEntry);
            if (superOk) {
                // Holds minutes, not milliseconds, despite the local name; 10 is used when no
                // cached settings exist.
                int timeoutMillis = getSettings() != null ? getSettings().timeoutMinutes : 10;
                long loadTime = adEntry.getLoadTime();
                // Load time is subtracted from SystemClock.elapsedRealtime(), so it must have been
                // recorded on that same clock for the interval to mean anything.
                long intervalMillis = SystemClock.elapsedRealtime() - loadTime;
                int positionId = adEntry.loader.getPositionType();
                String sourceName = adEntry.loader.getSourceName();
                // A stale entry is rejected no matter how much time has passed.
                if (adEntry.isStale()) {
                    StringDecoder.decode("");
                    StringBuilder logMessage = new StringBuilder(StringDecoder.decode(""))
                            .append(positionId)
                            .append(StringDecoder.decode(""))
                            .append(sourceName)
                            .append(StringDecoder.decode(""))
                            .append(intervalMillis / 1000)
                            .append(StringDecoder.decode(""));
                    superOk = false;
                } else {
                    // Minutes are scaled to milliseconds with long arithmetic: 10 minutes gives
                    // 600000 ms, so an entry loaded 599 seconds ago is rejected and one loaded 600
                    // seconds ago is accepted.
                    superOk = intervalMillis >= (timeoutMillis * 1000L * 60);
                    StringDecoder.decode("");
                    StringBuilder logMessage = new StringBuilder(StringDecoder.decode(""))
                            .append(positionId)
                            .append(StringDecoder.decode(""))
                            .append(sourceName)
                            .append(StringDecoder.decode(""))
                            .append(intervalMillis / 1000)
                            .append(StringDecoder.decode(""))
                            .append(timeoutMillis)
                            .append(StringDecoder.decode(""))
                            .append(StringDecoder.decode(superOk ? "" : ""));
                }
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return superOk;
        }
    }

    /**
     * Accepts an entry only if a rule exists for its position type and the loader's score reaches
     * that rule's threshold.
     */
    public static final class ThresholdFilter extends AbstractFilter {
        public ThresholdFilter(Filter next) {
            super(next);
        }

        @Override
        public boolean accept(AdEntry entry) {
            // Runs the inner filter first; this filter applies only its own check when that
            // passes.
            boolean superOk = next == null || next.accept(entry);
            if (superOk) {
                AdLoader adLoader = entry.loader;
                int positionId = adLoader.getPositionType();
                double score = adLoader.getScore();
                boolean containId = false;
                // getSettings is called twice here; null settings leave rules null, and every
                // entry is then rejected.
                List<AdConfigResponse.Rule> rules = getSettings() != null
                        ? getSettings().rules : null;
                if (rules != null) {
                    for (AdConfigResponse.Rule _ad : rules) {
                        // Only the first rule whose id matches decides. For example, with
                        // threshold 2.5, a score of 2.4 is rejected and 2.5 is accepted.
                        if (positionId == _ad.id) {
                            superOk = score >= _ad.threshold;
                            containId = true;
                            StringDecoder.decode("");
                            StringBuilder logMessage = new StringBuilder(StringDecoder.decode(""))
                                    .append(positionId)
                                    .append(StringDecoder.decode(""))
                                    .append(adLoader.getSourceName())
                                    .append(StringDecoder.decode(""))
                                    .append(score)
                                    .append(StringDecoder.decode(""))
                                    .append(_ad.threshold
                                    )
                                    .append(StringDecoder.decode(""))
                                    .append(StringDecoder.decode(superOk ? "" : ""));
                            break;
                        }
                    }
                }
                // No matching rule means rejection, so positions missing from the config can never
                // be selected.
                if (!containId) {
                    superOk = false;
                    StringDecoder.decode("");
                    StringBuilder logMessage = new StringBuilder(StringDecoder.decode(""))
                            .append(positionId)
                            .append(StringDecoder.decode(""))
                            .append(adLoader.getSourceName())
                            .append(StringDecoder.decode(""))
                            .append(score)
                            .append(StringDecoder.decode(""));
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return superOk;
        }
    }

    /**
     * Last check in the chain: rejects entries whose loader reports isInvalid().
     */
    public static final class ValidityFilter extends AbstractFilter {
        public ValidityFilter(Filter next) {
            super(next);
        }

        @Override
        public boolean accept(AdEntry entry) {
            boolean superOk = next == null || next.accept(entry);
            if (superOk) {
                // The isInvalid() result decides the outcome; the same call is made again for the
                // log text.
                superOk = !entry.loader.isInvalid();
                StringDecoder.decode("");
                StringBuilder logMessage = new StringBuilder(StringDecoder.decode(""))
                        .append(entry.loader.getPositionType())
                        .append(StringDecoder.decode(""))
                        .append(entry.loader.getSourceName())
                        .append(StringDecoder.decode(""))
                        .append(entry.loader.isInvalid())
                        .append(StringDecoder.decode(""))
                        .append(StringDecoder.decode(superOk ? "" : ""));
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return superOk;
        }
    }

    /**
     * Base for chain nodes. Subclasses must call next before their own test to keep the evaluation
     * order.
     */
    public static abstract class AbstractFilter implements Filter {
        /**
         * Public and mutable, so the chain can be relinked after construction. Null marks the end
         * of the chain.
         */
        public Filter next;

        public AbstractFilter(Filter next) {
            this.next = next;
        }

        /**
         * Calls loadPositionCache() a second time when the first call is not null, and returns
         * that object's data. It returns null when there is no cache.
         */
        public AdConfigResponse.AdConfigData getSettings() {
            return AdPositionCache.loadPositionCache() != null
                    ? AdPositionCache.loadPositionCache().data
                    : null;
        }
    }

    /**
     * Returns true to keep an entry. Implementations here read entry.loader without a null check,
     * so every entry must carry a loader.
     */
    public interface Filter {
        boolean accept(AdEntry adEntry);
    }
}
