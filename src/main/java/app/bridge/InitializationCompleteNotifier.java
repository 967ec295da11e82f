package app.bridge;

import android.os.RemoteException;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.internal.client.zzes;
import com.google.android.gms.ads.internal.client.zzet;
import com.google.android.gms.internal.ads.zzbma;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the initialization status list for an owning zzet and delivers it to every listener
 * that owner has queued.
 */
public final class InitializationCompleteNotifier extends zzbma {
    public final zzet initializer;

    public InitializationCompleteNotifier(zzet initializer, zzes ignored) {
        this.initializer = initializer;
    }

    @Override
    public final void zzb(List list) throws RemoteException {
        ArrayList listeners;
        zzet owner = this.initializer;
        synchronized (zzet.h(owner)) {
            owner.d = false;
            owner.e = true;
            listeners = new ArrayList(owner.c);
            owner.c.clear();
        }
        InitializationStatus status = zzet.a(list);
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            ((OnInitializationCompleteListener) listeners.get(i)).onInitializationComplete(status);
        }
    }
}
