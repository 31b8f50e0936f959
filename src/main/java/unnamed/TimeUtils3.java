package unnamed;

import java.util.Calendar;

/** Day arithmetic of the ad counters, and the server's time as the last sign-in gave it. */
public final class TimeUtils3 {
    private static volatile long serverTime;

    private TimeUtils3() {
    }

    /** Keeps the server's time stamp (0: none known). */
    public static void saveTimeStamp(long timeStamp) {
        serverTime = timeStamp;
    }

    public static long getServerTime() {
        return serverTime;
    }

    /** Whether the two times fall on the same local day. */
    public static boolean isSameDay(long time1, long time2) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time1);
        long start = CalendarDaysKt.startOfDayMillis(day);
        return time2 >= start && time2 < start + 24 * 60 * 60 * 1000L;
    }
}
