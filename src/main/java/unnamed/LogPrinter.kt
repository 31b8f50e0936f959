/*
 * Passes each log message to KeyValueStore2.putString, keyed by a fixed decoded tag.
 */
package unnamed

object LogPrinter {
    @JvmField
    val tag: String = StringDecoder.decode("")

    fun log(message: String){
        KeyValueStore2.putString(tag, message)
    }
}
