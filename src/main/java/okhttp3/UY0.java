/*
 * Deferred action: when zaa runs, it starts the stored intent for a result through the stored
 * lifecycle fragment, with request code 2, and does nothing when the intent is null.
 */
package okhttp3;

import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleFragment;
import com.google.android.gms.common.internal.zag;

public final class UY0 extends zag {
    public final Intent a;
    public final LifecycleFragment b;

    public UY0(Intent intent, LifecycleFragment fragment, int code) {
        super();
        this.a = intent;
        this.b = fragment;
    }

    @Override
    public final void zaa() {
        Intent intent = this.a;
        if (intent != null) {
            b.startActivityForResult(intent, 2);
        }
    }
}
