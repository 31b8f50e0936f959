package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.blankj.utilcode.util.Utils
import com.calvevan.major.business.web.fake.FakeCommonWebActivity

/** The app's pages a web page asks for: feedback (a web page), the privacy page, and the app's about page. */
object Navigator {
    @JvmStatic
    fun openFeedback(context: Context, url: String) = FakeCommonWebActivity.start(context, url)

    @JvmStatic
    fun openPrivacySecurityPage(context: Context) = PrivacyPageLauncher.openPolicy(context)

    /** The system's page of the app (its version and permissions). */
    @JvmStatic
    fun openAboutUs() {
        val app = Utils.getApp()
        app.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + app.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
