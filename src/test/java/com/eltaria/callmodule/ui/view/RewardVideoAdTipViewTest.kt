package com.eltaria.callmodule.ui.view

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RewardVideoAdTipViewTest {
    @Test
    fun theTipGoesOverTheTopActivityOnceAndHides() {
        Utils.init(ApplicationProvider.getApplicationContext())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!

        val first = RewardVideoAdTipView(activity).apply { show("watch to the end", false) }
        val second = RewardVideoAdTipView(activity).apply { show("second tip") }
        shadowOf(Looper.getMainLooper()).idle()

        // one tip at a time: the second replaces the first
        assertEquals(1, content.childCount)
        assertSame(second, content.getChildAt(0))
        assertEquals("second tip", second.findViewById<TextView>(com.eltaria.callmodule.R.id.tv_tip)!!.text.toString())
        second.hide()
        assertEquals(View.GONE, second.visibility)
        assertEquals(null, first.parent)
    }
}
