/*
 * Extends zzadc and keeps its construction values in fields so that withDuration can rebuild an
 * equivalent instance with only the duration changed. zzc reports segmentSize, zzd reports the
 * duration, and zze delegates the time lookup to the inherited zzb.
 */
package okhttp3;

import com.google.android.gms.internal.ads.zzadc;

public final class J21 extends zzadc implements M21 {
    public final int bytesPerSegment;
    public final long durationUs;
    public final int segmentSize;
    public final long startPosition;

    public J21(long durationUs, long startPosition, int segmentSize, int bytesPerSegment, boolean allowSeeks) {
        super(durationUs, startPosition, segmentSize, bytesPerSegment, false);
        this.startPosition = startPosition;
        this.segmentSize = segmentSize;
        this.bytesPerSegment = bytesPerSegment;
        this.durationUs = durationUs == -1 ? -1L : durationUs;
    }

    /**
     * Returns a new instance on each call; the current one keeps its final fields.
     */
    public final J21 withDuration(long durationUs) {
        return new J21(durationUs, this.startPosition, this.segmentSize, this.bytesPerSegment, false);
    }

    @Override
    public final int zzc() {
        return this.segmentSize;
    }

    @Override
    public final long zzd() {
        return this.durationUs;
    }

    @Override
    public final long zze(long timeUs) {
        return zzb(timeUs);
    }
}
