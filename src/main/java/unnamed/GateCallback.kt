package unnamed

internal class GateCallback(
    callbackAndFlag: BaseCallback,
    callback: BaseCallback,
    private val gate: Gate,
    private val expectedState: Any?
) : BaseCallback.Listener(callback) {

    // Proceeds only while the gate is still in the expected state.
    override fun await(callback: BaseCallback): Any? {
        return if (gate.state() === expectedState) null else CallbackMarkers.listener;
    }
}
