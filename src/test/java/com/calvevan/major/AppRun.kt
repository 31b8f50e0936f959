package com.calvevan.major

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import appserver.AppServer
import com.alibaba.android.arouter.launcher.ARouter
import com.calvevan.major.business.net.AppConfigProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * Not a test: starts the app for a person (README, "Run the app"). Its name matches none of Surefire's test patterns,
 * so `mvn test` skips it. It starts the app's server stand-in, boots the app under Robolectric and its launcher; given
 * -Droute=<ARouter path> and -Dextras=k=v,k=v it navigates there as the app does (a fragment route is shown in the
 * launcher's tab container). It prints the texts on screen and, where the machine can draw
 * (-Drobolectric.graphicsMode=NATIVE, x86_64), saves a PNG (-Dpreview.out, default target/preview/app.png).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppRun {
    @Test
    fun run() {
        val server = AppServer.start(0)
        System.setProperty(AppConfigProvider.HOST_PROPERTY, server.url())
        try {
            val app = RuntimeEnvironment.getApplication()
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val launcher = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
            settle()
            var shown: Activity = launcher
            System.getProperty("route")?.takeIf { it.isNotEmpty() }?.let { route ->
                val postcard = ARouter.getInstance().build(route)
                // key=value (a string), key:int=1, key:long=2, key:boolean=true
                System.getProperty("extras").orEmpty().split(',').filter { '=' in it }.forEach {
                    val (name, value) = it.split('=', limit = 2)
                    when (name.substringAfter(':', "")) {
                        "int" -> postcard.withInt(name.substringBefore(':'), value.toInt())
                        "long" -> postcard.withLong(name.substringBefore(':'), value.toLong())
                        "boolean" -> postcard.withBoolean(name.substringBefore(':'), value.toBoolean())
                        else -> postcard.withString(name, value)
                    }
                }
                when (val target = postcard.navigation(launcher)) {
                    is Fragment -> (launcher as FragmentActivity).supportFragmentManager.beginTransaction()
                        .replace(R.id.main_tab_container, target).commitNow()
                    else -> shadowOf(launcher).nextStartedActivity?.let { intent -> shown = start(intent) }
                }
                settle()
            }
            val root = shown.window.decorView
            println("== ${shown.javaClass.name} (${root.width}x${root.height})")
            dump(root, 0)
            if (System.getProperty("robolectric.graphicsMode") == "NATIVE") {
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                val out = File(System.getProperty("preview.out", "target/preview/app.png")).absoluteFile
                out.parentFile.mkdirs()
                out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("== screenshot: $out")
            }
        } finally {
            server.stop()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** Lets the app's requests come back and what they post run. */
    private fun settle() {
        repeat(20) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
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
