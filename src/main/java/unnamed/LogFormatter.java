package unnamed;

import com.alibaba.fastjson.JSON;

/** A config as one line of JSON for the logs. */
public final class LogFormatter {
    private LogFormatter() {
    }

    public static String format(Object config) {
        return JSON.toJSONString(config);
    }
}
