/*
 * Cast listener that forwards each volume change notice to the held zzcp's zza.
 */
package okhttp3;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.internal.cast.zzcp;

public final class Ug1 extends Cast.Listener {
    public final zzcp a;

    public Ug1(zzcp callback) {
        this.a = callback;
    }

    @Override
    public final void onVolumeChanged() {
        this.a.zza();
    }
}
