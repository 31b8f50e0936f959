package com.eltaria.callmodule.helper

import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import android.os.Process
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import appserver.AppServer
import com.blankj.utilcode.util.RomUtils
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.permission.OVSpecialPermissionDialog
import com.eltaria.callmodule.permission.PermissionAsKDialog
import com.test.rommatch.activity.PermissionListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSettings
import org.robolectric.util.ReflectionHelpers
import unnamed.RomDetector2
import unnamed.VideoFileHelper
import java.io.File

/**
 * Setting a video as call show on each maker's ROM: its permission chain's dialog or page, then the helper going on
 * to the video. (The videos here have no sound track, so the conversion gives nothing and the helper reports false;
 * further on, every ROM's setting step stops at a hidden string: see each test.)
 */
@RunWith(RobolectricTestRunner::class)
class CallShowSettingHelperTest {
    private lateinit var server: AppServer
    private val app get() = shadowOf(ApplicationProvider.getApplicationContext<Application>())

    @Before
    fun startServer() {
        server = AppServer.start(0)
    }

    @After
    fun stopServer() {
        server.stop()
        RomDetector2.cachedRom = null
    }

    @Test
    fun onHuaweiTheSystemSettingsSwitchIsAskedForOnTheRomGuidesListThenTheVideoIsFetched() {
        val activity = startOn("HUAWEI")
        // the phone has given the runtime permissions: their names are hidden (empty), and the system refuses to ask
        // for an empty name, so the chain can't go on without them
        app.grantPermissions("")
        setWriteSettings(false)
        val results = setCallShow(activity, "hw1")
        val guide = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PermissionListActivity::class.java.name, guide.intent.component!!.className)

        setWriteSettings(true)
        shadowOf(activity).receiveResult(guide.intent, Activity.RESULT_OK, Intent())
        // (with a sound track, the setting stops in RingtoneSetter: its media query's selection is hidden)
        assertFetchedThenFalse(results, "hw1")
    }

    @Test
    fun onXiaomiThePermissionsAreAskedOneByOneThenTheFloatingWindowOnTheRomGuidesList() {
        val activity = startOn("Xiaomi")
        val results = setCallShow(activity, "mi1")
        assertTrue(activity.supportFragmentManager.fragments.any { it is PermissionAsKDialog })
        grantAll(activity)
        val guide = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PermissionListActivity::class.java.name, guide.intent.component!!.className)

        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(activity).receiveResult(guide.intent, Activity.RESULT_OK, Intent())
        // (with a sound track, the setting stops at MIUI's version check: the command it runs is hidden)
        assertFetchedThenFalse(results, "mi1")
    }

    @Test
    fun onVivoTheVendorSwitchIsAskedForOnItsDialogAndTheChainStopsAtTheDefaultDialerCheck() {
        val activity = startOn("vivo")
        app.grantPermissions("")
        ShadowSettings.setCanDrawOverlays(false)
        setCallShow(activity, "vivo1")
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<OVSpecialPermissionDialog>().single()
        assertTrue(dialog.binding.btnVendorPermission.isEnabled)
        assertTrue(!dialog.binding.btnSystemSetting.isEnabled)

        // its voice guide plays, and the ROM guide's list opens at the floating window
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        dialog.binding.btnVendorPermission.performClick()
        val guide = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PermissionListActivity::class.java.name, guide.intent.component!!.className)

        // on Android 12 and later the app must then be the default phone app; the telecom service's name is
        // hidden, so getSystemService gives null and the check fails
        ShadowSettings.setCanDrawOverlays(true)
        assertThrows(NullPointerException::class.java) {
            shadowOf(activity).receiveResult(guide.intent, Activity.RESULT_OK, Intent())
        }
    }

    /** The maker as the code reads it: Build's fields (utilcode's RomUtils) and the ROM guide's system-property check. */
    private fun startOn(maker: String): AppCompatActivity {
        ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", maker)
        ReflectionHelpers.setStaticField(Build::class.java, "BRAND", maker)
        ReflectionHelpers.setStaticField(RomUtils::class.java, "bean", null)
        // the guide reads the ROM through getprop, whose command is hidden; its cache answers here
        RomDetector2.cachedRom = maker.uppercase()
        // the phone's permission controller, which asks the user for runtime permissions
        val controller = ComponentName("org.robolectric.permissioncontroller", "org.robolectric.permissioncontroller.GrantPermissions")
        val packages = shadowOf(ApplicationProvider.getApplicationContext<Application>().packageManager)
        packages.addActivityIfNotPresent(controller)
        packages.addIntentFilterForActivity(controller, IntentFilter("android.content.pm.action.REQUEST_PERMISSIONS").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        return Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    private fun setWriteSettings(allowed: Boolean) {
        val context = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(context.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), context.packageName,
            if (allowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED
        )
    }

    private fun setCallShow(activity: AppCompatActivity, id: String): MutableList<Boolean> {
        val results = mutableListOf<Boolean>()
        val helper = CallShowSettingHelper().apply { resultCallback = { results += it } }
        helper.downLoadAndSettingCallShow(activity, "", ThemeData(id = id, title = id, videoUrl = server.url() + "media/cover_21.png"))
        shadowOf(Looper.getMainLooper()).idle()
        return results
    }

    /** The user allows each permission the system asks for. */
    private fun grantAll(activity: AppCompatActivity) {
        var answered: Any? = null
        var request = shadowOf(activity).lastRequestedPermission
        while (request != null && request !== answered) {
            answered = request
            app.grantPermissions(*request.requestedPermissions)
            val answers = IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
            // as the system's answer does: the request is over, then its result is dispatched
            ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false)
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, answers)
            shadowOf(Looper.getMainLooper()).idle()
            request = shadowOf(activity).lastRequestedPermission
        }
    }

    private fun assertFetchedThenFalse(results: List<Boolean>, id: String) {
        val end = System.currentTimeMillis() + 20_000
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(File(VideoFileHelper.getRingtonePath(id)).length() > 0)
        assertEquals(listOf(false), results)
    }
}
