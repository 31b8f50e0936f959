/*
 * Reads JSON text from a file through ApkPayloadReader, flattens its top-level entries into a
 * string map, and splits out the "channel" entry to build a CacheFile. loadChannelConfig calls
 * parseJsonMap, which calls readFileText, and a null at any stage comes back to the caller as
 * null.
 */
package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从文件中读取渠道配置，并转换为CacheFile
 */
public final class ConfigFileLoader {

    public static CacheFile loadChannelConfig(File file) {
        Map<String, String> dataMap = parseJsonMap(file);
        if (dataMap == null) return null;

        // A missing "channel" key gives a null channel. Removing the key leaves only the other
        // entries in the CacheFile's map.
        String channel = dataMap.get("channel");
        dataMap.remove("channel");

        return new CacheFile(channel, dataMap);
    }

    public static String readFileText(File file) {
        return ApkPayloadReader.readPairString(file, 1903654775);
    }

    public static Map<String, String> parseJsonMap(File file) {

        try {
            String content = readFileText(file);
            if (content == null) return null;

            JSONObject jsonObject = new JSONObject(content);
            Iterator<?> keyIterator = jsonObject.keys();
            Map<String, String> result = new HashMap<>();

            while (keyIterator.hasNext()) {
                String key = keyIterator.next().toString();
                // getString turns non-string values into their string form, so nested objects and
                // numbers are stored as text.
                result.put(key, jsonObject.getString(key));
            }

            return result;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
