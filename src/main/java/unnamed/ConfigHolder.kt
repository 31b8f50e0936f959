/*
 * Holds string constants, plus one reassignable string, on the interface's companion object, each
 * produced by StringDecoder.decode when the companion is first initialized.
 */
package unnamed

interface ConfigHolder {
    companion object Companion {
        val firstConstant: String = StringDecoder.decode("")
        val secondConstant: String = StringDecoder.decode("")
        val thirdConstant: String = StringDecoder.decode("")

        val nestedFirst: String = StringDecoder.decode("")
        val nestedSecond: String = StringDecoder.decode("")
        val nestedThird: String = StringDecoder.decode("")

        var mutableValue: String = StringDecoder.decode("")
    }
}
