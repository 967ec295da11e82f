/*
 * Load callback that, while holding the shared lock, records for a slot the elapsed time since the
 * start and the outcome on zzduh and its trackers, updates the request info d, and completes the
 * zzcaf with true on success or false on error.
 */
package okhttp3;

import com.google.android.gms.ads.internal.zzv;
import com.google.android.gms.internal.ads.zzblx;
import com.google.android.gms.internal.ads.zzcaf;
import com.google.android.gms.internal.ads.zzduh;
import com.google.android.gms.internal.ads.zzfhc;

/**
 * Reports the outcome of a load to {@code zzduh} and completes the {@link zzcaf} with it.
 */
public final class ol1 extends zzblx {

  public final zzduh f;
  public final Object a;
  public final String b;
  public final long c;
  public final zzfhc d;
  public final zzcaf e;

  public ol1(
      zzduh metricsCollector,
      Object lock,
      String slotId,
      long startTimeMillis,
      zzfhc requestInfo,
      zzcaf successSignal
  ) {
    super();
    this.a = lock;
    this.b = slotId;
    this.c = startTimeMillis;
    this.d = requestInfo;
    this.e = successSignal;
    this.f = metricsCollector;
  }

  @Override
  public void zzf() {
    synchronized (a) {
      // Elapsed time is the current reading minus the start c, narrowed to int; for example, a
      // reading of 5300 with c at 5000 gives 300.
      int elapsed = (int) (zzv.zzD().elapsedRealtime() - c);
      f.k(b, true, "", elapsed);
      f.l.zzd(b);
      f.o.zzd(b);
      d.zzg(true);
      f.p.zzc(d.zzm());
      e.zzc(true);
    }
  }

  @Override
  public void zze(String error) {
    synchronized (a) {
      int elapsed = (int) (zzv.zzD().elapsedRealtime() - c);
      f.k(b, false, error, elapsed);
      f.l.zzb(b, "error");
      f.o.zzb(b, "error");
      // The error text is stored on d before the failure flag is set and before d.zzm is handed to
      // f.p.
      d.zzc(error);
      d.zzg(false);
      f.p.zzc(d.zzm());
      e.zzc(false);
    }
  }
}
