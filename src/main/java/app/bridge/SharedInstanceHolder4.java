/*
 * Holds one zzffj, created at class initialisation and shared through SHARED.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzffj;

public final class SharedInstanceHolder4 {
    public static final zzffj SHARED = new zzffj();
}
