package unnamed

/**
 * The app's debug switch (PatchConfig.setLogEnabled): while on, SDK logs are written and the local config
 * files may override the server host and device id. [isNetworkMatched] tells whether the app talks to the
 * production servers.
 */
object NetworkGate {

    private var on = false

    @JvmStatic
    val enabled: Boolean get() = on

    @JvmStatic
    fun isEnabled(): Boolean = on

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        on = enabled
    }

    @JvmStatic
    fun isNetworkMatched(): Boolean = ConfigCenter2.getInstance().getNetMode() != 0
}
