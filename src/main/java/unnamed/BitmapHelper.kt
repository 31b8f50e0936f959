/*
 * Companion holds static members for Java callers, including decoded text and a byte form of
 * decoded text.
 */
package unnamed

class BitmapHelper : BaseHelper() {

    companion object {
        @JvmStatic
        fun readInt(bitmapHelper: BitmapHelper): Int {
            throw NullPointerException()
        }
        @JvmStatic
        fun readFloat(bitmapHelper: BitmapHelper): Float {
            throw NullPointerException()
        }

        /**
         * Encoded with Glide's Key.CHARSET, the charset Glide uses for cache key bytes.
         */
        @JvmField
        val textBytes = StringDecoder.decode("").toByteArray(com.bumptech.glide.load.Key.CHARSET)
        @JvmField
        val placeholderText = StringDecoder.decode("")
    }

}
