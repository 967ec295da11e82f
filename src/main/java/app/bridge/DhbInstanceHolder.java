package app.bridge;

import com.google.android.gms.internal.ads.zzdhb;

/**
 * Holds a shared zzdhb instance.
 */
public final class DhbInstanceHolder {
    /**
     * Created once when the class loads and shared by every user.
     */
    public static final zzdhb defaultInstance = new zzdhb();
}
