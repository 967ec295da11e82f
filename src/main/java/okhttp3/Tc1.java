/*
 * Compares two Comparables and maps a negative, positive or zero result to zzca.b, zzca.c or
 * zzca.a.
 */
package okhttp3;

import com.google.android.gms.internal.play_billing.zzca;

public final class Tc1 extends zzca {
  public Tc1() {
  }

  @Override
  public final int zza() {
    return 0;
  }

  @Override
  public final zzca zzb(Comparable comparable, Comparable comparable2) {
    // For example, comparing 3 with 5 gives a negative value, so zzca.b is returned. A null first
    // argument throws NullPointerException.
    int compareTo = comparable.compareTo(comparable2);
    if (compareTo < 0) {
      return zzca.b;
    }
    if (compareTo > 0) {
      return zzca.c;
    }
    return zzca.a;
  }

  public Tc1(int i) {
  }
}
