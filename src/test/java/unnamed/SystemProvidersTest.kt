package unnamed

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.zensaza.toolwidgets.activity.WidgetGuideActivity
import com.zensaza.toolwidgets.widgets.WidgetCall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The @Route providers of the system area, reached by their routes as the app's code reaches them. */
@RunWith(RobolectricTestRunner::class)
class SystemProvidersTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun thePausedScreenIsKeptOnTheActivityStack() {
        val provider = ARouter.getInstance().build("/activity_manager/provider/mallProviderService").navigation() as ActivityObserver
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        provider.onActivityPaused(activity)

        assertSame(activity, ActivityStackManager.getInstance().activityStack.peek())

        // paused again (to the background and back), it is kept once: its destroy takes it off the stack
        provider.onActivityPaused(activity)
        provider.onActivityDestroyed(activity)
        assertFalse(ActivityStackManager.getInstance().activityStack.contains(activity))
    }

    @Test
    fun theWidgetServiceOpensTheGuideAndSwitchesTheWidgetsWithTheAppState() {
        val service = ARouter.getInstance().build("/widget/IModuleWidgetService").navigation() as AppDialogService

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        service.showUpdateDialog(activity, true)
        assertEquals(WidgetGuideActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        service.showLoading(context)
        val expected = if (StateChecks.isReady()) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        assertEquals(expected, context.packageManager.getComponentEnabledSetting(ComponentName(context, WidgetCall::class.java)))
    }
}
