/*
 * An AdErrorBase holding String values, sized by the given capacity.
 */
package unnamed;

public class StringCache extends AdErrorBase<String> {


    public StringCache(int capacity) {
        super(capacity);
    }
}
