package app.bridge;

import com.google.android.gms.internal.ads.zzhp;
import com.google.android.gms.internal.ads.zzkq;
import com.google.android.gms.internal.ads.zzwt;

import java.io.IOException;

/**
 * Wraps a sample stream, adding a fixed offset to timestamps of buffers read from the wrapped
 * stream.
 */
public final class OffsetSampleStream implements zzwt {

    public final zzwt delegate;
    public final long offsetUs;

    /**
     * @param delegate The wrapped stream.
     * @param offsetUs The offset to add to timestamps of buffers read from {@code delegate}.
     */
    public OffsetSampleStream(zzwt delegate, long offsetUs) {
        this.delegate = delegate;
        this.offsetUs = offsetUs;
    }

    /** Returns the wrapped stream. */
    public zzwt getDelegate() {
        return delegate;
    }

    @Override
    public boolean zze() {
        return delegate.zze();
    }

    @Override
    public void zzd() throws IOException {
        delegate.zzd();
    }

    @Override
    public int zza(zzkq formatHolder, zzhp buffer, int readFlags) {
        int result = delegate.zza(formatHolder, buffer, readFlags);
        // -4 signals that a buffer was read
        if (result == -4) {
            // Only buffers that were read are shifted; format or nothing-read results leave the
            // buffer untouched.
            buffer.zze += offsetUs;
        }
        return result;
    }

    @Override
    public int zzb(long positionUs) {
        // Positions come in offset time, e.g. 5,000,000 with offset 1,000,000 skips to 4,000,000
        // in the delegate.
        return delegate.zzb(positionUs - offsetUs);
    }
}
