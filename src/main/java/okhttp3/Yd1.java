/*
 * zzgcu callback that forwards outcomes: zzb passes the result to successHandler.zza, and zza
 * drops the Throwable and calls failureHandler.zza with no arguments.
 */
package okhttp3;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzcah;
import com.google.android.gms.internal.ads.zzcaj;
import com.google.android.gms.internal.ads.zzcam;
import com.google.android.gms.internal.ads.zzgcu;

public final class Yd1 implements zzgcu {
  public final zzcaj successHandler;
  public final zzcah failureHandler;

  /**
   * The owner argument is not stored.
   */
  public Yd1(zzcam owner, zzcaj successHandler, zzcah failureHandler) {
    this.successHandler = successHandler;
    this.failureHandler = failureHandler;
  }

  @Override
  public final void zza(Throwable throwable) {
    failureHandler.zza();
  }

  @Override
  public final void zzb(@Nullable Object obj) {
    successHandler.zza(obj);
  }
}
