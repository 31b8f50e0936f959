package unnamed;

import kotlinx.coroutines.ExperimentalCoroutinesApi;

public interface ValueProvider<T> extends DataFlow {
    @ExperimentalCoroutinesApi
    T getValue();
}
