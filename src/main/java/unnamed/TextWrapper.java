package unnamed;

/** A text for a protobuf field, which takes no null: the text, or empty where there is none. */
public final class TextWrapper {
    private TextWrapper() {
    }

    public static String wrap(String text) {
        return text != null ? text : "";
    }
}
