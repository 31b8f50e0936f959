package unnamed;

/** Another name the code calls the hidden-string decoder by: see {@link StringDecoder}. */
public final class StringDecryptor {
    private StringDecryptor() {
    }

    public static String decrypt(String text) {
        return StringDecoder.decode(text);
    }
}
