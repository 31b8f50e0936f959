package com.eltaria.callmodule.adapter

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.ui.media.VideoPlayerView
import com.eltaria.callmodule.ui.view.VideoItemView
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.PreferenceUtils

@RunWith(RobolectricTestRunner::class)
class ThemeDetailsAdapterTest {

    @Before
    fun freshSettings() {
        // the app's settings file is shared with earlier tests in this JVM (a value under another hidden key
        // would collide with the ad counters' hidden keys)
        PreferenceUtils.getPrefs().edit().clear().commit()
    }

    @After
    fun unmute() {
        VideoItemView.sMuted = false
    }

    @Test
    fun thePagesShowTheirThemesAndMuteTheSharedPlayer() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pager = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(pager)
        val adapter = ThemeDetailsAdapter(VideoPlayerView(activity))
        pager.adapter = adapter
        adapter.setItems(listOf(ThemeData(id = "101", title = "Ocean"), ThemeData(id = "102", title = "Forest")))
        settle(pager)
        // a theme is equal to a theme of its id alone, and to nothing else (a search of a mixed list)
        assertEquals(listOf("101", 1), listOf("101", 1).filter { ThemeData(id = "101") != it })

        val first = pager.getChildAt(0) as VideoItemView
        assertEquals("Ocean", first.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(View.GONE, first.findViewById<View>(R.id.v_expanded_overlay).visibility)
        pager.scrollToPosition(1)
        settle(pager)
        val second = pager.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Forest", second.findViewById<TextView>(R.id.tv_title).text.toString())

        // the mute button mutes the shared player for every page and shows the muted icon
        val mute = second.findViewById<ImageView>(R.id.iv_mute)
        mute.performClick()
        assertTrue(VideoItemView.sMuted)
        assertEquals(R.mipmap.ic_view_video_item_voice_close, shadowOf(mute.drawable).createdFromResId)
        // (opening the details, like playing, stops at AudioFocusHelper: its audio service name is hidden, so
        // getSystemService("") gives null)
    }

    private fun settle(pager: RecyclerView) {
        shadowOf(Looper.getMainLooper()).idle()
        pager.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 320, 480)
    }
}
