package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Base64 without line breaks (the request signature and the AES texts). */
public final class Base64Util {

    private Base64Util() {
    }

    public static String encode(String text) {
        return encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String encodeToString(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decodeBase64(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
