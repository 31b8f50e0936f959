/*
 * Hosts a ThemeShowFragment that shows one theme, configured from the extras of the launching
 * intent. initContent first runs initViews, which inflates the binding and copies the extras into
 * fields. It then records the screen, adds the fragment with those fields, and registers a
 * listener that finishes the activity when a named event fires. Activity results are forwarded to
 * every attached fragment, and on destroy it logs an event and a count, plus one more event once
 * LaunchStats reaches three.
 */
package com.eltaria.callmodule.ui.activity

import android.content.Intent
import android.os.Bundle

import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.ActivityThemeDetailBinding
import com.eltaria.callmodule.ui.fragment.ThemeShowFragment

import unnamed.EventTracker3
import unnamed.LaunchStats
import unnamed.SensorsTracker
import unnamed.StringDecoder

class ThemeDetailAct : SimpleActivity<ActivityThemeDetailBinding>(R.layout.activity_theme_detail) {

    /**
     * These defaults stay when the intent has no extras or lacks a key; pageNum and pageSize
     * default to 1.
     */
    private var themeId = ""
    private var themeName = ""
    private var categoryId = 0
    private var pageNum = 1
    private var pageSize = 1
    private var thumbUrl = ""
    private var videoUrl = ""
    private var previewPath = ""
    private var extraData = ""
    private var isNewUser = false
    private var autoPlay = false
    private var showAd = false

    override fun initContent(bundle: Bundle?) {
        initViews()
        SensorsTracker.trackActivity(StringDecoder.decode(""), this@ThemeDetailAct)
        // Adds the fragment at once, so it exists before any result arrives, and does not throw if
        // state was already saved.
        supportFragmentManager.beginTransaction()
            .add(
                R.id.fc_container, ThemeShowFragment.newInstance(
                    themeId, categoryId, themeName, pageNum, pageSize,
                    thumbUrl, videoUrl, previewPath, isNewUser, showAd, autoPlay, extraData
                )
            ).commitNowAllowingStateLoss()
        EventTracker3.addListener(StringDecoder.decode(""), this@ThemeDetailAct) { _ ->
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed by hand to each fragment in the manager; with an empty list nothing
        // is forwarded.
        if (supportFragmentManager.getFragments() != null && (supportFragmentManager.getFragments()?.size ?: 0) > 0) {
            val fragments = supportFragmentManager.getFragments()
            for (fragment in fragments) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private fun initViews() {
        // Must come first because SimpleActivity leaves binding unassigned and fc_container has to
        // exist before the fragment is added.
        binding = ActivityThemeDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val extras = intent.extras
        if (extras != null) {
            themeId = extras.getString(StringDecoder.decode(""), "")
            themeName = extras.getString(StringDecoder.decode(""), "")
            // Falls back to reading the id as an int: an int extra of 42 gives "42", and no id at
            // all gives "0".
            if (themeId.isBlank()) {
                themeId = extras.getInt(StringDecoder.decode(""), 0).toString()
            }
            categoryId = extras.getInt(StringDecoder.decode(""), 0)
            pageNum = extras.getInt(StringDecoder.decode(""), 1)
            pageSize = extras.getInt(StringDecoder.decode(""), 1)
            // Unlike the other strings, thumbUrl falls back to a decoded default rather than
            // empty.
            thumbUrl = extras.getString(StringDecoder.decode(""), StringDecoder.decode(""))
            videoUrl = extras.getString(StringDecoder.decode(""), "")
            previewPath = extras.getString(StringDecoder.decode(""), "")
            extraData = extras.getString(StringDecoder.decode(""), "")
            isNewUser = extras.getBoolean(StringDecoder.decode(""), false)
            autoPlay = extras.getBoolean(StringDecoder.decode(""), false)
            showAd = extras.getBoolean(StringDecoder.decode(""), false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventTracker3.logEvent(StringDecoder.decode(""), "")
        EventTracker3.logCount(StringDecoder.decode(""), 1)
        // A count of 2 logs only the two calls above; a count of 3 or more adds this event.
        if (LaunchStats.count() >= 3) {
            EventTracker3.logEvent(StringDecoder.decode(""), "")
        }
    }
}
