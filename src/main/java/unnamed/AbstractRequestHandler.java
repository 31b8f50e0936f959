package unnamed;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public abstract class AbstractRequestHandler extends LockFreeLinkedListNode implements Disposable3 {
}
