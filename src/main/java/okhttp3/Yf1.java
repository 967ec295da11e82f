/*
 * Builder that collects a zzbkv config and a Context, then builds a Zf1 with parent. zza and zzb
 * reject null with NullPointerException and return this for chaining.
 */
package okhttp3;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbkv;
import com.google.android.gms.internal.ads.zzcjp;
import com.google.android.gms.internal.ads.zzdtn;
import com.google.android.gms.internal.ads.zzdto;
import com.google.android.gms.internal.ads.zzhgd;

import java.util.Objects;

public final class Yf1 implements zzdtn {
  public final Hf1 parent;

  public Context context;
  public zzbkv config;

  /**
   * The zzcjp argument is not stored; both fields stay null until zza and zzb set them.
   */
  public Yf1(Hf1 parent, zzcjp moduleSource) {
    this.parent = parent;
  }

  @Override
  public final zzdtn zza(zzbkv config) {
    Objects.requireNonNull(config);
    this.config = config;
    return this;
  }

  @Override
  public final zzdtn zzb(Context context) {
    Objects.requireNonNull(context);
    this.context = context;
    return this;
  }

  @Override
  public final zzdto zzc() {
    // Each field is passed with its class to zzhgd.zzc before the Zf1 is built from parent,
    // context and config.
    zzhgd.zzc(context, Context.class);
    zzhgd.zzc(config, zzbkv.class);

    return new Zf1(parent, context, config);
  }
}
