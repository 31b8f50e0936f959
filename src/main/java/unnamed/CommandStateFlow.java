package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The copies' name for kotlinx.coroutines.flow.Flow. The engine's coroutine pieces that implement it bare are empty
 * flows: collected, they end at once without a value.
 */
public interface CommandStateFlow<T> extends Flow<T> {
    @Override
    default Object collect(FlowCollector<? super T> collector, Continuation<? super Unit> completion) {
        return Unit.INSTANCE;
    }
}
