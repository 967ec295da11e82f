/*
 * Chainable builder in which zzb stores a name in a and zza stores a value in b. Each returns
 * this, and zzc builds an Is1 from both; any field left unset reaches Is1 as null.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzfsr;
import com.google.android.gms.internal.ads.zzfss;

public final class Hs1 extends zzfsr {
    public String a;
    public String b;

    public Hs1() {
    }

    @Override
    public final zzfsr zza(String value) {
        this.b = value;
        return this;
    }

    @Override
    public final zzfsr zzb(String name) {
        this.a = name;
        return this;
    }

    @Override
    public final zzfss zzc() {
        return new Is1(this.a, this.b, null);
    }

    public Hs1(int i) {
    }
}
