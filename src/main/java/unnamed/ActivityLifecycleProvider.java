/*
 * Reacts to activity lifecycle events routed in through the router-registered observer. Created
 * and stopped activities that pass a filter are registered with or removed from the quit helper,
 * and they update the shared AppStateHolder flags. Paused and destroyed activities adjust the
 * activity stack manager. The filter first asks a reflectively loaded static method, then matches
 * the activity's local class name against a set of decoded keywords. init does nothing, so the
 * provider needs no setup before callbacks arrive.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvevan.major.module.appQuit.AppQuitUtils;
import com.calvevan.major.module.main.MainActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@Route(path = "/activity_manager/provider/mallProviderService")
public class ActivityLifecycleProvider implements ActivityObserver {

    @Override
    public void init(Context context) {
    }

    @Override
    public void onActivityCreated(Activity activity) {
        // Filtered activities leave both the quit registry and AppStateHolder untouched.
        if (shouldIgnore(activity)) return;
        AppQuitUtils.register(activity);
        // 记录当前界面是否为主界面
        AppStateHolder.isMainActivity = activity instanceof MainActivity;
        // hasStarted is set on every accepted creation, and nothing in this class clears it.
        AppStateHolder.hasStarted = true;
        // The holder's update runs only when StateSwitch reports enabled, while the flags above
        // are set either way.
        if (StateSwitch.isEnabled()) {
            AppStateHolder.update();
        }

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Uses the same filter as onActivityCreated, so stop handling applies to the same activity
        // classes as creation.
        if (shouldIgnore(activity)) return;
        AppQuitUtils.unregister(activity);
        AppStateHolder.markStopped();
    }

    // 判断是否跳过该界面
    public final boolean shouldIgnore(Activity activity) {
        // The reflective check runs first, and when it says exclude, name matching is skipped.
        if (isExcludedByReflection(activity)) return true;
        String name = activity.getLocalClassName();
        if (name.contains(StringDecoder.decode(""))) return true;
        String[] keywords = {
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode("")
        };
        // This is a substring match, so a class name containing any one keyword is skipped, and
        // the first match returns.
        for (String kw : keywords) if (name.contains(kw)) return true;
        return false;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Only activities whose local class name contains the decoded marker are touched here;
        // they are removed first and then added again.
        if (activity.getLocalClassName().contains(StringDecoder.decode(""))) {
            ActivityStackManager.getInstance().removeActivity(activity);
            ActivityStackManager.getInstance().addActivity(activity);
        }
    }

    /** 通过反射调用静态方法判断是否排除该界面。 */
    public final boolean isExcludedByReflection(Activity activity) {
        // 只处理本应用包名下的界面
        if (activity.getClass().getName().contains(activity.getPackageName())) {
            // Each of the four caught reflection failures is logged and yields false, so a lookup
            // problem leaves the activity included.
            try {
                // 反射调用以 Activity 为参数的静态方法
                Class<?> cls   = Class.forName(StringDecoder.decode(""));
                Method   m     = cls.getMethod(StringDecoder.decode(""), Activity.class);
                Object   res   = m.invoke(null, activity);
                return (Boolean) res;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                return false;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                return false;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return false;
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // removeActivity is called for every destroyed activity, whether or not it passes the
        // filter.
        ActivityStackManager.getInstance().removeActivity(activity);
    }
}
