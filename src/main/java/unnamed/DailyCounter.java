/*
 * Counts reports within a 24-hour window that opens at a timestamp kept in preferences. The window
 * start is stored only once. The count is persisted under its own preference key, and report sends
 * event 13 carrying the new count. The enabled flag, once it turns false, makes isWithinDay return
 * false for the rest of the process, with no preference read.
 */
package unnamed;

public class DailyCounter {
    public static final String timeKey = StringDecoder.decode("");
    public static final String lastDateKey =StringDecoder.decode("");
    public static final String countKey =StringDecoder.decode("");
    public static final String prefix =StringDecoder.decode("");
    public static boolean enabled = true;
    /**
     * Zero means "not loaded yet"; incrementCount then reads the stored count before adding to it.
     */
    public static int dayCount =0 ;
    public static int cachedCount = 0;

    public static void incrementCount(){
        if (dayCount == 0){
            // Loads the persisted count only while the in-memory value is zero. After that the
            // static value is the source of truth and is written back on each increment.
            dayCount = PreferenceUtils.getInt3(prefix,0);
        }
        dayCount++;
        PreferenceUtils.putInt3(prefix,dayCount);

        String log = StringDecoder.decode("")+dayCount;
    }

    public static void recordTimeIfAbsent() {
        int flag ;
        long savedTime=  PreferenceUtils.getLong3(timeKey);
        if (savedTime == 0)
            flag = 1 ;
        else
            flag = 0 ;
        switch (flag) {
            case 1:
                PreferenceUtils.putLong2(timeKey, System.currentTimeMillis());
                break;
        }
    }

    public static boolean isWithinDay(){
        int flag;
        long savedTime;
        if (enabled)
            flag = 1;
        else
            flag = 0;
        switch (flag) {
            case 0:
                return false;
        }

        savedTime = PreferenceUtils.getLong3( timeKey);
        // A missing timestamp (read as 0) counts as inside the window, so reports made before
        // refresh still get counted.
        flag = (savedTime == 0) ? 1 :0 ;
        switch (flag) {
            case 1:
                enabled = true;
                return true;
        }

        long currentTimeMillis = System.currentTimeMillis() - savedTime;
        long diff = 24L * 60L * 60L * 1000L;

        // Example: saved at 10:00:00 and now 09:59:00 the next day gives 86,340,000 < 86,400,000,
        // so true. At exactly 10:00:00 the values are equal, so false, and that false latches.
        enabled = currentTimeMillis < diff;

        return enabled;
    }

    /**
     * Only writes the start time if none is stored yet, so repeated calls never move the window.
     */
    public static void  refresh(){
        recordTimeIfAbsent();
    }

    public static void report(){
        if(!isWithinDay()){
            StringDecoder.decode("");
            return;
        }
        incrementCount();
        SdkInitializer.reportEvent( 13,String.valueOf(dayCount));

        String log = StringDecoder.decode("")+dayCount;

    }



}
