/*
 * Adapts a zzfns check to the zzfpq file predicate: the result of delegate.zza(file) is returned
 * as is, and a GeneralSecurityException becomes false.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzavd;
import com.google.android.gms.internal.ads.zzfns;
import com.google.android.gms.internal.ads.zzfpq;

import java.io.File;
import java.security.GeneralSecurityException;

public final class FileValidatingChecker implements zzfpq {
    public final zzfns delegate;

    public FileValidatingChecker(zzavd owner, zzfns delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean zza(File file) {
        try {
            return delegate.zza(file);

        } catch (GeneralSecurityException e) {
            return false;
        }
    }
}
