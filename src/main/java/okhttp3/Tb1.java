/*
 * Holds a path string and intent filters. When a is called, it forwards its arguments to zzjj.zzq
 * along with the stored path and filters.
 */
package okhttp3;

import android.content.IntentFilter;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.internal.zzjj;

public final class Tb1 implements ri1 {
    public final String path;
    public final IntentFilter[] filters;

    public Tb1(String str, IntentFilter[] intentFilterArr) {
        this.path = str;
        this.filters = intentFilterArr;
    }

    @Override // okhttp3.ri1
    public final void a(zzjj zzjjVar, BaseImplementation.ResultHolder resultHolder, Object obj, ListenerHolder listenerHolder) throws RemoteException {
        // The untyped obj must be a ChannelApi.ChannelListener or the cast throws
        // ClassCastException. A RemoteException from zzq propagates to the caller.
        zzjjVar.zzq(resultHolder, (ChannelApi.ChannelListener) obj, listenerHolder, this.path, this.filters);
    }
}
