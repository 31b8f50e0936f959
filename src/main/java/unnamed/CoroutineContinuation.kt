package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** The copies' name for kotlinx.coroutines.flow.FlowCollector. */
interface CoroutineContinuation<T> : FlowCollector<T>
