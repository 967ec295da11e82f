/*
 * Subclass of zzgno that hands each zzgom input to the stored zzgnm factory and returns the zzgex
 * it builds. Any GeneralSecurityException from the factory passes through unchanged.
 */
package okhttp3;

import com.google.android.gms.internal.ads.zzgex;
import com.google.android.gms.internal.ads.zzgnm;
import com.google.android.gms.internal.ads.zzgno;
import com.google.android.gms.internal.ads.zzgom;
import com.google.android.gms.internal.ads.zzgwp;

import java.security.GeneralSecurityException;

public final class Vv1 extends zzgno {
    public final zzgnm factory;

    public Vv1(zzgwp type, Class cls, zzgnm factory) {
        // The type and class go to the superclass, followed by null.
        super(type, cls, null);
        this.factory = factory;
    }

    @Override
    public final zzgex zza(zzgom input) throws GeneralSecurityException {
        return this.factory.zza(input);
    }
}
