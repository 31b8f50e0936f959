package unnamed

import com.alibaba.android.arouter.launcher.ARouter

/**
 * Finds the implementation of a service interface among the ARouter providers.
 */
object ServiceLocator {

    @JvmStatic
    fun <T> get(service: Class<out T>): T = ARouter.getInstance().navigation(service)

    @JvmStatic
    fun <T> getService(service: Class<out T>): T = get(service)
}
