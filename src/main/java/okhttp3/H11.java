package okhttp3;

import com.google.android.gms.internal.ads.zzadq;
import com.google.android.gms.internal.ads.zzaem;
import com.google.android.gms.internal.ads.zzaet;

/** A stub ads object that throws {@link UnsupportedOperationException} when any function is called. */
public final class H11 implements zzadq {

    public H11() {}

    /**
     * Every method here throws UnsupportedOperationException, so this object can never produce a
     * track, output or callback.
     */
    @Override
    public final zzaet zzw(int layer, int sampleRate) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void zzG() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void zzP(zzaem output) {
        throw new UnsupportedOperationException();
    }

    /**
     * The int argument is ignored.
     */
    public H11(int i) {}
}
