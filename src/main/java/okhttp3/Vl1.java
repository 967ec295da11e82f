/*
 * Holds one shared zzdxd instance, created when the class loads.
 */
package okhttp3;

import com.google.android.gms.internal.ads.zzdxd;

public final class Vl1 {

    public static final zzdxd instance = new zzdxd();
}
