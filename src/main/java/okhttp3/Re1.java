/*
 * Joins two data sources into one stream split at byte offset b: positions below b come from
 * source a, positions at or past it from source c. zzb splits the requested range into a spec for
 * each side, zza uses the absolute position d to switch sources partway through a buffer, and zzd
 * is forwarded to both sources.
 */
package okhttp3;

import android.net.Uri;

import com.google.android.gms.internal.ads.zzfyf;
import com.google.android.gms.internal.ads.zzgg;
import com.google.android.gms.internal.ads.zzgl;
import com.google.android.gms.internal.ads.zzhg;

import java.io.IOException;
import java.util.Map;

public final class Re1 implements zzgg {
    public final zzgg a;
    public final long b;
    public final zzgg c;
    public long d;
    public Uri e;

    public Re1(zzgg first, int boundary, zzgg second) {
        this.a = first;
        this.b = boundary;
        this.c = second;
    }

    @Override
    public final int zza(byte[] buffer, int offset, int length) throws IOException {
        long position = this.d;
        long boundary = this.b;
        int read = 0;
        if (position < boundary) {
            // Caps the first read at the bytes left before the boundary: at position 90 with
            // boundary 100 and length 50, only 10 bytes are requested from a.
            int min = boundary - position < ((long) length) ? (int) (boundary - position) : length;
            read = this.a.zza(buffer, offset, min);
            position = this.d + ((long) read);
            this.d = position;
            offset += read;
            length -= read;
        }
        // Runs only once the position has reached the boundary, so a short read from a returns
        // without touching c; otherwise the rest of the buffer is filled from c.
        if (position >= boundary) {
            int secondRead = this.c.zza(buffer, offset, length);
            read += secondRead;
            this.d += (long) secondRead;
        }
        return read;
    }

    @Override
    public final long zzb(zzgl spec) throws IOException {
        zzgl firstSpec;
        zzgl secondSpec;
        this.e = spec.zza;
        long start = spec.zze;
        long boundary = this.b;
        zzgl pendingSecond = null;
        if (start >= boundary) {
            firstSpec = null;
        } else {
            long requestedLength = spec.zzf;
            long remaining = boundary - start;
            // A length of -1 means unbounded, so the first spec then runs up to the boundary.
            long min = requestedLength != -1 ? Math.min(requestedLength, remaining) : remaining;
            Uri uri = spec.zza;
            firstSpec = new zzgl(uri, start, min, null);
        }
        long totalLength = spec.zzf;
        // With boundary 100, start 80 and length 50, the first spec covers 20 bytes from 80; since
        // 130 exceeds 100, the second starts at 100 for min(50, 30) = 30 bytes. A start of 120
        // skips the first spec entirely.
        if (totalLength == -1 || spec.zze + totalLength > boundary) {
            long max = Math.max(boundary, spec.zze);
            Uri uri = spec.zza;
            secondSpec = new zzgl(uri, max, totalLength != -1 ? Math.min(totalLength, (spec.zze + totalLength) - boundary) : -1, null);
        } else {
            secondSpec = null;
        }
        long firstResult = firstSpec != null ? this.a.zzb(firstSpec) : 0L;
        if (secondSpec != null) {
            pendingSecond = secondSpec;
        }
        long secondResult = pendingSecond != null ? this.c.zzb(pendingSecond) : 0L;
        this.d = spec.zze;
        // Either side returning -1 makes the combined result -1; otherwise the lengths add, giving
        // 50 in the example above.
        if (firstResult == -1 || secondResult == -1) {
            return -1;
        }
        return firstResult + secondResult;
    }

    @Override
    public final Uri zzc() {
        return this.e;
    }

    @Override
    public final Map zze() {
        return zzfyf.zzd();
    }

    @Override
    public final void zzf(zzhg listener) {
    }

    @Override
    public final void zzd() throws IOException {
        this.a.zzd();
        this.c.zzd();
    }
}
