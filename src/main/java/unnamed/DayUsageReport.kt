package unnamed

/** A day's data traffic by Wi-Fi and mobile network, with the two figures it is compared to. */
data class DayUsageReport(
    val dayWifi: Long,
    val dayMobile: Long,
    val monthWifi: Long,
    val monthMobile: Long
)
