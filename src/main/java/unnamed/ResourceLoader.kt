package unnamed

import android.app.Application

/** Start-up loading of the app's platform resources: the load runs on a worker thread, at once when asked to,
 * else only once the privacy terms are accepted. */
object ResourceLoader {

    @JvmStatic
    fun load(application: Application?, now: Boolean, load: Runnable) {
        if (application != null && (now || SdkInitializer.isPrivacyAccepted())) {
            ThreadUtils2.execute(load)
        }
    }
}

/** The platform modules' configuration (push channels, ad sources) as the start loads it. */
fun loadAdConfig(application: Application?): Runnable = Runnable {
    if (application != null) PatchConfig.initPlatform(application)
}
