/*
 * Abstract base that stores a start and an end time; it never checks their order.
 */
package unnamed;

public abstract class TimeRange {
    public long startTime;
    public long endTime;
}
