/*
 * Declares one generic operation that takes a coroutine select instance and a suspending block,
 * which receives a Q value and produces an R result.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;
import kotlinx.coroutines.selects.SelectInstance;

public interface ChannelConsumer<Q> {
	@InternalCoroutinesApi
	<R> void consume(@NotNull SelectInstance<? super R> channel, @NotNull Function2<? super Q, ? super Continuation<? super R>, ?> block);
}
