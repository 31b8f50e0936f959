/*
 * Singleton AsyncScope whose coroutine context is Kotlin's empty context, so it carries no job,
 * dispatcher or other element.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.jetbrains.annotations.NotNull;

public final class EmptyScope implements AsyncScope {
   /**
    * Shared instance; the class holds no state.
    */
   public static final EmptyScope instance = new EmptyScope();

   @Override
   @NotNull
   public CoroutineContext getCoroutineContext() {
      return EmptyCoroutineContext.INSTANCE;
   }
}
