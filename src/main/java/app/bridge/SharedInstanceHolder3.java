/*
 * Holds one zzffh, created when the class is initialized and shared through a static field.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzffh;

public final class SharedInstanceHolder3 {
    public static final zzffh sharedInstance = new zzffh();
}
