/*
 * Holds one shared zzcls instance, created when the class initializes.
 */
package okhttp3;

import com.google.android.gms.internal.ads.zzcls;

public final class Dg1 {
    public static final zzcls a = new zzcls();
}
