package unnamed;

import com.bykv.vk.openvk.api.proto.Bridge;

import java.util.HashMap;
import java.util.Map;

/** The values of a call over CSJ's call bridge, by index; {@link #EMPTY} is a bridge that answers nothing. */
public final class AdParams {
    public static final Bridge EMPTY = new Bridge() {
        @Override
        public <T> T call(int id, Object params, Class<T> type) {
            return null;
        }
    };

    private final Map<Integer, Object> values;

    private AdParams(int size) {
        values = new HashMap<>(size);
    }

    public static AdParams obtain(int size) {
        return new AdParams(size);
    }

    public AdParams put(int index, Object value) {
        values.put(index, value);
        return this;
    }

    public Map<Integer, Object> build() {
        return new HashMap<>(values);
    }
}
