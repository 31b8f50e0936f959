/*
 * Holds three strings decoded by StringDecoder during class initialization.
 */
package unnamed;

public class DomainList {

    public static final String[] domains = {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
    };

}
