/*
 * Completion handler that cancels the captured receive channel with the throwable it is given and
 * returns Unit.
 */
package okhttp3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.ReceiveChannel;

public final class Uf implements Function1 {
    public final ReceiveChannel a;

    public Uf(ReceiveChannel receiveChannel) {
        this.a = receiveChannel;
    }

    @Override
    public final Object invoke(Object obj) {
        ChannelsKt.cancelConsumed(this.a, (Throwable) obj);
        return Unit.INSTANCE;
    }
}
