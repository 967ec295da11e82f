/*
 * Gathers repeated failures over a short window on the elapsed-realtime clock. b keeps the first
 * exception and, unless zzri.h() holds, sets a deadline 200 ms after that first failure. A failure
 * at or after the deadline throws the first exception and resets state through a. c reports
 * whether a pending exception is still inside 50 ms of the last failure, and is always true while
 * zzri.h() holds.
 */
package okhttp3;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzri;

public final class IJ1 {
    // -9223372036854775807L marks an unset time.
    @Nullable
    public Exception a;
    public long b = -9223372036854775807L;
    public long c = -9223372036854775807L;

    public final void a() {
        this.a = null;
        this.b = -9223372036854775807L;
        this.c = -9223372036854775807L;
    }

    public final void b(Exception exc) throws Exception {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (this.a == null) {
            this.a = exc;
        }
        // While zzri.h() is true the deadline stays unset, so b never throws and only refreshes
        // the 50 ms window.
        if (this.b == -9223372036854775807L && !zzri.h()) {
            this.b = 200L + elapsedRealtime;
        }
        long deadline = this.b;
        if (deadline != -9223372036854775807L && elapsedRealtime >= deadline) {
            Throwable first = this.a;
            // Only the failing call's exception is attached; failures between the first and the
            // last are not kept.
            if (first != exc) {
                first.addSuppressed(exc);
            }
            Exception toThrow = this.a;
            // Reset before throwing, so the next failure opens a fresh window.
            a();
            throw toThrow;
        }
        this.c = elapsedRealtime + 50L;
    }

    public final boolean c() {
        if (this.a == null) {
            return false;
        }
        if (zzri.h()) {
            return true;
        }
        return SystemClock.elapsedRealtime() < this.c;
    }
}
