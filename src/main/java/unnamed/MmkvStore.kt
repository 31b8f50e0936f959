/*
 * Wraps the process-wide default MMKV instance to read and write string and boolean values by key.
 */
package unnamed

import com.tencent.mmkv.MMKV

object MmkvStore {
    /**
     * The !! throws when this object is first used if no default instance is available.
     */
    private val mmkv = MMKV.defaultMMKV()!!
    fun putString(key: String, value: String) = mmkv.encode(key, value)
    fun putBoolean(key: String, value: Boolean) = mmkv.encode(key, value)

    fun getString(key: String, defaultValue: String = ""): String {
        // A null from decodeString becomes the empty string, not defaultValue.
        return mmkv.decodeString(key, defaultValue) ?: ""
    }

    fun getBoolean(key: String, defaultValue: Boolean) = mmkv.decodeBool(key, defaultValue)
}
