/*
 * Reads single values from config files under the app directory and keeps each value in a static
 * field, so later calls can skip the file read. Every getter returns an empty string when the
 * enabled flag is false. Otherwise a getter reads its file on demand, finds a line that starts
 * with the product id from the tool config service, splits it on the shared separator and keeps
 * the second piece. The decoded config instead reads its text through FileStore and finds the
 * value with a regular expression built around the same product-id key.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConfigFileCache {

    public static final String activeConfigFile = StringDecoder.decode("");

    public static final String deviceConfigFile = StringDecoder.decode("");

    public static final String mediaConfigFile = StringDecoder.decode("");

    public static final String routeConfigFile = StringDecoder.decode("");

    public static final String separator = StringDecoder.decode("");

    public static final String decodedConfigFile = StringDecoder.decode("");

    public static final String legacyConfigFile = StringDecoder.decode("");

    public static String deviceConfigCache;

    public static String activeConfigCache;

    public static String mediaConfigCache;

    public static String routeConfigCache;

    public static String decodedConfigCache;

    /**
     * Set once when the class initializes, from NetworkGate. Later changes in NetworkGate are not
     * seen unless this public field is reassigned.
     */
    public static boolean enabled = NetworkGate.isEnabled();

    public static String getDeviceConfig() {
        if (!enabled) {
           return "";
        }
        // Because TextUtils.isEmpty also treats "" as missing, an empty result (no file, or no
        // matching line) is not kept. Each call rereads the file until a non-empty value turns up.
        if (TextUtils.isEmpty(deviceConfigCache)) {
            deviceConfigCache = readConfigFile(deviceConfigFile);
        }
        return deviceConfigCache;
    }

    public static String getActiveConfig() {
        if (!enabled) {
            return "";
        }
        if (TextUtils.isEmpty(activeConfigCache)) {
            activeConfigCache = readConfigFile(activeConfigFile);
        }
        return activeConfigCache;
    }

    public static String getMediaConfig() {
        if (!enabled) {
            return "";
        }
        // Only null is checked here, so an empty string read once stays cached and the media file
        // is not read again.
        if (mediaConfigCache == null) {
            mediaConfigCache = readConfigFile(mediaConfigFile);
        }
        return mediaConfigCache;
    }

    public static String getRouteConfig() {
        if (!enabled) {
            return "";
        }
        if (TextUtils.isEmpty(routeConfigCache)) {
            routeConfigCache = readConfigFile(routeConfigFile);
        }
        return routeConfigCache;
    }

    public static String getDecodedConfig() {
        if (!enabled) {
            return "";
        }
        if (TextUtils.isEmpty(decodedConfigCache)) {
            // The key is the product id, the same key that readConfigFile matches lines against.
            String key = RouterServiceManager.getInstance().getToolConfigService().getPrdId();
            decodedConfigCache = decodeConfigValue(key);
        }
        return decodedConfigCache;
    }

    public static String readConfigFile(String filePath) {
        String value = "";
        // The path is appDir concatenated directly with filePath, so any slash between them must
        // come from one of the two strings.
        File activeConfig = new File(StoragePaths.appDir + filePath);
        // A missing file yields "" without creating it, so the file-creation branch in
        // readValueFromFile is normally not reached from here.
        if (activeConfig.exists()) {
            value = readValueFromFile(activeConfig, RouterServiceManager.getInstance().getToolConfigService().getPrdId());
        }
        return value;
    }

    public static String readValueFromFile(File configFile, String key) {
        String value = "";
        // Creates the file and any missing parent directories when the file is absent. A creation
        // failure is ignored, and the open below then fails into the catch, which returns "".
        if (!configFile.exists()) {
            configFile.getParentFile().mkdirs();
            try {
                configFile.createNewFile();
            } catch (IOException ignored) {
            }
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(configFile))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Every matching line overwrites value, so the last match wins. Matching is by
                // prefix, so key "ab" also matches a line starting with "abc". For example, lines
                // ab<sep>1 followed by abc<sep>2 yield 2.
                if (line.startsWith(key)) {
                    // String.split treats the separator as a regular expression. Only the piece
                    // after the first separator is kept, so anything after a second separator is
                    // dropped.
                    String[] split = line.split(ConfigFileCache.separator);
                    if (split.length >= 2) {
                        value = split[1];
                    }
                }
            }
        } catch (Exception e) {
            // Any read error is printed, and the value found up to that point is returned.
            e.printStackTrace();
        }
        return value;
    }

    public static String decodeConfigValue(String key) {
        String value = "";
        // The separator is appended so that the pattern looks for the key immediately followed by
        // the separator. The key goes into the regex unescaped, so any metacharacters in it act as
        // pattern syntax.
        key += separator;
        String str = FileStore.readText(Utils.getApp(), decodedConfigFile);
        String regex = StringDecoder.decode("") + key + StringDecoder.decode("");
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        // Only the first match is used. Newlines are removed before splitting, and split[1]
        // becomes the value.
        if (matcher.find()) {
            String group = matcher.group();
            if (!TextUtils.isEmpty(group)) {
                String[] split = group.replace("\n", "").split(ConfigFileCache.separator);
                if (split.length >= 2) {
                    value = split[1];
                }
            }
        }
        return value;
    }
}
