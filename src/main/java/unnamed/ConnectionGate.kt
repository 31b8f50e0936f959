package unnamed

import android.content.Context
import android.net.ConnectivityManager
import com.calvevan.major.base.utils.CommonApp

/** Whether the device has a network connection to report over. */
object ConnectionGate {

    @JvmStatic
    @Suppress("DEPRECATION")
    fun shouldReport(): Boolean {
        val manager = CommonApp.instance.context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
