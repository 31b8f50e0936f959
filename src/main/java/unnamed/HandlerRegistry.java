/*
 * A Job subtype that lets a ParentJob be registered with it. Its ERROR-level Kotlin deprecation
 * stops Kotlin callers from using it.
 */
package unnamed;

import kotlin.DeprecationLevel;

import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.ParentJob;

import org.jetbrains.annotations.NotNull;

@kotlin.Deprecated(
   message = "This is internal API and may be removed in the future releases",
   level = DeprecationLevel.ERROR
)
@InternalCoroutinesApi
public interface HandlerRegistry extends Job {
   @InternalCoroutinesApi
   void registerHandler(@NotNull ParentJob handler);
}
