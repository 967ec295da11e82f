/*
 * Holds one Message for a single send. Method a stores it. Then b sends it to the front of a
 * handler's queue, or zza sends it to its target. Either send clears the message and passes this
 * object to Lo1.a.
 */
package okhttp3;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzdp;
import com.google.android.gms.internal.ads.zzeo;

import java.util.Objects;

public final class Do1 implements zzdp {
    @Nullable
    public Message a;

    public Do1() {
        throw null;
    }

    public final Do1 a(Message message, Lo1 pool) {
        this.a = message;
        return this;
    }

    public final boolean b(Handler handler) {
        Message message = this.a;
        // Sending without a prior call to a, or sending twice, throws here because the message
        // field is null.
        Objects.requireNonNull(message);
        boolean sendMessageAtFrontOfQueue = handler.sendMessageAtFrontOfQueue(message);
        this.a = null;
        Lo1.a(this);
        return sendMessageAtFrontOfQueue;
    }

    @Override
    public final void zza() {
        Message message = this.a;
        Objects.requireNonNull(message);
        message.sendToTarget();
        this.a = null;
        Lo1.a(this);
    }

    public Do1(zzeo handlerWrapper) {
    }

    public Do1(int i) {
    }
}
