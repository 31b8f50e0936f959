package com.test.rommatch.activity

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.RomUtils
import com.test.rommatch.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.util.ReflectionHelpers
import unnamed.PermissionHelper4
import unnamed.RomDetector2

@RunWith(RobolectricTestRunner::class)
class PermissionListActivityTest {

    @After
    fun forgetRom() {
        RomDetector2.cachedRom = null
    }

    @Test
    fun theRomsListOpensThroughPermissionHelper4AndATapOpensThePermissionsSystemPage() {
        ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", "OPPO")
        ReflectionHelpers.setStaticField(RomUtils::class.java, "bean", null)
        // the guide tells ROMs apart by system properties read through getprop; here its cache answers for them
        RomDetector2.cachedRom = "OPPO"
        ShadowSettings.setCanDrawOverlays(false)
        val app = ApplicationProvider.getApplicationContext<Application>()
        PermissionHelper4.loadPermissions(app)
        val end = System.currentTimeMillis() + 10_000
        while (!PermissionHelper4.isLoaded() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // no match config ships (its asset's name is hidden), so the list is the default one for this ROM
        assertEquals(listOf(1, 31, 3, 2), PermissionHelper4.getSelectedPermissions().map { it.id })

        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        PermissionHelper4.startSelectedPermissionList(caller, false, 7)
        val intent = shadowOf(caller).nextStartedActivityForResult.intent
        val list = Robolectric.buildActivity(PermissionListActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = list.requireViewById<ViewGroup>(R.id.permission_list)
        assertEquals(4, rows.childCount)
        val overlay = rows.getChildAt(0).requireViewById<TextView>(R.id.permission_state)
        assertEquals(list.getString(R.string.permission_open), overlay.text.toString())

        // the floating-window row opens the system's page for it (a phone's settings app has it); coming back with
        // it on shows it on
        val settings = ComponentName("com.android.settings", "com.android.settings.OverlaySettings")
        shadowOf(app.packageManager).addActivityIfNotPresent(settings)
        shadowOf(app.packageManager).addIntentFilterForActivity(settings, IntentFilter(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            .apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("package") })
        overlay.performClick()
        val page = shadowOf(list).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, page.intent.action)
        assertEquals(app.packageName, page.intent.data!!.schemeSpecificPart)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(list).receiveResult(page.intent, Activity.RESULT_OK, Intent())
        assertEquals(list.getString(R.string.permission_state_on), rows.getChildAt(0).requireViewById<TextView>(R.id.permission_state).text.toString())

        list.onBackPressed()
        assertTrue(list.isFinishing)

        // turned, the list is rebuilt over none of the old pages
        val turned = Robolectric.buildActivity(PermissionListActivity::class.java, intent).setup().recreate().get()
        assertEquals(3, turned.supportFragmentManager.fragments.count { it.id == R.id.content_layout })
    }
}
