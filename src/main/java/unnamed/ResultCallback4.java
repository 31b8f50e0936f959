/*
 * Callback with a single method that receives a result of type T.
 */
package unnamed;

public interface ResultCallback4<T> {
     void onResult(T t);
}
