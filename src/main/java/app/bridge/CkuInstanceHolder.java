package app.bridge;

import com.google.android.gms.internal.ads.zzcku;

/**
 * Holds a shared zzcku instance.
 */
public final class CkuInstanceHolder {
    /**
     * Created once when the class loads and shared by every user.
     */
    public static final zzcku defaultInstance = new zzcku();
}
