/*
 * Extends rY0 with the given listener. a() calls zab(null) on the object reached through the
 * stored zaaj at b.a.o.
 */
package okhttp3;

import com.google.android.gms.common.api.internal.zaaj;
import com.google.android.gms.common.api.internal.zabf;

public final class XX0 extends rY0 {
    public final zaaj b;

    public XX0(zaaj apiManager, zabf listener) {
        super(listener);
        this.b = apiManager;
    }

    @Override
    public final void a() {
        b.a.o.zab(null);
    }
}
