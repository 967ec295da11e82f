/*
 * Test-visible subclass of zzej in which each of the five overridden calls throws instead of doing
 * work, so any use of them fails at once.
 */
package app.bridge;

import android.os.RemoteException;
import android.view.Surface;

import androidx.annotation.VisibleForTesting;

import com.google.android.gms.internal.cast.zzej;

@VisibleForTesting
public class Hm1 extends zzej {
    public Hm1() {
    }

    @Override
    public void zzb(int first, int second, Surface surface) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zzc() throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zzd(int value) throws RemoteException {
        // throw null raises NullPointerException here, not the UnsupportedOperationException
        // thrown by the other overrides.
        throw null;
    }

    @Override
    public final void zze(boolean flag) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zzf() throws RemoteException {
        throw new UnsupportedOperationException();
    }

    /**
     * The int argument is ignored; like the no-arg constructor, this one does nothing.
     */
    public Hm1(int i) {
    }
}
