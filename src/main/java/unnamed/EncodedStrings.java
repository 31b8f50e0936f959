package unnamed;

/** Another name the code calls the hidden-string decoder by: see {@link StringDecoder}. */
public final class EncodedStrings {
    private EncodedStrings() {
    }

    public static String decode(String text) {
        return StringDecoder.decode(text);
    }
}
