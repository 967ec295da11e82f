/*
 * Stores an npa decision and its timestamp in adStorage, gated by two flags read through
 * zzbd.zzc().zzb. When zzaH is true nothing is stored; otherwise a timestamp earlier than
 * adStorage.zzf() is logged and dropped.
 */
package okhttp3;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzg;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.internal.ads.zzbcv;
import com.google.android.gms.internal.ads.zzbyj;

public final class Yc1 {
  public final zzg adStorage;

  public Yc1(Clock clock, zzg adStorage, zzbyj signals) {
    this.adStorage = adStorage;
  }

  public final void updateNpaDecision(int npaDecision, long timestamp) {
    if (((Boolean) zzbd.zzc().zzb(zzbcv.zzaH)).booleanValue()) {
      return;
    }
    // Example: stored 1000 and incoming 900 give −100, so the decision is ignored.
    if (timestamp - this.adStorage.zzf() < 0) {
      zze.zza("Receiving npa decision in the past, ignoring.");
      return;
    }
    // With zzaI false the decision is replaced by −1 but the timestamp is still stored.
    if (!((Boolean) zzbd.zzc().zzb(zzbcv.zzaI)).booleanValue()) {
      zzg storage = this.adStorage;
      storage.zzH(-1);
      storage.zzI(timestamp);
    } else {
      zzg storage = this.adStorage;
      storage.zzH(npaDecision);
      storage.zzI(timestamp);
    }
  }
}
