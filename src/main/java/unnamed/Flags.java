package unnamed;

/** A switch of the SDK's settings with its time-out. */
public class Flags {
    public boolean enabled;
    public long timeout;
}
