/*
 * Reacts to the outcome of an ad operation and does work only while the zzbcv.zzgs setting, read
 * through zzbd.zzc().zzb, is true. On failure it takes a number from the exception message and
 * passes it to the owner's e.zzi. On success it forwards two fields of the result's zzb.zzb to two
 * recorders.
 */
package okhttp3;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.internal.ads.zzbcm;
import com.google.android.gms.internal.ads.zzbcv;
import com.google.android.gms.internal.ads.zzdxm;
import com.google.android.gms.internal.ads.zzeap;
import com.google.android.gms.internal.ads.zzfbx;
import com.google.android.gms.internal.ads.zzfcg;
import com.google.android.gms.internal.ads.zzgcu;

import java.util.regex.Matcher;

public final class Wl1 implements zzgcu {
    public final zzdxm a;

    public Wl1(zzdxm owner) {
        this.a = owner;
    }

    @Override // com.google.android.gms.internal.ads.zzgcu
    public final void zza(Throwable th) {
        zzbcm setting;
        setting = zzbcv.zzgs;
        // The setting is read again on every call, so a change takes effect with the next outcome.
        if (((Boolean) zzbd.zzc().zzb(setting)).booleanValue()) {
            // The pattern from zzdxm.b() must match the whole message; a partial match skips the
            // update. If group 1 captures 42, zzi receives the int 42; Integer.parseInt throws
            // NumberFormatException when the group is not a decimal int.
            Matcher matcher = zzdxm.b().matcher(th.getMessage());
            if (matcher.matches()) {
                String group = matcher.group(1);
                this.a.e.zzi(Integer.parseInt(group));
            }
        }
    }

    @Override // com.google.android.gms.internal.ads.zzgcu
    public final void zzb(Object obj) {
        zzbcm setting;
        zzfcg result = (zzfcg) obj;
        setting = zzbcv.zzgs;
        if (((Boolean) zzbd.zzc().zzb(setting)).booleanValue()) {
            // zzf goes to the recorder returned by zzdxm.a(owner), while zzg goes to the owner's e
            // field.
            zzeap recorder = zzdxm.a(this.a);
            zzfbx info = result.zzb.zzb;
            recorder.zzi(info.zzf);
            this.a.e.zzj(info.zzg);
        }
    }
}
