/*
 * Records the outcome of one request. Both callbacks measure the time since the stored start using
 * the owner's clock, turn the result into a status code, and update the owner under its lock. Flag
 * e controls reporting to owner.b. Flag g, when set, suppresses both the per-config record in
 * owner.d and the report to owner.f. Failures also report through owner.c when the zziE flag is
 * on.
 */
package okhttp3;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbcm;
import com.google.android.gms.internal.ads.zzbcv;
import com.google.android.gms.internal.ads.zzdwf;
import com.google.android.gms.internal.ads.zzedj;
import com.google.android.gms.internal.ads.zzegc;
import com.google.android.gms.internal.ads.zzegu;
import com.google.android.gms.internal.ads.zzfbu;
import com.google.android.gms.internal.ads.zzfbx;
import com.google.android.gms.internal.ads.zzfcg;
import com.google.android.gms.internal.ads.zzfcw;
import com.google.android.gms.internal.ads.zzfdq;
import com.google.android.gms.internal.ads.zzfjn;
import com.google.android.gms.internal.ads.zzfjr;
import com.google.android.gms.internal.ads.zzgcu;

import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

public final class Dn1 implements zzgcu {
    public final long a;
    public final zzfbx b;
    public final zzfbu c;
    public final String d;
    public final zzfjn e;
    public final zzfcg f;
    public final zzegu g;

    public Dn1(zzegu owner, long startTime, zzfbx response, zzfbu config, String name, zzfjn reportBuilder, zzfcg params) {
        this.a = startTime;
        this.b = response;
        this.c = config;
        this.d = name;
        this.e = reportBuilder;
        this.f = params;
        this.g = owner;
    }

    @Override
    public final void zza(Throwable throwable) {
        zzegu owner = this.g;
        // Elapsed time is the difference of two elapsedRealtime readings; for example, a start of
        // 1000 and a reading of 1250 give 250.
        long elapsedRealtime = owner.a.elapsedRealtime() - this.a;
        Integer errorCode;
        int status;
        // The status is picked by exception type, and the first match wins: TimeoutException gives
        // 2, zzegc 3, CancellationException 4, zzfcw 5, and anything else 6. A zzdwf whose error
        // code is 3 is lowered to 1.
        if (throwable instanceof TimeoutException) {
            status = 2;
            errorCode = null;
        } else if (throwable instanceof zzegc) {
            status = 3;
            errorCode = null;
        } else if (throwable instanceof CancellationException) {
            status = 4;
            errorCode = null;
        } else if (!(throwable instanceof zzfcw)) {
            status = 6;
            if (throwable instanceof zzdwf) {
                if (zzfdq.zza(throwable).zza == 3) {
                    status = 1;
                }
                zzbcm flag = zzbcv.zzbO;
                // An error code is kept only when the zzbO flag is on and the throwable is also a
                // zzedj whose zzb() is non-null; in every other case errorCode stays null.
                if ((Boolean) zzbd.zzc().zzb(flag) && throwable instanceof zzedj) {
                    zze error = ((zzedj) throwable).zzb();
                    if (error != null) {
                        errorCode = error.zza;
                    } else {
                        errorCode = null;
                    }
                } else {
                    errorCode = null;
                }
            } else {
                errorCode = null;
            }
        } else {
            status = 5;
            errorCode = null;
        }
        // Holding the owner's lock keeps concurrent callbacks on the same owner from interleaving
        // their updates to its map and reports.
        synchronized (owner) {
            if (owner.e) {
                // Only zzedj throwables are passed through to owner.b; other failures are passed
                // as null.
                owner.b.zza(this.b, this.c, status, throwable instanceof zzedj ? (zzedj) throwable : null, elapsedRealtime);
            }
            zzbcm reportFlag = zzbcv.zziE;
            if ((Boolean) zzbd.zzc().zzb(reportFlag)) {
                zzfjr reporter = owner.c;
                zzfbu config = this.c;
                reporter.zze(this.e.zzd(this.f, config, config.zzn), config.zzax);
            }
            if (!owner.g) {
                zzfbu config = this.c;
                owner.d.put(config, new En1(this.d, config.zzaf, status, elapsedRealtime, errorCode));
                zze error = zzfdq.zza(throwable);
                int code = error.zza;
                // For codes 3 or 0, a cause whose zzc differs from the ads domain string is
                // rewrapped in a zzedj with code 13 and converted again before being reported to
                // owner.f.
                if (code == 3 || code == 0) {
                    zze cause = error.zzd;
                    if (cause != null && !cause.zzc.equals("com.google.android.gms.ads")) {
                        error = zzfdq.zza(new zzedj(13, error.zzd));
                    }
                }
                owner.f.zzf(config, elapsedRealtime, error);
            }
        }
    }

    @Override
    public final void zzb(Object result) {
        zzegu owner = this.g;
        long elapsedRealtime = owner.a.elapsedRealtime() - this.a;
        synchronized (owner) {
            if (owner.e) {
                owner.b.zza(this.b, this.c, 0, null, elapsedRealtime);
            }
            if (!owner.g) {
                zzfbu config = this.c;
                // A config that is already tracked has its existing record's d set to the elapsed
                // time. Otherwise a new record with status 0 and no error code is added.
                if (owner.j(config)) {
                    ((En1) owner.d.get(config)).d = elapsedRealtime;
                } else {
                    owner.d.put(config, new En1(this.d, config.zzaf, 0, elapsedRealtime, null));
                }
                owner.f.zzg(config, elapsedRealtime, null);
            }
        }
    }
}
