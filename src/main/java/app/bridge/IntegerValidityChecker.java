/*
 * Validates integer values for a zzmk consumer: a value passes when zzhj.zza maps it to anything
 * other than zero, and verifier is a shared instance.
 */
package app.bridge;

import com.google.android.gms.internal.measurement.zzhj;
import com.google.android.gms.internal.measurement.zzmk;

public final class IntegerValidityChecker implements zzmk {
    public static final zzmk verifier = new IntegerValidityChecker(0);

    public IntegerValidityChecker() {
    }

    @Override // com.google.android.gms.internal.measurement.zzmk
    public final boolean zza(int value) {
        return zzhj.zza(value) != 0;
    }

    public IntegerValidityChecker(int marker) {
    }
}
