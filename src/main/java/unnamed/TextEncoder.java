package unnamed;

import com.blankj.utilcode.util.EncryptUtils;

/** Turns a text into a fixed-length id: its MD5, in lower-case hex. */
public final class TextEncoder {
    private TextEncoder() {
    }

    public static String encode(String text) {
        return text == null ? "" : EncryptUtils.encryptMD5ToString(text).toLowerCase();
    }
}
