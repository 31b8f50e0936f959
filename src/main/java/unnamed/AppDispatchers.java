/*
 * Exposes the kotlinx coroutine IO, main and default dispatchers through static fields and
 * getters. The fields are read once, when the class initializes.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

public final class AppDispatchers {
   @NotNull
   public static final CoroutineDispatcher io = Dispatchers.getIO();
   @NotNull
   public static final CoroutineDispatcher main = Dispatchers.getMain();
   @NotNull
   public static final CoroutineDispatcher Default = Dispatchers.getDefault();
   public static final AppDispatchers INSTANCE = new AppDispatchers();

   @NotNull
   public static final CoroutineDispatcher getIo() {
      return io;
   }

   /**
    * Unlike the other getters, this one reads Dispatchers.getMain() again on each call instead of
    * returning the main field, and it is typed as MainCoroutineDispatcher.
    */
   @NotNull
   public static final MainCoroutineDispatcher getApplicationScope() {
      return Dispatchers.getMain();
   }

   @NotNull
   public static final CoroutineDispatcher getDefault() {
      return Default;
   }
}
