package unnamed

import android.os.Build

/** The phone's maker by Build.BRAND and Build.MANUFACTURER. */
object RomBrandDetector {
    private val huaweiBrands = setOf("huawei", "honor")
    private val oppoBrands = setOf("oppo", "realme", "oneplus")

    private fun isAnyOf(brands: Set<String>): Boolean =
        Build.BRAND.lowercase() in brands || Build.MANUFACTURER.lowercase() in brands

    /** Huawei or Honor. */
    @JvmStatic
    fun isHuaweiBrand(): Boolean = isAnyOf(huaweiBrands)

    /** OPPO and its sister brands realme and OnePlus (ColorOS). */
    @JvmStatic
    fun isOppoFamily(): Boolean = isAnyOf(oppoBrands)
}
