package unnamed

object DebugSettings {
    // 调试开关
    @JvmField
    var enabled: Boolean = false

    fun update(enabled: Boolean) {
        this.enabled = enabled
    }
}

/** Whether the app's debug switch is on. */
fun isDebugEnabled(): Boolean = DebugSettings.enabled
