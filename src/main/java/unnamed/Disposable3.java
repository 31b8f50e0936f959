/*
 * Single-method interface whose implementers supply a dispose() action.
 */
package unnamed;

public interface Disposable3 {

    void dispose();

}
