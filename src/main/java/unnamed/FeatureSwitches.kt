/*
 * Boolean feature flags backed by PermissionPrefs, each read with a false default under a key
 * produced by StringDecoder.decode. applyFeatureCode maps numeric codes to setters that persist
 * true, so a flag stays set on later reads until something writes it again. The vivo getter also
 * requires RomUtils to report a vivo ROM before it consults storage.
 */
package unnamed

import com.blankj.utilcode.util.RomUtils

object FeatureSwitches {

    val vivo: Boolean

    @JvmStatic
    get() {
        // Non-vivo devices return false without touching preferences.
        if (!RomUtils.isVivo()) return false;
        return PermissionPrefs.getBoolean(StringDecoder.decode(""), false);
    }

    @JvmStatic
    fun applyFeatureCode(num: Int) {
        // Unlisted codes are ignored. For example, 1901 sets isVivoFlag to true and 3500 calls
        // setSlotThree(true). Codes only turn flags on and never clear them.
        when(num){
            3200 -> setSlotFive(true)
            3600 -> setSlotSeven(true)
            1901 -> isVivoFlag = true
            3500 -> setSlotThree(true)
            3204 -> setSlotFour(true)
            3201 -> setSlotSix(true)
            3202 -> setSlotTwo(true)
        }
    }

    @get:JvmStatic
    @set:JvmStatic
    var isFlagSet: Boolean
        get() = PermissionPrefs.getBoolean(StringDecoder.decode(""), false)
        set(value) {
            PermissionPrefs.putBoolean(StringDecoder.decode(""), value)
        }

    @get:JvmStatic
    val isEnabledByCache: Boolean
        get() = PermissionPrefs.getBoolean(StringDecoder.decode(""), false)

    @get:JvmStatic
    val isEnabledForDevice: Boolean
        get() = PermissionPrefs.getBoolean(StringDecoder.decode(""), false)

    @get:JvmStatic
    @set:JvmStatic
    var isVivoFlag: Boolean
        get() = PermissionPrefs.getBoolean(StringDecoder.decode(""), false)
        set(value) {
            PermissionPrefs.putBoolean(StringDecoder.decode(""), value)
        }

    @get:JvmStatic
    val isAllowed: Boolean
        get() = PermissionPrefs.getBoolean(StringDecoder.decode(""), false)

    @get:JvmStatic
    val isDefaultFlag: Boolean
        get() = PermissionPrefs.getBoolean(StringDecoder.decode(""), false)

    val isActive: Boolean
        get() {
            return PermissionPrefs.getBoolean(StringDecoder.decode(""), false)
        }

    /**
     * Slot setters take a value, so callers other than applyFeatureCode can also clear a flag.
     */
    fun setSlotTwo(value: Boolean) {
        PermissionPrefs.putBoolean(StringDecoder.decode(""), value)
    }

    fun setSlotThree(value: Boolean) {
        PermissionPrefs.putBoolean(StringDecoder.decode(""), value)
    }

    fun setSlotFour(value: Boolean) {
        PermissionPrefs.putBoolean(StringDecoder.decode(""), value)
    }

    fun setSlotFive(value: Boolean) {
        PermissionPrefs.putBoolean(StringDecoder.decode(""), value)
    }

    fun setSlotSix(value: Boolean) {
        PermissionPrefs.putBoolean(StringDecoder.decode(""), value)
    }

    fun setSlotSeven(value: Boolean) {
        PermissionPrefs.putBoolean(StringDecoder.decode(""), value)
    }
}
