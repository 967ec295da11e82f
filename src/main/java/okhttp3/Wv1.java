/*
 * Adapts a zzgnq function to the zzgns type, with two Class values passed to the base. zza hands
 * its input to that function and returns its zzgom, letting any GeneralSecurityException
 * propagate.
 */
package okhttp3;

import com.google.android.gms.internal.ads.zzgex;
import com.google.android.gms.internal.ads.zzgnq;
import com.google.android.gms.internal.ads.zzgns;
import com.google.android.gms.internal.ads.zzgom;

import java.security.GeneralSecurityException;

public final class Wv1 extends zzgns {
    public final zzgnq c;

    public Wv1(Class firstClass, Class secondClass, zzgnq function) {
        super(firstClass, secondClass, null);
        this.c = function;
    }

    @Override // com.google.android.gms.internal.ads.zzgns
    public final zzgom zza(zzgex input) throws GeneralSecurityException {
        return this.c.zza(input);
    }
}
