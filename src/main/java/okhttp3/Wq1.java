/*
 * Holds one zzfes instance in a static field, created when the class initializes.
 */
package okhttp3;

import com.google.android.gms.internal.ads.zzfes;

public final class Wq1 {
    public static final zzfes a = new zzfes();
}
