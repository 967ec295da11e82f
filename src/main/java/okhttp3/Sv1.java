/*
 * Empty implementation of zzgmt; both constructors do nothing.
 */
package okhttp3;

import com.google.android.gms.internal.ads.zzgmt;

public final class Sv1 implements zzgmt {
  public Sv1() {}

  public Sv1(int i) {}
}
