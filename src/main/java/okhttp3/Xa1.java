/*
 * A remote call for the location client, built around one ListenerHolder. Given the client and a
 * task completion source, it passes the holder's listener key and that source to zzD on the
 * client.
 */
package okhttp3;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class Xa1 implements RemoteCall {
    public final ListenerHolder a;

    public Xa1(ListenerHolder listenerHolder) {
        this.a = listenerHolder;
    }

    @Override
    public final void accept(Object client, Object completionSource) throws RemoteException {
        zzdz locationClient = (zzdz) client;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
        Api api = zzbi.zzb;
        ListenerHolder.ListenerKey key = a.getListenerKey();
        // With no key, the call returns without touching the completion source, so that task is
        // not completed here.
        if (key != null) {
            locationClient.zzD(key, taskCompletionSource);
        }
    }
}
