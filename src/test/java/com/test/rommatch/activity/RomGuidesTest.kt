package com.test.rommatch.activity

import android.app.Application
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.test.rommatch.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RomGuidesTest {

    @Test
    fun theOppoAutoStartGuideNamesTheAppAndClosesOnATap() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        PermissionOppoA10MoreAutoStartGuideActivity.launch(app, 7)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PermissionOppoA10MoreAutoStartGuideActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(PermissionOppoA10MoreAutoStartGuideActivity::class.java, intent).setup().get()
        val label = app.packageManager.getApplicationLabel(app.applicationInfo).toString()
        assertTrue(activity.requireViewById<TextView>(R.id.tips_tv3).text.contains(label))

        activity.requireViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0).performClick()
        assertTrue(activity.isFinishing)
    }
}
