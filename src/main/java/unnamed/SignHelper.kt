package unnamed

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** Request signatures: HMAC-SHA256 of the content with the secret key, as lowercase hex. */
object SignHelper {

    fun sign(secretKey: String, content: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(secretKey.ifEmpty { " " }.toByteArray(), "HmacSHA256"))
        return mac.doFinal(content.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
