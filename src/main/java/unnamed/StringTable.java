package unnamed;

/** Another name the code calls the hidden-string decoder by: see {@link StringDecoder}. */
public final class StringTable {
    private StringTable() {
    }

    public static String get(String text) {
        return StringDecoder.decode(text);
    }
}
