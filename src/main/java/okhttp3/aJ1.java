/*
 * A zzj callback that finishes the zzt session held in holder b, then clears its m field and
 * resets g to false.
 */
package okhttp3;

import com.google.android.play.core.review.internal.zzj;
import com.google.android.play.core.review.internal.zzt;

public final class aJ1 extends zzj {
  public final BJ1 b;

  public aJ1(final BJ1 holder) {
    this.b = holder;
  }

  @Override
  public final void zza() {
    // o runs before the reset, so it still sees the old m and g values.
    zzt.o(this.b.a);
    final zzt reviewSession = this.b.a;
    reviewSession.m = null;
    reviewSession.g = false;
  }
}
