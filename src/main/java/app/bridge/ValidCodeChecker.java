/*
 * Predicate that accepts exactly the codes 0, 1, 2 and 3 and rejects every other int, shared
 * through INSTANCE.
 */
package app.bridge;

import com.google.android.gms.internal.play_billing.zzhm;

public final class ValidCodeChecker implements zzhm {
    public static final zzhm INSTANCE = new ValidCodeChecker(0);

    public ValidCodeChecker() {}

    @Override
    public final boolean zza(int code) {
        return code == 0 || code == 1 || code == 2 || code == 3;
    }

    public ValidCodeChecker(int i) {}
}
