/*
 * Holds one shared zzdqv instance, created when the class initializes.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzdqv;

public final class Hk1 {
    public static final zzdqv a = new zzdqv();
}
