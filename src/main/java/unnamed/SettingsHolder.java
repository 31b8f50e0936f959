/*
 * Holds a fixed label, a mutable rotation setting and a ratio, plus three string constants decoded
 * once at class load.
 */
package unnamed;

public class SettingsHolder {
    public AdRotation settings;
    public double ratio;
    public final String label;

    public SettingsHolder(String label) {
        this.label = label;
    }

    public static final String valueOne = StringDecoder.decode("");
    public static final String valueTwo = StringDecoder.decode("");
    public static final String valueThree = StringDecoder.decode("");
}
