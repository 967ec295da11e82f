/*
 * Holds one shared instance, created when this class is first initialized.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzdqm;

public final class CachedInstanceHolder {
    public static final zzdqm instance = new zzdqm();
}
