/*
 * Resolves a device-level value for a key and keeps it in one process-wide static cache.
 * getOrCreate first checks the cache, then searches a key-value file read through FileStore, and
 * finally falls back to the Android ID, appending it to the file for later runs. readProviderValue
 * and readClipboardValue each read a single "key, separator, value" text, from a content provider
 * row or from the primary clipboard clip. They return the value only when the stored key equals
 * the requested key, and an empty string otherwise.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 获取key对应的value
 * <p>
 * 1.先从缓存获取，缓存中有，直接返回
 * <p>
 * 2.缓存中没有，从文件获取保存到缓存
 * <p>
 * 3.文件中没有，获取设备标识保存到缓存，并写入文件以便下次读取
 */
public class KeyValueCache {

    /**
     * 存储key值时，与value之间的分隔符
     */
    public static final String KEY_SUFFIX = StringDecoder.decode("");

    /**
     * key-value存储的文件名
     */
    public static final String FILE_NAME = StringDecoder.decode("");

    /**
     * 缓存的value
     */
    public static volatile String cachedValue;

    /**
     * @param key key
     * @return key 对应的 value
     */
    public static String getOrCreate(Context context, String key) {
        // Double-checked locking: the unlocked check keeps the fast path cheap, and the second
        // check inside the lock stops two threads from both reading the file or both appending to
        // it. The field is volatile so other threads see the assigned value.
        if (cachedValue == null) {
            //synchronized:保证线程同步，不出现多线程同时处理的问题
            //synchronized 只能锁class或者object，不能用锁基本类型或者null
            synchronized (KeyValueCache.class) {
                if (cachedValue == null) {
                    String finalKey = key + KEY_SUFFIX;
                    String text = FileStore.readText(context, FILE_NAME);
                    // The key is joined into the regex pattern as is, so any regex metacharacters
                    // in it are treated as pattern syntax, not literal text.
                    Matcher matcher = Pattern.compile(StringDecoder.decode("") + finalKey + StringDecoder.decode("")).matcher(text);
                    if (matcher.find()) {
                        String keyValue = matcher.group();
                        if (!TextUtils.isEmpty(keyValue)) {
                            // Newlines are stripped first so a match that includes the line break
                            // does not leave it in the value. For a line written as key +
                            // KEY_SUFFIX + value, the split yields [key, value], and index 1 is
                            // taken.
                            String[] split = keyValue.replace("\n", "").split(KEY_SUFFIX);
                            if (split.length >= 2) {
                                cachedValue = split[1];
                            }
                        }
                    }
                    // Reached both when the file had no match and when the matched value was
                    // empty.
                    if (TextUtils.isEmpty(cachedValue)) {
                        cachedValue = DeviceInfo2.getAndroidId(context);
                        // An empty identifier is not written to the file. If it is null, the cache
                        // stays unset, and the next call runs the whole lookup again.
                        if (!TextUtils.isEmpty(cachedValue)) {
                            //保存到文件中用于下次读取
                            FileStore.appendLine(context, FILE_NAME, key + KEY_SUFFIX + cachedValue, "\n");
                        }
                    }
                }
            }
        }
        return cachedValue;
    }

    public static String readProviderValue(Context context, String key) {
        String value = "";
        Cursor cursor = null;
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = Uri.withAppendedPath(Uri.parse(StringDecoder.decode("")), "");
        try {
            // Only the first row of the query is examined.
            cursor = contentResolver.query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                //查询返回的数据为key及value，以分隔符分隔
                String text = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode("")));
                String[] split = text.split(StringDecoder.decode(""));
                // Exactly two parts are required, so a text containing the separator more than
                // once is rejected, and so is one without it.
                if (split != null && split.length == 2) {
                    String savedKey = split[0];
                    if (!TextUtils.isEmpty(savedKey) && savedKey.equals(key)) {
                        value = split[1];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return value;
    }

    public static String readClipboardValue(Context context, String key) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(StringDecoder.decode(""));

        if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
            ClipData clipData = clipboardManager.getPrimaryClip();
            //剪切板的数据也是key及value，以分隔符分隔
            if (clipData != null && clipData.getItemCount() > 0) {
                // Only the first item of the primary clip is read; getText returns null for
                // non-text items, which falls through to the empty result.
                CharSequence text = clipData.getItemAt(0).getText();
                if (text != null) {
                    String[] split = text.toString().split(StringDecoder.decode(""));
                    if (split != null && split.length == 2) {
                        String savedKey = split[0];
                        if (!TextUtils.isEmpty(savedKey) && savedKey.equals(key)) {
                            return split[1];
                        }
                    }
                }
            }
        }
        return "";
    }


}
