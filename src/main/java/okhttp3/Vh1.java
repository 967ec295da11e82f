/*
 * Turns a flag's raw string value into a Boolean by testing it against two regex patterns held by
 * zzcb.
 */
package okhttp3;

import com.google.android.gms.internal.auth.zzcb;
import com.google.android.gms.internal.auth.zzcz;
import com.google.android.gms.internal.auth.zzdc;

import java.util.regex.Pattern;

import javax.annotation.Nullable;

public final class Vh1 extends zzdc {
    public Vh1(zzcz flagSource, String str, Boolean bool, boolean flag) {
        // The last constructor argument is ignored; true and null are always passed to the
        // superclass.
        super(flagSource, str, bool, true, null);
    }

    @Override
    @Nullable
    public final Object a(Object obj) {
        // A value matching zzcb.zzc gives TRUE, one matching zzcb.zzd gives FALSE, and anything
        // else gives null; zzc is tested first, so it wins if both patterns match.
        Pattern pattern = zzcb.zzc;
        // The input must be a CharSequence, or the cast throws ClassCastException.
        CharSequence value = (CharSequence) obj;
        if (pattern.matcher(value).matches()) {
            return Boolean.TRUE;
        }
        if (zzcb.zzd.matcher(value).matches()) {
            return Boolean.FALSE;
        }
        return null;
    }
}
