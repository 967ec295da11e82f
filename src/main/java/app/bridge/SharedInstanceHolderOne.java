/*
 * Holds one zzckj, created when the class loads and shared through INSTANCE.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzckj;

public final class SharedInstanceHolderOne {
    public static final zzckj INSTANCE = new zzckj();
}
