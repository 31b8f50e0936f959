/*
 * Keeps the app's open activities on a stack so code can look up the one just below the current
 * top. Callers push each activity with addActivity and take it off with removeActivity. The two
 * lookup methods read the second-from-top entry and return an empty string when there is none or
 * it is not of the needed type.
 */
package unnamed;

import android.app.Activity;

import com.calvevan.major.base.activity.BaseActivity;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import java.util.Stack;

/**
 * activity堆栈管理器
 */

public class ActivityStackManager {
    public static ActivityStackManager instance= new ActivityStackManager();

    /**
     * The last element is the top. Push does no duplicate check, and remove drops only the first
     * matching entry.
     */
    public Stack<Activity> activityStack = new Stack<>();

    /**
     * The field is filled when the class loads, so a new manager is made here only if the public
     * field was set to null.
     */
    public static ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    public void removeActivity(Activity activity) {
        if (activity != null && activityStack != null) {
            activityStack.remove(activity);
        }
    }

    public void addActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.push(activity);
    }


    public String getPreviousTitle() {
        if (activityStack != null &&
                !activityStack.empty() &&
                activityStack.size() > 1) {
            // Index size-2 is the entry under the top; with [A, B, C] this is index 1, so B's
            // title is returned. Only BaseActivity titles count.
            Activity activity = activityStack.get(activityStack.size() - 2);
            if (activity instanceof BaseActivity &&
                    activity.getTitle() != null) {
                return (String) activity.getTitle();
            }
        }
        return "";
    }

    public String getPreviousScreenUrl() {
        if (activityStack != null &&
                !activityStack.empty() &&
                activityStack.size() > 1) {
            // Same position as getPreviousTitle, but the entry must implement ScreenAutoTracker to
            // supply its screen URL.
            Activity activity = activityStack.get(activityStack.size() - 2);
            if (activity instanceof ScreenAutoTracker) {
                return ((ScreenAutoTracker) activity).getScreenUrl();
            }
        }
        return "";
    }

}
