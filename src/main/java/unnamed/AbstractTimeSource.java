package unnamed;

public abstract class AbstractTimeSource {
/**
     * Returns current time
     */
public abstract long currentTime();
}
