/*
 * Holds one shared zzcig instance, created when the class initializes.
 */
package okhttp3;

import com.google.android.gms.internal.ads.zzcig;

public final class Df1 {
    public static final zzcig a = new zzcig();
}
