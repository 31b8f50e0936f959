package unnamed;

import lombok.Data;

@Data
public class Snapshot {
    public long timestamp;
    public long offset;
    public int count;
    public int index;
    public String label;
    public AdPositionConfig target;
    public volatile boolean ready;
    public boolean active;
    public boolean enabled;
    public int size;

    /** Whether a request took this snapshot's answer already. */
    public volatile boolean consumed;

    public boolean isConsumed() {
        return consumed;
    }

    public void setConsumed(boolean consumed) {
        this.consumed = consumed;
    }

    /** The answer of the unit's request (its statistics). */
    public AdRequestInfo getRequestInfo() {
        return target;
    }
}
