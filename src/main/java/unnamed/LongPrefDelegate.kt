package unnamed

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A Long property kept in the app's settings under [key]. */
class LongPrefDelegate(private val key: String, private val defaultValue: Long) : ReadWriteProperty<Any?, Long> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Long = KeyValueStore2.getLong(key, defaultValue)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) = KeyValueStore2.putLong(key, value)
}
