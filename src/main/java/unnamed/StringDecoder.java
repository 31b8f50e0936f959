package unnamed;

/**
 * The app's decoder of its hidden string constants. The first commit calls it with the constants
 * already taken out (every argument is ""), so it hands its argument back as it is: it decodes nothing.
 * The other names the code calls it by ({@link #S}, {@link #deStr}, {@link #decrypt},
 * {@link #getBaiduFeedTip}, and the classes DES, StringCipher, EncodedStrings, StringDecryptor) all come here.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String text) {
        return text;
    }

    public static String S(String text) {
        return decode(text);
    }

    public static String deStr(String text) {
        return decode(text);
    }

    public static String decrypt(String text) {
        return decode(text);
    }

    public static String getBaiduFeedTip(String text) {
        return decode(text);
    }
}
