/*
 * A message handler for a wearable listener service that keeps the service bound only while it has
 * work. Each dispatched message first binds through b(), then unbinds through c() once no messages
 * with what 0 remain queued. Both methods synchronize on this handler, so a bind and an unbind
 * cannot interleave. a() quits the looper and then unbinds.
 */
package okhttp3;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.internal.wearable.zzi;
import com.google.android.gms.wearable.WearableListenerService;

public final class XJ1 extends zzi {
    public final WearableListenerService d;
    /**
     * The same connection object is passed to bindService and unbindService, which the unbind call
     * requires.
     */
    public final AJ1 c = new AJ1();
    /**
     * True while a binding made by b() has not yet been undone by c().
     */
    public boolean b;

    public XJ1(WearableListenerService service, Looper looper) {
        super(looper);
        this.d = service;
    }

    public final void a() {
        getLooper().quit();
        c("quit");
    }

    public final synchronized void b() {
        // Calling this while already bound does nothing, so every message can call it.
        if (b) {
            return;
        }
        if (Log.isLoggable("WearableLS", 2)) {
            "bindService: ".concat(String.valueOf(WearableListenerService.a(d)));
        }
        d.bindService(WearableListenerService.b(d), c, 1);
        b = true;
    }

    public final synchronized void c(String reason) {
        if (!b) {
            return;
        }
        if (Log.isLoggable("WearableLS", 2)) {
            String.valueOf(WearableListenerService.a(d));
        }
        // A failed unbind is swallowed so the flag is still cleared and a later message can bind
        // again.
        try {
            d.unbindService(c);
        } catch (RuntimeException unused) {
        }
        b = false;
    }

    @Override
    public final void zza(Message message) {
        b();
        try {
            super.zza(message);
        } finally {
            // Unbinding sits in finally so it runs even when handling throws. It is skipped while
            // more messages wait, which avoids an unbind and rebind for each message.
            if (!hasMessages(0)) {
                c("dispatch");
            }
        }
    }
}
