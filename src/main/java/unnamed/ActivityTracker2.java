/*
 * Counts how often the main activity is paused each day and measures foreground time, saving the
 * count and day-of-year in a PreferenceStore. The first main-activity visit in trackActivity
 * creates a TaskScheduler that runs DelayedRunnable. That task records the session, saves the
 * counters and hands the elapsed time and launch count to a ReportTask on ThreadUtils2. It then
 * posts dayChecker to the main thread to reset the elapsed clock. sessionStart, elapsedMillis and
 * backgrounded are shared by the lifecycle callbacks and the scheduled task, and onActivityStopped
 * sets backgrounded so that the next reset zeroes sessionStart.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import java.util.Calendar;

public class ActivityTracker2 {

    public static final String prefKey = StringDecoder.decode("");
    public static final String dayKey = StringDecoder.decode("");
    public static final String sessionKey = StringDecoder.decode("");
    public int launchesToday;
    public int currentDay;

    public final String mainActivityName;
    public PreferenceStore prefs;
    public TaskScheduler scheduler;
    public long sessionStart = 0;
    public long elapsedMillis = 0;
    public boolean backgrounded = false;

    public static final String[] ignoredActivities = new String[0];

    /**
     * Kept as a single field so that getDayChecker returns the same Runnable instance on every
     * call.
     */
    public final Runnable dayChecker = () -> runDailyCheck();

    /**
     * loadPrefs runs here, so SdkInitializer must already supply an app context when a tracker is
     * constructed.
     */
    public ActivityTracker2(String mainActivityName) {
        this.mainActivityName = mainActivityName;
        loadPrefs();
    }

    /**
     * An inner class so it can reach the enclosing tracker; it records the session where the
     * scheduler runs it, then posts the reset to the main thread, where Activity callbacks also
     * run.
     */
    public class DelayedRunnable implements Runnable {
        @Override
        public void run() {
            pulse(ActivityTracker2.this);
            MainThreadExecutor.execute(getDayChecker(ActivityTracker2.this));
        }

    }

    private void runDailyCheck() {
        StringDecoder.decode("");
        resetElapsed();
    }

    /**
     * Drops a stale count on load: for example, a stored day of 45 read on day 46 zeroes
     * launchesToday and moves currentDay to 46.
     */
    public final void loadPrefs() {
        prefs = new PreferenceStore(SdkInitializer.getAppContext(), StringDecoder.decode(""));
        launchesToday = prefs.getInt(StringDecoder.decode(""));
        currentDay = prefs.getInt(StringDecoder.decode(""));
        
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (currentDay != today) {
            launchesToday = 0;
            currentDay = today;
        }
    }

    /**
     * Only the main activity counts, so pausing any other activity leaves the stored values
     * untouched.
     */
    public void onPause(Activity activity) {
        if (!isMainActivity(activity)) {
            return;
        }
        updateDailyCount(true); // Mark app as opened today
        saveCounters();
    }

    public static void pulse(ActivityTracker2 tracker) {
        tracker.recordSession();;
    }

    public static Runnable getDayChecker(ActivityTracker2 tracker) {
        return tracker.dayChecker;
    }

    /**
     * Passing false leaves the count unchanged on the same day, but a new day still sets it to 1,
     * so a rollover during a session counts as one launch.
     */
    public final void recordSession() {
        elapsedMillis = computeElapsed();

        updateDailyCount(false);
        
        saveCounters();
        ThreadUtils2.execute(new ReportTask(elapsedMillis,launchesToday));
    }

    public final boolean isMainActivity(Activity activity) {
        // Compares against the canonical, fully qualified class name, not the simple name used by
        // isIgnored.
        return activity.getClass().getCanonicalName().equals(mainActivityName);
    }

    public void trackActivity(Activity activity, int debugCode) {
        if (scheduler == null && isMainActivity(activity)) {
            scheduler = new TaskScheduler();
            // The scheduler receives 1 * 60 * 1000 = 60,000 ms and 3 * 60 * 1000 = 180,000 ms.
            scheduler.schedule(new DelayedRunnable(), 1 * 60 * 1000, 3 * 60 * 1000);
            StringDecoder.decode("");
        }
        if (isSchedulerRunning()) {
            StringDecoder.decode("");
            // A non-zero sessionStart means a session is already running, so only the elapsed time
            // is refreshed.
            if (sessionStart != 0) {
                elapsedMillis = computeElapsed();
                String message = StringDecoder.decode("") + elapsedSeconds() + StringDecoder.decode("");
            } else {
                String tag = activity.getClass().getSimpleName();
                // ignoredActivities is empty, so isIgnored returns false for every tag and any
                // activity can start the session.
                if (!isIgnored(tag)) {
                    sessionStart = System.currentTimeMillis();
                    if (scheduler != null) {
                        scheduler.start();
                    }
                    StringDecoder.decode("");
                } else {
                    String message = StringDecoder.decode("") + tag;
                }
            }
        }
    }

    public final int elapsedSeconds() {
        // Integer division truncates; for example, 59,999 ms gives 59 seconds.
        return (int) (elapsedMillis / 1000);
    }

    public void onActivityStopped(Activity activity, int debugCode) {
        if (!isSchedulerRunning()) {
            return;
        }
        elapsedMillis = computeElapsed();
        // Only code 0 ends the session by stopping the scheduler; other codes just refresh
        // elapsedMillis.
        if (debugCode == 0) {
            if (isIgnored(activity.getClass().getSimpleName())) {
                String message = StringDecoder.decode("") + activity.getClass().getSimpleName();
                return;
            }
            StringDecoder.decode("");
            backgrounded = true;
            scheduler.stop();
        }
        String message = StringDecoder.decode("") + elapsedSeconds() + StringDecoder.decode("");
    }

    /**
     * Uses a substring match, so an entry also matches any longer name that contains it.
     */
    public final boolean isIgnored(String tag) {
        for (String ignored : ignoredActivities) {
            if (tag.contains(ignored)) {
                return true;
            }
        }
        return false;
    }

    /**
     * For example, with currentDay 45 on day 45, a foreground call adds one and a background call
     * changes nothing; on day 46 either call sets the count to 1.
     */
    public final void updateDailyCount(boolean isForegroundSession) {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        
        if (currentDay == today) {
            if (isForegroundSession) {
                launchesToday++;
            }
        } else {
            launchesToday = 1;
            currentDay = today;
        }
    }

    public final long computeElapsed() {
        // While sessionStart is 0, this equals the current epoch time rather than a session
        // length.
        long result = System.currentTimeMillis() - sessionStart;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * After a background stop, zeroing sessionStart lets the next trackActivity start a fresh
     * session; otherwise the clock restarts now, so each report covers only the time since the
     * previous one.
     */
    public final void resetElapsed() {
        if (backgrounded) {
            sessionStart = 0;
            backgrounded = false;
        } else {
            sessionStart = System.currentTimeMillis();
        }
        elapsedMillis = 0;
    }

    /**
     * Only the launch count and day are saved; elapsed time is not.
     */
    public final void saveCounters() {
        prefs.putInt(StringDecoder.decode(""), launchesToday);
        prefs.putInt(StringDecoder.decode(""), currentDay);
    }

    public final boolean isSchedulerRunning() {
        return scheduler != null;
    }
}
