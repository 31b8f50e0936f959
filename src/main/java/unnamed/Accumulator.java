package unnamed;

public interface Accumulator {
/**
     * Adds [x] to the current sum.
     */
public void add(long x);

/**
     * Increments the current sum.
     */
public void increment();

/**
     * Returns the current sum.
     */
public long sum();
}
