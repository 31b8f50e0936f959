/*
 * Stores each message in KeyValueStore2 under one fixed decoded key.
 */
package unnamed

object Logger3 {

    fun log(s: String) {
        KeyValueStore2.put(StringDecoder.decode(""), s)
    }
}
