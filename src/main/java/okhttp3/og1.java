package okhttp3;

import com.google.android.gms.internal.ads.zzckl;

/**
 * Holder for a shared {@link zzckl}.
 */
public final class og1 {

  /**
   * One instance created at class load and shared by every user of this holder.
   */
  public static final zzckl a = new zzckl();
}
