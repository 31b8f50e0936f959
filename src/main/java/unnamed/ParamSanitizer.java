package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Drops the empty fields of request parameters. */
public final class ParamSanitizer {
    private ParamSanitizer() {
    }

    public static void sanitize(JSONObject params) {
        List<String> empty = new ArrayList<>();
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = params.opt(key);
            if (value == null || JSONObject.NULL.equals(value) || "".equals(value)) {
                empty.add(key);
            }
        }
        for (String key : empty) {
            params.remove(key);
        }
    }
}
