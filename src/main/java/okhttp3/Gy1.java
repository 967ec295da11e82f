/*
 * Accepts exactly the codes 0 through 3 in zza, and a holds one shared instance.
 */
package okhttp3;

import com.google.android.gms.internal.ads.zzgyy;

public final class Gy1 implements zzgyy {

    public static final zzgyy a = new Gy1(0);

    public Gy1() {}

    @Override
    public final boolean zza(int code) {
        return code == 0 || code == 1 || code == 2 || code == 3;
    }

    public Gy1(int i) {}
}
