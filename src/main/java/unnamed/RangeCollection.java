/*
 * Contract for a collection of Guava Range values over a Comparable type, offering set-style
 * queries, complement, bulk removal and views restricted to one range.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.collect.Range;

import java.util.Set;

@Beta
@GwtIncompatible
public interface RangeCollection<C extends Comparable> {
    Set<Range<C>> asRanges();

    RangeCollection<C> complement();

    boolean encloses(Range<C> range);

    boolean isEmpty();

    void removeAll(RangeCollection<C> rangeSet);

    RangeCollection<C> subRangeSet(Range<C> range);
}
