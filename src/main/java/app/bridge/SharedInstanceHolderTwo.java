/*
 * Holds one zzcqb, created when the class loads and shared through INSTANCE.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzcqb;

public final class SharedInstanceHolderTwo {
    public static final zzcqb INSTANCE = new zzcqb();
}
