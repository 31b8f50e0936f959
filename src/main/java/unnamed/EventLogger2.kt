/*
 * Keeps an event label in KeyValueStore2: saveValue writes a string, getEventLabel reads one back,
 * and recordValue passes eventName to saveValue.
 */
package unnamed

object EventLogger2 {
	@JvmField
	val eventName = StringDecoder.decode("")
	@JvmField
	val fallbackEventName = StringDecoder.decode("")

	fun recordValue(value: Double) {
		saveValue(eventName)
	}

	fun getEventLabel(): String {
		return KeyValueStore2.getString(StringDecoder.decode(""))
	}

	fun saveValue(value: String) {
		KeyValueStore2.putString(StringDecoder.decode(""), value)
	}

	fun isEnabled(): Boolean {
		return true
	}

}
