package unnamed;

/**
 * This class holds helpful information about a single line of text.
 */
public class TextLine {


    public final String text;
    public final float width;
    public final float height;

    public TextLine(String text, float width, float height) {
        this.text = text;
        this.height = height;
        this.width = width;

    }

    /**
     * Compares this line's text with the given line, ignoring case and a trailing
     * carriage return on this line's text.
     */
    public boolean matchesIgnoringLineEnd(String findLine) {
        if (text.equalsIgnoreCase(findLine)) {
            return true;
        }
        if (text.endsWith(carriageReturn)) {
            String lineWithoutCr = text.substring(0, text.length() - 1);
            if (lineWithoutCr.equalsIgnoreCase(findLine)) {
                return true;
            }
        }
        return false;
    }

    /**
     * String representation of a carriage return.
     */
    public static String carriageReturn = "\r";
}
