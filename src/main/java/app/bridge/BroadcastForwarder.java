/*
 * Broadcast receiver that holds a zzci and hands every received context and intent, unchanged, to
 * its b method; the handler is fixed at construction.
 */
package app.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.internal.util.zzci;

/**
 * Forwards received broadcasts to zzci.
 */
public final class BroadcastForwarder extends BroadcastReceiver {
    public final zzci utilHandler;
    
    public BroadcastForwarder(zzci utilHandler) {
        this.utilHandler = utilHandler;
    }
    
    @Override
    public final void onReceive(Context context, Intent intent) {
        utilHandler.b(context, intent);
    }
}
