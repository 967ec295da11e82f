/*
 * Bridges rewarded-ad metadata changes to a remote listener. The zzdn is called only when zzfbl.a
 * on the owner returns non-null, and a RemoteException from that call is logged rather than
 * thrown.
 */
package okhttp3;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzdn;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.rewarded.OnAdMetadataChangedListener;
import com.google.android.gms.internal.ads.zzfbl;

public final class Cq1 implements OnAdMetadataChangedListener {
    public final zzdn a;
    public final zzfbl b;

    /**
     * The parameter order is the reverse of the field order: the listener goes to a and the owner
     * goes to b.
     */
    public Cq1(zzfbl owner, zzdn listener) {
        this.a = listener;
        this.b = owner;
    }

    @Override // com.google.android.gms.ads.rewarded.OnAdMetadataChangedListener
    public final void onAdMetadataChanged() {
        if (zzfbl.a(this.b) != null) {
            try {
                this.a.zze();
            } catch (RemoteException e) {
                int ignored = zze.zza;
                zzo.zzl("#007 Could not call remote method.", e);
            }
        }
    }
}
