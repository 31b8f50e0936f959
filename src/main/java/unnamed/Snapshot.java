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
}
