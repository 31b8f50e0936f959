package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;

public interface ChannelConsumer<Q> {
	@InternalCoroutinesApi
	<R> void consume(@NotNull Channel<? super R> channel, @NotNull Function2<? super Q, ? super Continuation<? super R>, ?> block);
}
