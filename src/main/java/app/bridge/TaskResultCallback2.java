/*
 * Reports results back to a zzejx under that object's own monitor: a failure call sends it null
 * through zzejx.b, and a success stores the new zzcop.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzcop;
import com.google.android.gms.internal.ads.zzejx;
import com.google.android.gms.internal.ads.zzelg;

public final class TaskResultCallback2 implements zzelg {
    public final zzejx target;

    public TaskResultCallback2(zzejx target) {
        this.target = target;
    }

    @Override // com.google.android.gms.internal.ads.zzelg
    public final void zza() {
        zzejx owner = this.target;
        synchronized (owner) {
            zzejx.b(owner, null);
        }
    }

    @Override // com.google.android.gms.internal.ads.zzelg
    public final void zzb(Object obj) {
        zzejx owner = this.target;
        zzcop result = (zzcop) obj;
        synchronized (owner) {
            if (zzejx.a(owner) != null) {
                owner.i.zzb();
            }
            owner.i = result;
            result.zzk();
        }
    }
}
