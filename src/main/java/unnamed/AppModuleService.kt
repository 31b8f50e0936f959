/*
 * Registers an AppModuleApi implementation under a fixed ARouter path. Its name properties are
 * decoded by StringDecoder on every read, init does nothing, and both capability flags are always
 * true.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * ARouter finds this provider by this path string, so callers using the old path stop resolving it
 * if it changes.
 */
@Route(path = "/app/IModuleAppService")
class AppModuleService : AppModuleApi {
    override val serviceName: String
        get() = StringDecoder.decode("")

    override val moduleName: String
        get() = StringDecoder.decode("")
    override val channelName: String
        get() = StringDecoder.decode("")
    override val flavor: String
        get() = StringDecoder.decode("")

    override fun init(context: Context?) = Unit

    override val isEnabled: Boolean
        get() = true
    override val isSupported: Boolean
        get() = true

}
