package okhttp3;

import android.content.Context;

import com.google.android.gms.internal.measurement.zzjz;
import com.google.android.gms.internal.measurement.zzkm;
import com.google.common.base.Supplier;

/** Class that wraps a {@link Context} within a {@link Supplier}. */
public final class AD1 implements Supplier<Object> {
  public final Context context;

  public AD1(Context context) {
    this.context = context;
  }

  @Override
  public Object get() {
    // Reads zzkm.zzc; the value itself is not used.
    int flag = zzkm.zzc;
    // Each get() evaluates zzjz.zza with the stored context again; this supplier keeps no result
    // of its own.
    return zzjz.zza(context);
  }
}
