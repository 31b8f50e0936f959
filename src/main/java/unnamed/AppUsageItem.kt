package unnamed

/** One app's data traffic: its name, package, icon (PNG in Base64) and bytes. */
data class AppUsageItem(
    val name: String,
    val packageName: String,
    val iconBase64: String,
    val bytes: Long
)
