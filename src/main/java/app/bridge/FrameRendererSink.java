/*
 * Implements zzach by delegating to one zzabh renderer: most calls forward to static zzabh helpers
 * or renderer methods, and several run only when the renderer's f field is true. Between calls it
 * keeps the last format from zzl, the last stream list received, and a time value that zzw copies
 * into the renderer's q field. zzl and zzu share format and pendingStreams, so until format is
 * set, as zzl does, zzu only stores the new list.
 */
package app.bridge;

import android.content.Context;
import android.view.Surface;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzabh;
import com.google.android.gms.internal.ads.zzabi;
import com.google.android.gms.internal.ads.zzace;
import com.google.android.gms.internal.ads.zzacf;
import com.google.android.gms.internal.ads.zzacg;
import com.google.android.gms.internal.ads.zzach;
import com.google.android.gms.internal.ads.zzdc;
import com.google.android.gms.internal.ads.zzel;
import com.google.android.gms.internal.ads.zzeq;
import com.google.android.gms.internal.ads.zzeu;
import com.google.android.gms.internal.ads.zzfyc;
import com.google.android.gms.internal.ads.zzx;
import com.google.android.gms.internal.ads.zzz;

import java.util.List;
import java.util.concurrent.Executor;

public final class FrameRendererSink implements zzach {
    public final zzabh renderer;
    @Nullable
    public zzz format;
    public zzfyc pendingStreams;
    /**
     * Starts at -9223372036854775807L (Long.MIN_VALUE + 1); zzj resets it to the same value and
     * zzw hands it to the renderer.
     */
    public long pendingTimeUs;

    public FrameRendererSink(zzabh renderer, Context context, int maxBuffers) {
        this.renderer = renderer;
        zzeu.zzL(context);
        this.pendingStreams = zzfyc.zzn();
        this.pendingTimeUs = -9223372036854775807L;
    }

    public static final void configureFormat(zzz format) {
        zzx builder = format.zzb();
        builder.zzD(zzabh.b(format.zzC));
        builder.zzaj();
        throw null;
    }

    @Override
    public final boolean zzA(zzz format) throws zzacg {
        zzabh.t(renderer, format, 0);
        throw null;
    }

    @Override
    public final boolean zzB() { return false; }

    @Override
    public final boolean zzC() { return false; }

    /**
     * hasOutput is not forwarded; zzabh.s always receives false.
     */
    @Override
    public final boolean zzD(boolean hasOutput) {
        return zzabh.s(renderer, false);
    }

    @Override
    public final Surface zzb() {
        zzdc.zzf(false);
        throw null;
    }

    @Override
    public final void zzh() {
        zzabh r = renderer;
        // With nothing queued there is nothing to rebuild, so only r.g.zzh() runs.
        if (r.j.zza() == 0) {
            r.g.zzh();
            return;
        }
        // Entries are drained from r.j into a new zzeq built with 10, and r.j is then replaced by
        // it, so the queue is swapped as a whole rather than edited in place.
        zzeq filteredQueue = new zzeq(10);
        boolean isFirst = true;
        while (r.j.zza() > 0) {
            FrameEntry frame = (FrameEntry) r.j.zzb();
            frame.getClass();
            // Only the head of the queue has its state reset.
            if (isFirst) {
                int t = frame.state;
                // A head entry in state 0 or 1 is rebuilt from its start position and timestamp
                // with 0 as the middle argument; any other state keeps the entry as is but calls
                // r.g.zzh(). For example, a head in state 2 triggers r.g.zzh() and is re-added
                // unchanged.
                if (t != 0 && t != 1) {
                    r.g.zzh();
                } else {
                    frame = new FrameEntry(frame.startPositionUs, 0, frame.timestampUs);
                }
            }
            // Each entry is re-added keyed by its own timestampUs, so the original order by
            // timestamp is kept.
            filteredQueue.zzd(frame.timestampUs, frame);
            isFirst = false;
        }
        r.j = filteredQueue;
    }

    @Override
    public final void zzi() { renderer.zzr(); }

    @Override
    public final void zzj(boolean waitForSurface) {
        // Cleared before the renderer call, so a later zzw copies the reset value.
        pendingTimeUs = -9223372036854775807L;
        zzabh.j(renderer, waitForSurface);
    }

    @Override
    public final void zzk(boolean started) {
        zzabh r = renderer;
        // The call reaches r.g only when r.f is true; otherwise it is dropped, as in zzx and zzy.
        if (r.f) r.g.zzk(started);
    }

    @Override
    public final void zzl(int strategy, zzz format, long timeUs, int pendingFrames, List list) {
        zzdc.zzf(false);
        // The list and format are stored before reconfiguring, so later zzu calls compare against
        // this list and can reuse this format.
        pendingStreams = zzfyc.zzl(list);
        this.format = format;
        renderer.q = -9223372036854775807L;
        configureFormat(format);
        throw null;
    }

    @Override
    public final void zzm() {}

    @Override
    public final void zzn() { renderer.zzs(); }

    @Override
    public final void zzo(long position, long elapsedRealtime) throws zzacg {
        zzabh.l(renderer, position, elapsedRealtime);
    }

    @Override
    public final void zzp(long timeUs) {
        zzabh.m(renderer, timeUs);
    }

    @Override
    public final void zzq(int captureMode) {
        zzabh.n(renderer, captureMode);
    }

    @Override
    public final void zzr(zzace listener, Executor executor) {}

    @Override
    public final void zzs(Surface surface, zzel size) {
        renderer.zzt(surface, size);
    }

    @Override
    public final void zzt(@FloatRange(from = 0.0d, fromInclusive = false) float frameRate) {
        zzabh.o(renderer, frameRate);
    }

    @Override
    public final void zzu(List streams) {
        // An equal list is ignored, so repeated identical calls do nothing; a different list is
        // stored and, once a format is known, leads to configureFormat.
        if (!pendingStreams.equals(streams)) {
            this.pendingStreams = zzfyc.zzl(streams);
            zzz f = format;
            if (f != null) {
                configureFormat(f);
                throw null;
            }
        }
    }

    @Override
    public final void zzv(zzabi listener) {
        zzabh.p(renderer, listener);
    }

    @Override
    public final void zzw() {
        zzabh r = renderer;
        // q takes pendingTimeUs, and r.g.zzw() runs only if r.p is at least q. With pendingTimeUs
        // at Long.MIN_VALUE + 1, this holds for every p except Long.MIN_VALUE.
        r.q = pendingTimeUs;
        if (r.p >= r.q) {
            r.g.zzw();
        }
    }

    @Override
    public final void zzx() {
        zzabh r = renderer;
        if (r.f) r.zzv();
    }

    @Override
    public final void zzy() {
        zzabh r = renderer;
        if (r.f) r.zzw();
    }

    @Override
    public final boolean zzz(long frameTimeNs, zzacf callback) {
        zzdc.zzf(false);
        if (zzabh.a(renderer)) {
            throw null;
        }
        return false;
    }
}
