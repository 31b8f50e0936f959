package unnamed;

import java.util.Calendar;

/** Day arithmetic of the ad counters. */
public final class TimeUtils3 {
    private TimeUtils3() {
    }

    /** Whether the two times fall on the same local day. */
    public static boolean isSameDay(long time1, long time2) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time1);
        long start = CalendarDaysKt.startOfDayMillis(day);
        return time2 >= start && time2 < start + 24 * 60 * 60 * 1000L;
    }
}
