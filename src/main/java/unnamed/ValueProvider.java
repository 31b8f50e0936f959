/*
 * A SharedFlow that also exposes its current value through getValue.
 */
package unnamed;

import kotlinx.coroutines.ExperimentalCoroutinesApi;
import kotlinx.coroutines.flow.SharedFlow;

public interface ValueProvider<T> extends SharedFlow {
    @ExperimentalCoroutinesApi
    T getValue();
}
