/*
 * Implements zzbd with no added members; the int argument is ignored.
 */
package app.bridge;

import com.google.android.gms.ads.internal.util.zzbd;

public final class NoOpAdsCallback implements zzbd {
    
    public NoOpAdsCallback() {}
    
    public NoOpAdsCallback(int i) {}
}
