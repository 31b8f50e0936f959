package unnamed

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

/** Told of the app's activities' lifecycle (an ARouter provider). */
interface ActivityObserver : IProvider {
    fun onActivityCreated(activity: Activity)
    fun onActivityStopped(activity: Activity)
    fun onActivityPaused(activity: Activity)
    fun onActivityDestroyed(activity: Activity)
}
