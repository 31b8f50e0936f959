package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The copies' name for kotlinx.coroutines.flow.FlowCollector. The pieces that implement it bare take each value and
 * drop it.
 */
public interface CoroutineContinuation<T> extends FlowCollector<T> {
    @Override
    default Object emit(T value, Continuation<? super Unit> completion) {
        return Unit.INSTANCE;
    }
}
