package okhttp3;

import com.google.android.gms.internal.ads.zzcqe;

/**
 * Holder for a shared {@link zzcqe}.
 */
public final class oh1 {

  /**
   * One instance created at class load and shared by every user of this holder.
   */
  public static final zzcqe a = new zzcqe();
}
