/*
 * Always passes "group_by" and true to zzie, ignoring the given name and flag.
 */
package okhttp3;

import com.google.android.gms.internal.cast.zzie;

public final class Cz1 extends zzie {
    public Cz1(String name, Class cls, boolean z) {
        super("group_by", cls, true);
    }
}
