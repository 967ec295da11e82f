/*
 * Function object named "unmonitored" whose zza returns the function itself, whatever state and
 * arguments it is given. The two-argument constructor requires a non-null parent but keeps neither
 * parent nor str.
 */
package app.bridge;

import com.google.android.gms.internal.measurement.zzai;
import com.google.android.gms.internal.measurement.zzao;
import com.google.android.gms.internal.measurement.zzg;
import com.google.android.gms.internal.measurement.zzt;

import j$.util.Objects;

import java.util.List;

public final class UnmonitoredFunction extends zzai {
    public UnmonitoredFunction(zzt parent, String str) {
        super("unmonitored");
        Objects.requireNonNull(parent);
    }

    @Override // com.google.android.gms.internal.measurement.zzai
    public final zzao zza(zzg state, List<zzao> list) {
        return this;
    }

    public UnmonitoredFunction(String str) {
        super(str);
    }
}
