/*
 * Formats the current time or a given millisecond value with SimpleDateFormat, and tests whether
 * the formatted current time lies in a string range.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtils {

	public DateTimeUtils() {
	}

	public static String formatNow() {
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
		return sdf.format(d);
	}

	public static String formatTime(long diffTime) {
		SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
		// diffTime is read as milliseconds since the epoch and formatted in the default time zone.
		Date d = new Date(diffTime);
		return sdf.format(d);
	}
	
	// Checks whether the formatted current time lies between since and end (inclusive),
	// compared as strings.
	public static boolean isNowBetween(String since, String end) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
		String now = dateFormat.format(new Date());

		// The comparison is lexicographic, so it follows chronological order only when since, end
		// and the formatted time share one fixed-width layout.
		return now.compareTo(since) >= 0 && now.compareTo(end) <= 0;
	}

}
