/*
 * zzdc flag whose a parses a String value as a decimal Long; for example, "42" gives 42 and "4x"
 * gives null. The constructor always passes true to the superclass.
 */
package okhttp3;

import com.google.android.gms.internal.auth.zzcz;
import com.google.android.gms.internal.auth.zzdc;

import javax.annotation.Nullable;

public final class Oh1 extends zzdc {
    public Oh1(zzcz source, String name, Long defaultValue, boolean ignored) {
        super(source, name, defaultValue, true, null);
    }

    @Override
    @Nullable
    public final Object a(Object obj) {
        try {
            // A null value makes Long.parseLong throw NumberFormatException, so it also gives
            // null. A non-String value fails the cast with ClassCastException instead.
            return Long.valueOf(Long.parseLong((String) obj));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
