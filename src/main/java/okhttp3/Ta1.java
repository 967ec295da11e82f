/*
 * A Ya1 supplier whose zza reads zzqa.zza and returns it boxed in a newly allocated Boolean on
 * every call.
 */
package okhttp3;

import com.google.android.gms.internal.measurement.zzqa;

public final class Ta1 implements Ya1 {
    public static final Ta1 INSTANCE = new Ta1(0);

    public Ta1() {
    }

    @Override // app.bridge.Ya1
    public final Object zza() {
        boolean z = zzqa.zza();
        return new Boolean(z);
    }

    public Ta1(int i) {
    }
}
