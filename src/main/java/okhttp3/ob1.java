package okhttp3;

import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzfy;

/**
 * Supplies the value of {@link zzpc#zzb()}.
 */
public final class ob1 implements Ya1 {

  public static final ob1 a = new ob1(0);

  public ob1() {}

  public ob1(int i) {}

  @Override
  public Object zza() {
    // Reads zzfy.zza before the value is taken.
    zzfx holder = zzfy.zza;
    // The holder read is kept ahead of the call so zzfy's static state is initialised before
    // zzpc.zzb() runs.
    return zzpc.zzb();
  }
}
