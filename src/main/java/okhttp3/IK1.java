/*
 * Exposes a NotificationActionsProvider through the zzf stub interface. zze returns the provider
 * wrapped in an ObjectWrapper, while zzf and zzg forward to its notification action list and its
 * compact-view action indices.
 */
package okhttp3;

import com.google.android.gms.cast.framework.media.NotificationActionsProvider;
import com.google.android.gms.cast.framework.media.zzf;
import com.google.android.gms.cast.framework.media.zzv;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.List;

public final class IK1 extends zzf {
    public final NotificationActionsProvider a;

    public IK1(NotificationActionsProvider notificationActionsProvider, zzv parent) {
        this.a = notificationActionsProvider;
    }

    @Override
    public final IObjectWrapper zze() {
        return ObjectWrapper.wrap(this.a);
    }

    @Override
    public final List zzf() {
        return this.a.getNotificationActions();
    }

    @Override
    public final int[] zzg() {
        return this.a.getCompactViewActionIndices();
    }
}
