package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

public final class AppDispatchers {
   @NotNull
   public static final CoroutineDispatcher io = IoDispatcherFactory.create();
   @NotNull
   public static final CoroutineDispatcher main = MainDispatcherHolder.dispatcher;
   @NotNull
   public static final CoroutineDispatcher defaultDispatcher = DefaultDispatcherProvider.instance.getDispatcher();
   public static final AppDispatchers INSTANCE = new AppDispatchers();

   @NotNull
   public static final CoroutineDispatcher getIo() {
      return io;
   }

   @NotNull
   public static final ApplicationScope getApplicationScope() {
      return ApplicationScopeHolder.instance;
   }

   @NotNull
   public static final CoroutineDispatcher getDefault() {
      return defaultDispatcher;
   }
}
