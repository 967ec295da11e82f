/*
 * Actor coroutine bound to a channel, where cancelling the coroutine cancels that channel.
 * onCancelling passes a CancellationException cause on unchanged, and wraps any other cause in a
 * new one whose message names this class's simple name. With no cause, the channel is cancelled
 * with null. handleJobException hands uncaught failures to the context's exception handler and
 * returns true.
 */
package okhttp3;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.DebugStringsKt;
import kotlinx.coroutines.ExceptionsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.ActorScope;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelCoroutine;
import kotlinx.coroutines.channels.ReceiveChannel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class D1<E> extends ChannelCoroutine<E> implements ActorScope<E> {
    public D1(@NotNull CoroutineContext coroutineContext, @NotNull Channel<E> channel, boolean z) {
        super(coroutineContext, channel, false, z);
        // Links this coroutine to the Job found in the context, if there is one.
        initParentJob(coroutineContext.get(Job.Key));
    }

    @Override
    public void onCancelling(@Nullable Throwable th) {
        ReceiveChannel channel = get_channel();
        CancellationException cancellation = null;
        if (th != null) {
            if (th instanceof CancellationException) {
                cancellation = (CancellationException) th;
            }
            if (cancellation == null) {
                cancellation = ExceptionsKt.CancellationException(DebugStringsKt.getClassSimpleName(this) + " was cancelled", th);
            }
        }
        channel.cancel(cancellation);
    }

    @Override // kotlinx.coroutines.JobSupport
    public boolean handleJobException(@NotNull Throwable th) {
        CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), th);
        return true;
    }
}
