package unnamed;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public abstract class AbstractRequestHandler extends LockFreeLinkedListNode implements Disposable3 {

    /** A waiting node is its own handle: disposing of it takes it off its list. */
    @Override
    public void dispose() {
        remove();
    }
}
