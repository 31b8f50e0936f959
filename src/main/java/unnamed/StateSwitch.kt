package unnamed

/** Whether the app's front/back state is kept (see [AppStateHolder]); on unless switched off. */
object StateSwitch {
    private const val KEY_ENABLED = "app_state_switch"

    @JvmStatic
    fun isEnabled(): Boolean = KeyValueStore2.getBoolean(KEY_ENABLED, true)
}
