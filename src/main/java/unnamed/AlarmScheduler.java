/*
 * Schedules wall-clock alarms through AlarmManager and delivers them back to in-process listeners
 * by way of one broadcast action. scheduleAlarm builds a broadcast PendingIntent keyed by the
 * alarm id, arms it, and records an AlarmEntry in pendingAlarms. The receiver registered by the
 * constructor looks up that entry by the id carried in the intent, then drops a one-shot entry or
 * re-arms a repeating one before calling its listener. cancelAlarm is the only other path that
 * removes entries.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmScheduler {

    public static final String EXTRA_REQUEST_CODE = StringDecoder.decode("");

    public String action;

    public Context context;

    public AlarmManager alarmManager = null;

    public SparseArray<AlarmEntry> pendingAlarms;

    public AlarmReceiver receiver = null;

    /**
     * The receiver is registered here, so alarms can be delivered as soon as the constructor
     * returns, and each new instance registers another receiver.
     */
    public AlarmScheduler(Context context, String action) {
        pendingAlarms = new SparseArray<AlarmEntry>();
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode(""));
        receiver = new AlarmReceiver();
        this.action = action;
        registerReceiver();
    }

    /**
     * A null listener throws before anything is armed. Any other failure while arming is printed
     * and swallowed, and then no entry is stored, so the receiver and cancelAlarm will not know
     * the id.
     */
    public void scheduleAlarm(int alarmId, long interval, long window, boolean repeating, AlarmListener listener) {
        if(listener==null) {
            IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            throw exception;
        }
        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_REQUEST_CODE, alarmId);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The request code is the alarm id and FLAG_UPDATE_CURRENT is set, so scheduling an id
            // again reuses the same PendingIntent; that replaces the earlier alarm and, via put,
            // its entry.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The first trigger is interval milliseconds from now; for example, interval 5000
            // fires about five seconds after this call.
            long now = System.currentTimeMillis() + interval;
            // Only the entry records this mode; all three AlarmManager calls below use RTC_WAKEUP.
            int wakeType = repeating ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, now, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, now, window, pendingIntent);//设置一个精准度不高的alarm
            } else {
                // Before KitKat, window is the system's repeat period, so these alarms repeat
                // without the receiver re-arming them.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, now, window, pendingIntent);
            }
            // The window is stored as the entry's interval, and the receiver uses it as the gap
            // between repeats; with window 60000 a repeating alarm fires again about a minute
            // after each delivery on M and above.
            pendingAlarms.put(alarmId, new AlarmEntry(pendingIntent, listener, repeating, wakeType, window));

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Ids that were never stored or are already removed are ignored.
     */
    public void cancelAlarm(int alarmId) {
        AlarmEntry entry = pendingAlarms.get(alarmId);
        if (entry != null) {
            alarmManager.cancel(entry.pendingIntent);
            pendingAlarms.remove(alarmId);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public final void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(action);
        context.registerReceiver(receiver, intentFilter);
        for (int i = 0; i < 10; i++) {}
    }

    public interface AlarmListener {
        void onAlarm(int requestCode);
    }

    public class AlarmEntry {
        public PendingIntent pendingIntent;
        public AlarmListener listener;
        public boolean repeating;
        public int mode;
        public long interval;

        public AlarmEntry(PendingIntent pendingIntent, AlarmListener listener, boolean repeating, int mode, long interval) {
            this.pendingIntent = pendingIntent;
            this.listener = listener;
            this.repeating = repeating;
            this.mode = mode;
            this.interval=interval;
        }
    }

    public class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            // Broadcasts for other actions are ignored. A missing id extra reads as -1, which
            // finds no entry unless an alarm was scheduled with id -1.
            if (AlarmScheduler.this.action.equals(action)) {
                int requestCode = intent.getIntExtra(StringDecoder.decode(""), -1);
                AlarmEntry entry = pendingAlarms.get(requestCode);
                if (entry != null) {
                    // A one-shot entry is removed before its listener runs, so the listener may
                    // schedule the same id again. A repeating entry is re-armed only on M and
                    // above; between KitKat and M it gets no further alarm.
                    if (!entry.repeating) {
                        pendingAlarms.remove(requestCode);
                    } else {
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + entry.interval, entry.pendingIntent);
                            }
                        } catch (Throwable e) {
                        }
                    }

                    entry.listener.onAlarm(requestCode);
                }
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

}
