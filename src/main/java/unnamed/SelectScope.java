/*
 * Select-clause builder surface. It registers a timeout block, and a block that receives a value
 * from a ChannelConsumer. Both blocks are suspending functions that take a Continuation of the
 * result type R.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.ExperimentalCoroutinesApi;

import org.jetbrains.annotations.NotNull;

public interface SelectScope<R>{

    @ExperimentalCoroutinesApi
    void onTimeout(long timeMillis, @NotNull Function1<? super Continuation<? super R>, ? extends Object> block);

    <Q> void onAwait(@NotNull ChannelConsumer<? extends Q> channel, @NotNull Function2<? super Q, ? super Continuation<? super R>, ? extends Object> block);

}
