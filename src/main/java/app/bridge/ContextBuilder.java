/*
 * Builder that collects an optional name and a Context, then creates a ContextComponent with the
 * stored host component. The setters return this for chaining, and zzb has to run before zzc,
 * which passes the stored context to zzhgd.zzc before building.
 */
package app.bridge;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzcjp;
import com.google.android.gms.internal.ads.zzfbn;
import com.google.android.gms.internal.ads.zzfbo;
import com.google.android.gms.internal.ads.zzhgd;

public final class ContextBuilder implements zzfbn {

    public final HostComponent hostBuilder;
    public Context context;
    public String name;

    /**
     * The zzcjp argument is not stored.
     */
    public ContextBuilder(HostComponent hostBuilder, zzcjp ignored) {
        this.hostBuilder = hostBuilder;
    }

    @Override
    public final zzfbn zza(@Nullable String str) {
        // Null is accepted here and passed to ContextComponent unchanged.
        this.name = str;
        return this;
    }

    @Override
    public final zzfbn zzb(Context context) {
        // Calling getClass() throws NullPointerException for a null context, so the bad value is
        // rejected here, at the setter.
        context.getClass();
        this.context = context;
        return this;
    }

    @Override
    public final zzfbo zzc() {
        zzhgd.zzc(this.context, Context.class);
        return new ContextComponent(this.hostBuilder, this.context, this.name);
    }
}
