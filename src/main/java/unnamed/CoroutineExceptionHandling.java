/*
 * Routes an uncaught coroutine exception to every CoroutineExceptionHandler loaded once in the
 * static initializer, and then to the current thread's uncaught exception handler. Handlers run in
 * list order. If one throws, its error is merged with the original exception and reported to the
 * thread's handler, and the loop goes on to the next handler.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt__SequencesKt;
import kotlin.sequences.SequencesKt___SequencesKt;

import kotlinx.coroutines.CoroutineExceptionHandler;

import org.jetbrains.annotations.NotNull;

public final class CoroutineExceptionHandling {

    public static final List<CoroutineExceptionHandler> handlers;

    public static final void handleException(@NotNull CoroutineContext context, @NotNull Throwable exception) {
        Iterator<CoroutineExceptionHandler> iterator = handlers.iterator();

        while (iterator.hasNext()) {
            CoroutineExceptionHandler handler = iterator.next();

            try {
                handler.handleException(context, exception);
            } catch (Throwable handlerError) {
                Thread curThread = Thread.currentThread();
                Throwable merged = ExceptionMerger.merge(exception, handlerError);
                curThread.getUncaughtExceptionHandler().uncaughtException(curThread, merged);
            }
        }

        // Runs after all handlers, so the thread's handler receives the original exception even
        // when every handler succeeded.
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }

    static {
        Iterator<CoroutineExceptionHandler> handlerIterator = ExceptionHandlerProvider.loadHandlers();
        Sequence<CoroutineExceptionHandler> handlerSequence = SequencesKt__SequencesKt.asSequence(handlerIterator);
        // Turned into a list once, so the set of handlers stays fixed for the life of the class.
        handlers = SequencesKt___SequencesKt.toList(handlerSequence);
    }
}
