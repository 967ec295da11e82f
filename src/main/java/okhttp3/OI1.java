/*
 * Listens for audio devices being added or removed. After either event it rebuilds a value with
 * zzpe.b from the owner's fields a, h and g, then hands that value to the owner's f. On removal it
 * first clears the owner's g when that device is among the removed ones.
 */
package okhttp3;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

import androidx.annotation.RequiresApi;

import com.google.android.gms.internal.ads.zzeu;
import com.google.android.gms.internal.ads.zzpe;
import com.google.android.gms.internal.ads.zzpi;
import com.google.android.gms.internal.ads.zzpj;

import j$.util.Objects;

@RequiresApi(23)
public final class OI1 extends AudioDeviceCallback {
    public final zzpj a;

    /**
     * The second constructor argument is ignored; only the owner is kept.
     */
    public OI1(zzpj owner, zzpi marker) {
        this.a = owner;
    }

    @Override
    public final void onAudioDevicesAdded(AudioDeviceInfo[] devices) {
        zzpj owner = this.a;
        owner.f(zzpe.b(owner.a, owner.h, owner.g));
    }

    @Override
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] devices) {
        zzpj owner = this.a;
        TI1 device = owner.g;
        String unused = zzeu.zza;
        int length = devices.length;
        int index = 0;
        // Scans the removed devices with Objects.equals, so a null g never matches a real device
        // and g stays untouched.
        while (true) {
            if (index >= length) {
                break;
            } else if (Objects.equals(devices[index], device)) {
                // Clearing g before the rebuild below keeps the new value from referring to a
                // device that is gone; the scan stops at the first match.
                owner.g = null;
                break;
            } else {
                index++;
            }
        }
        owner.f(zzpe.b(owner.a, owner.h, owner.g));
    }
}
