/*
 * Exposes a ByteBuffer as a seekable byte source: reads copy from the current position, position
 * and size come from the buffer's position and limit, and ranged reads return slices.
 */
package okhttp3;

import com.google.android.gms.internal.ads.zzhfh;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class De1 implements zzhfh {

    public final ByteBuffer a;

    public De1(ByteBuffer buf) {
        // Duplicating gives this reader its own position and limit, so the caller's buffer
        // position does not move.
        a = buf.duplicate(); // Own position and limit over the same content
    }

    @Override
    public final void close() throws IOException {
    }

    @Override
    public final int zza(ByteBuffer dst) throws IOException {
        // Returns -1 only when no bytes are left and dst has room; if dst is full, the result is 0
        // even at the end.
        if (a.remaining() == 0 && dst.remaining() > 0) {
            // No more bytes and we need some; return end of stream.
            return -1;
        } else {
            int min = Math.min(dst.remaining(), a.remaining());
            byte[] buf = new byte[min];
            a.get(buf);
            dst.put(buf);
            return min;
        }
    }

    @Override
    public final long zzb() throws IOException {
        return (long) a.position();
    }

    @Override
    public final long zzc() throws IOException {
        return (long) a.limit();
    }

    @Override
    public final ByteBuffer zzd(long position, long size) throws IOException {
        ByteBuffer oldBuffer = this.a;
        int oldPos = oldBuffer.position();
        // The position moves so that slice() starts at the requested offset, then is restored; for
        // example, position 10 and size 4 give a 4-byte view of bytes 10 to 13.
        oldBuffer.position((int) position);
        ByteBuffer slice = this.a.slice();
        slice.limit((int) size);
        oldBuffer.position(oldPos);
        return slice;
    }

    @Override
    public final void zze(long pos) throws IOException {
        a.position((int) pos);
    }
}
