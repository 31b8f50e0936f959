package unnamed

import com.alibaba.android.arouter.facade.template.IProvider

/** The app module's names and switches (the service at /app/IModuleAppService). */
interface AppModuleApi : IProvider {
    val serviceName: String
    val moduleName: String
    val channelName: String
    val flavor: String
    val isEnabled: Boolean
    val isSupported: Boolean
}
