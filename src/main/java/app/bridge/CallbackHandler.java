/*
 * Handler bound to a given Looper that runs queued ConnectionTask objects against a fixed zabi
 * holder on that looper's thread.
 */
package app.bridge;

import android.os.Looper;
import android.os.Message;

import com.google.android.gms.common.api.internal.zabi;
import com.google.android.gms.internal.base.zau;

public final class CallbackHandler extends zau {
    public final zabi holder;
    
    public CallbackHandler(zabi holder, Looper looper) {
        super(looper);
        this.holder = holder;
    }
    
    // what 1 runs a queued task against the holder, what 2 rethrows a posted exception
    @Override
    public final void handleMessage(Message msg) {
        // Other what values are ignored; for what 2, an obj that is not a RuntimeException makes
        // the cast throw ClassCastException instead.
        switch (msg.what) {
            case 1:
                ((ConnectionTask) msg.obj).execute(holder);
                break;
            case 2:
                throw (RuntimeException) msg.obj;
        }
    }
}
