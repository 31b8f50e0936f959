package unnamed;

import com.google.common.cache.LongAddables;

/**
 * A {@link StatsRecorder} that keeps each statistic in its own counter and sums
 * them up in {@link #snapshot()}.
 */
public final class CacheStatsCounter implements StatsRecorder {

  public final Counter hitCount = LongAddables.create();
  public final Counter missCount = LongAddables.create();
  public final Counter loadSuccessCount = LongAddables.create();
  public final Counter loadExceptionCount = LongAddables.create();
  public final Counter totalLoadTime = LongAddables.create();
  public final Counter evictionCount = LongAddables.create();

  /** Constructs an instance with all counts initialized to zero. */
  public CacheStatsCounter() {}

  @Override
  public void recordHits(int count) {
    hitCount.add(count);
  }

  @Override
  public void recordMisses(int count) {
    missCount.add(count);
  }

  @Override
  public void recordLoadSuccess(long loadTime) {
    loadSuccessCount.increment();
    totalLoadTime.add(loadTime);
  }

  @Override
  public void recordLoadException(long loadTime) {
    loadExceptionCount.increment();
    totalLoadTime.add(loadTime);
  }

  @Override
  public void recordEviction() {
    evictionCount.increment();
  }

  @Override
  public StatsSnapshot snapshot() {
    return new StatsSnapshot(
        hitCount.sum(),
        missCount.sum(),
        loadSuccessCount.sum(),
        loadExceptionCount.sum(),
        totalLoadTime.sum(),
        evictionCount.sum());
  }

  /**
   * Adds the counts of the given recorder's snapshot to this instance's counters.
   */
  public void mergeFrom(StatsRecorder other) {
    StatsSnapshot snapshot = other.snapshot();
    hitCount.add(snapshot.hitCount());
    missCount.add(snapshot.missCount());
    loadSuccessCount.add(snapshot.loadSuccessCount());
    loadExceptionCount.add(snapshot.loadExceptionCount());
    totalLoadTime.add(snapshot.totalLoadTime());
    evictionCount.add(snapshot.evictionCount());    
  }
}
