/*
 * Specializes AdErrorBase to Integer, boxing the int passed to the constructor.
 */
package unnamed;

public class IntItem extends AdErrorBase<Integer> {

    public IntItem(int netError) {
        super(netError);
    }
}
