/*
 * Holds one zzdgz, created when the class loads and shared through INSTANCE.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzdgz;

public final class SharedInstanceHolderThree {
    public static final zzdgz INSTANCE = new zzdgz();
}
