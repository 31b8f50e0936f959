package unnamed;

/**
 * The engine's string codec. Its texts were taken out of the code (every argument is empty); it hands its
 * argument back as it is, both ways.
 */
public final class StringCodec {
    private StringCodec() {
    }

    public static String decode(String text) {
        return text;
    }

    public static String encode(String text) {
        return text;
    }
}
