/*
 * Holds one shared zzdwc instance, created when the class is first initialised.
 */
package okhttp3;

import com.google.android.gms.internal.ads.zzdwc;

public final class Ol1 {
    public static final zzdwc a = new zzdwc();
}
