/*
 * Holds one ad slot's state: handler, placement, display fields, an optional listener and nested
 * request parameters. Lombok @Data generates accessors, equals, hashCode and toString over every
 * field.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import lombok.Data;

@Data
public class AdSlotConfig2 {
    public XYAdHandler handler;
    public int status;
    public String placementId;
    public String title;
    /**
     * May be null, so check it before notifying.
     */
    @Nullable
    public AdEventListener2 callback;
    public Context context;
    public AdContainer info;
    public String channel;
    public int position;
    public String message;
    public boolean enabled;
    public String url;
    public int priority;
    public boolean visible;
    public int index;
    public RequestParams params;

    @Data
    public static class RequestParams {
        /**
         * Volatile so a write from one thread is seen by other threads; starts at zero.
         */
        public volatile int flags = 0;
        public int retryCount;
        public XYAdRequest request;
        public long timestamp;
    }
}
