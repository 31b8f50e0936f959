package com.calvevan.major

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import appserver.AppServer
import com.alibaba.android.arouter.launcher.ARouter
import com.calvevan.major.business.net.AppConfigProvider
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import unnamed.RomDetector2
import java.io.File
import java.time.Duration

/**
 * Not a test: starts the app for a person (README, "Run the app"). Its name matches none of Surefire's test patterns,
 * so `mvn test` skips it. It starts the app's server stand-in before the app (whose start talks to it), boots the app
 * under Robolectric and its launcher; given -Droute=<ARouter path> and -Dextras=k=v,k=v it navigates there as the app
 * does (a fragment route is shown in the launcher's tab container), given -Droute=<activity class> it starts that
 * activity by an explicit intent with the extras. Like a device (and the tests: TestMajorApplication), it refuses to
 * start an activity the manifest doesn't declare.
 * It waits -Dwait seconds (default 2) for each screen, prints its texts and those of its open dialogs and, where the
 * machine can draw (-Drobolectric.graphicsMode=NATIVE, x86_64), saves a PNG (-Dpreview.out, default
 * target/preview/app.png).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppRun {
    companion object {
        private lateinit var server: AppServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = AppServer.start(0)
            System.setProperty(AppConfigProvider.HOST_PROPERTY, server.url())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun run() {
        // RomDetector2 reads the ROM's system properties by a command the hidden strings leave empty (exec("") throws);
        // the run takes the ROM the code falls back to where no property answers: the manufacturer
        RomDetector2.cachedRom = Build.MANUFACTURER.uppercase()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val launcher = start(launch)
        settle()
        var shown: Activity = launcher
        System.getProperty("route")?.takeIf { it.isNotEmpty() }?.let { target ->
            if (target.startsWith("/")) {
                when (val fragment = ARouter.getInstance().build(target).with(extras()).navigation(launcher)) {
                    is Fragment -> (launcher as FragmentActivity).supportFragmentManager.beginTransaction()
                        .replace(R.id.main_tab_container, fragment).commitNow()
                    else -> shadowOf(launcher).nextStartedActivity?.let { intent -> shown = start(intent) }
                }
            } else {
                launcher.startActivity(Intent(launcher, Class.forName(target)).putExtras(extras()))
                shown = start(shadowOf(launcher).nextStartedActivity)
            }
            settle()
        }
        val root = shown.window.decorView
        println("== ${shown.javaClass.name} (${root.width}x${root.height})")
        dump(root, 0)
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { dialog ->
            println("== dialog ${dialog.javaClass.name}")
            dump(dialog.window!!.decorView, 0)
        }
        if (System.getProperty("robolectric.graphicsMode") == "NATIVE") {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val out = File(System.getProperty("preview.out", "target/preview/app.png")).absoluteFile
            out.parentFile.mkdirs()
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== screenshot: $out")
        }
    }

    /** -Dextras: key=value (a string), key:int=1, key:long=2, key:boolean=true */
    private fun extras() = Bundle().apply {
        System.getProperty("extras").orEmpty().split(',').filter { '=' in it }.forEach {
            val (key, value) = it.split('=', limit = 2)
            val name = key.substringBefore(':')
            when (key.substringAfter(':', "")) {
                "int" -> putInt(name, value.toInt())
                "long" -> putLong(name, value.toLong())
                "boolean" -> putBoolean(name, value.toBoolean())
                else -> putString(name, value)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** Lets the app's requests come back and what they post run, the app's clock going with the wall clock. */
    private fun settle() {
        repeat((System.getProperty("wait", "2").toDouble() * 10).toInt()) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    private fun dump(v: View, depth: Int) {
        if (v.visibility != View.VISIBLE) return
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? TextView)?.text?.let { " \"$it\"" } ?: ""
        val shown = id != null || text.isNotEmpty()
        if (shown) println("  ".repeat(depth) + v.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), if (shown) depth + 1 else depth)
    }
}
