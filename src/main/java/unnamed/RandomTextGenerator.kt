/*
 * Builds random strings with SecureRandom, choosing for each character, with equal odds, a base
 * character, the uppercase form of a base character, or an extra character.
 */
package unnamed

import java.security.SecureRandom

object RandomTextGenerator {

    @JvmField
    val baseChars: String = StringDecoder.decode("")
    @JvmField
    val secondaryChars: String = StringDecoder.decode("")
    @JvmField
    val tertiaryChars: String = StringDecoder.decode("")
    @JvmField
    val quaternaryChars: String = StringDecoder.decode("")

    @JvmField
    val extraChars: String = StringDecoder.decode("")

    fun randomString(length: Int): String {
        val sb = StringBuilder()
        val rnd = SecureRandom()
        // A length of zero or less gives an empty string.
        repeat(length) {
            when (rnd.nextInt(3)) {
                0 -> sb.append(pickBase())
                1 -> sb.append(pickUpper())
                2 -> sb.append(pickExtra())
            }
        }
        return sb.toString()
    }

    fun pickBase(): Char = pickChar(baseChars)

    fun pickUpper(): Char = pickBase().uppercaseChar()

    fun pickExtra(): Char = pickChar(extraChars)

    /**
     * nextInt throws IllegalArgumentException when chars is empty.
     */
    fun pickChar(chars: String): Char {
        val rnd = SecureRandom()
        val index = rnd.nextInt(chars.length)
        return chars[index]
    }
}
