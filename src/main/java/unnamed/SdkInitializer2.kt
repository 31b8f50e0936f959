package unnamed

import android.app.Application
import com.blankj.utilcode.util.Utils

/** Attaches the SDK core to the app: the application it reads its context from (SdkInitializer.getAppContext). */
object SdkInitializer2 {

    @JvmStatic
    fun initSdk(application: Application?) {
        if (application != null) {
            Utils.init(application)
        }
    }
}
