package okhttp3;

import com.google.android.gms.internal.cast.zzxk;

/**
 * A shared, empty implementation of the {@code zzxk} marker.
 */
public final class H01 implements zzxk {

    /**
     * Shared instance built through the int constructor, whose argument is ignored.
     */
    public static final zzxk a = new H01(0);

    public H01() {}

    public H01(int i) {}
}
