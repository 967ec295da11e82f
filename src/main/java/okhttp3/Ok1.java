/*
 * Holds one shared zzdru instance, created when the class is first initialised.
 */
package okhttp3;

import com.google.android.gms.internal.ads.zzdru;

public final class Ok1 {
    public static final zzdru a = new zzdru();
}
