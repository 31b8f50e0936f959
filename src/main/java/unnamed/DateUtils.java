/*
 * Formats millisecond timestamps into text with SimpleDateFormat. It keeps one formatter per
 * pattern per thread, because a SimpleDateFormat must not be shared between threads. format picks
 * the pattern and asks getSimpleDateFormat for the calling thread's formatter, turning any failure
 * into an empty string. The shared formatCache maps each pattern to its ThreadLocal and is only
 * touched inside the synchronized getter.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateUtils {
    public static final String FORMAT_PATTERN = StringDecoder.decode("");
    public final  static String DEFAULT_PATTERN = StringDecoder.decode("");

    public static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<>();

    public DateUtils() {
    }

    public static String format(long date, String pattern) {
        // A null or empty pattern falls back to DEFAULT_PATTERN, and the locale here is always the
        // device default.
        SimpleDateFormat format = getSimpleDateFormat(TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern, Locale.getDefault());
        if (format == null) {
            return "";
        }

        String result;
        try {
            result = format.format(date);
        } catch (IllegalArgumentException e) {
            result = "";
        }
        return result;
    }
    public static synchronized SimpleDateFormat getSimpleDateFormat(final String pattern, final Locale locale) {
        // The cache key is the pattern alone, so the locale only counts when a pattern is first
        // seen; later calls with another locale get formatters built with the first one.
        ThreadLocal<SimpleDateFormat> formatThreadLocal = formatCache.get(pattern);
        if (formatThreadLocal == null) {
            formatThreadLocal = new ThreadLocal<SimpleDateFormat>() {
                @Override
                public SimpleDateFormat initialValue() {
                    SimpleDateFormat result = null;

                    try {
                        if (locale == null) {
                            result = new SimpleDateFormat(pattern, Locale.getDefault());
                        } else {
                            result = new SimpleDateFormat(pattern, locale);
                        }
                    } catch (Exception e) {
                    }

                    return result;
                }
            };
            // Calling get() here builds this thread's formatter; if the pattern is rejected,
            // initialValue yields null, nothing is cached and the method returns null, so the next
            // call tries again.
            if (formatThreadLocal.get() != null) {
                formatCache.put(pattern, formatThreadLocal);
            }
        }

        return (SimpleDateFormat)formatThreadLocal.get();
    }
}
