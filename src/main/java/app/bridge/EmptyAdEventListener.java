/*
 * zzdj subclass whose zze override drops its argument; neither constructor stores anything, so the
 * zzdvc passed to one of them is ignored.
 */
package app.bridge;

import com.google.android.gms.ads.internal.client.zzdj;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzdvc;

import javax.annotation.Nullable;

/**
 * No-op ad event listener that notifies nothing.
 */
public final class EmptyAdEventListener extends zzdj {

    public EmptyAdEventListener(zzdvc source) {
    }

    @Override
    public final void zze(@Nullable zze zze) {
    }

    public EmptyAdEventListener() {
    }
}
