/*
 * Formats numbers to a fixed count of decimals with the default-locale NumberFormat, and parses
 * strings to Double with 0.0 as fallback.
 */
package unnamed

import java.math.RoundingMode
import java.text.NumberFormat

/**
 * Min and max fraction digits are both digits, so 1.5 with digits 2 gives "1.50" and 1.236 gives
 * "1.24"; separators follow the locale.
 */
fun formatDouble(
    value: Double,
    digits: Int,
    roundingMode: RoundingMode = RoundingMode.HALF_UP,
    groupingUsed: Boolean = false
): String {
    val f = NumberFormat.getInstance()

    // 设置是否分组
    f.isGroupingUsed = groupingUsed

    // 设置最小小数位
    f.minimumFractionDigits = digits

    // 设置最大小数位
    f.maximumFractionDigits = digits

    // 设置舍入模式
    f.roundingMode = roundingMode

    return f.format(value)
}

/**
 * Null, empty or unparsable input such as "abc" yields 0.0 instead of throwing.
 */
fun parseDoubleOrZero(input: String?): Double {
    return try {
        if (input.isNullOrEmpty()) return 0.0
        input.toDouble()
    } catch (e: Exception) {
        0.0
    }
}

fun formatFloat(
    value: Float,
    digits: Int,
    roundingMode: RoundingMode,
    groupingUsed: Boolean
): String {
    val f = NumberFormat.getInstance()

    // 设置是否分组
    f.isGroupingUsed = groupingUsed

    // 设置最小小数位
    f.minimumFractionDigits = digits

    // 设置最大小数位
    f.maximumFractionDigits = digits

    // 设置舍入模式
    f.roundingMode = roundingMode

    return f.format(value)
}
