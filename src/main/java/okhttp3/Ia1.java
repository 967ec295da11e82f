/*
 * Remote call that passes a stored Location to a location client. accept casts its first argument
 * to zzdz and its second to TaskCompletionSource, then calls zzA with the location and that
 * source. Arguments of other types fail the casts.
 */
package okhttp3;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class Ia1 implements RemoteCall {
    public final Location a;

    public Ia1(Location location) {
        this.a = location;
    }

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object obj, Object obj2) throws RemoteException {
        TaskCompletionSource source = (TaskCompletionSource) obj2;
        zzdz client = (zzdz) obj;
        Api api = zzbi.zzb;
        client.zzA(this.a, source);
    }
}
