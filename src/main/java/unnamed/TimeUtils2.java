/*
 * Time formatting helpers using SimpleDateFormat with the default locale and time zone.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils2 {

    public static String formatTime(long timestamp, String pattern) {
        // Values under 13 digits are taken as seconds, so a 10-digit timestamp is multiplied by
        // 1000.
        long millis = String.valueOf(timestamp).length() < 13 ? timestamp * 1000 : timestamp;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date(millis));
    }


    public static boolean isNowBetween(String startTime, String endtime) {
        SimpleDateFormat df = new SimpleDateFormat(StringDecoder.decode(""));
        String nowTime = df.format(new Date());
        // Plain string comparison, so start and end must use the same fixed-width pattern.
        return nowTime.compareTo(startTime) >= 0 && nowTime.compareTo(endtime) <= 0;
    }

    public static String currentTimeText() {
        return formatTime(System.currentTimeMillis(), StringDecoder.decode(""));
    }

}
