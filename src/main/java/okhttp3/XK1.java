/*
 * A data source that reads an upstream source as blocks of a fixed size, with a length byte and a
 * prefix run of bytes between consecutive blocks. Each call to zza serves data from the current
 * block and counts the bytes left in e. When e reaches zero, the next length byte and its prefix
 * are consumed, trailing zeros are trimmed, and any remaining prefix bytes go to listener c as a
 * zzek before e resets. zzb and zzd always throw, so this wrapper only reads, forwards the
 * transfer listener, and passes through the upstream zzc and zze.
 */
package okhttp3;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzdc;
import com.google.android.gms.internal.ads.zzek;
import com.google.android.gms.internal.ads.zzgg;
import com.google.android.gms.internal.ads.zzgl;
import com.google.android.gms.internal.ads.zzhg;
import com.google.android.gms.internal.ads.zzl;
import com.google.android.gms.internal.ads.zzuq;

import java.io.IOException;
import java.util.Map;

public final class XK1 implements zzgg {
    /**
     * A one-byte buffer reused for each length byte, so no array is allocated per block.
     */
    public final byte[] d = new byte[1];
    public final int b;
    public final zzgg a;
    public final zzuq c;
    public int e;

    public XK1(zzgg upstream, int blockSize, zzuq paddingListener) {
        zzdc.zzd(blockSize > 0);
        this.a = upstream;
        this.b = blockSize;
        this.c = paddingListener;
        // Starting at the full block size means the first block has no prefix before it; prefixes
        // are read only between blocks.
        e = blockSize;
    }

    @Override
    public final void zzf(zzhg transferListener) {
        // getClass acts as a null check, throwing NullPointerException before a null listener
        // reaches upstream.
        transferListener.getClass();
        a.zzf(transferListener);
    }

    @Override
    public final long zzb(zzgl dataSpec) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void zzd() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int zza(byte[] buffer, int offset, int readLength) throws IOException {
        // e is zero only at a block boundary, so the prefix is read lazily on the first read after
        // a block is used up.
        if (e == 0) {
            zzl dataSource = a;
            byte[] oneByte = d;
            int readResult = -1;
            // End of input at a block boundary returns -1 without touching e.
            boolean readPadding = dataSource.zza(oneByte, 0, 1) != -1;
            if (!readPadding) {
                return -1;
            }
            // the length byte counts padding in 16-byte units
            int paddingLength = (oneByte[0] & 255) << 4;
            // For example, a length byte of 0x03 gives 48 prefix bytes and 0xFF gives 4080. A zero
            // byte means there is no prefix, and the next block starts at once.
            if (paddingLength != 0) {
                byte[] paddingBuffer = new byte[paddingLength];
                int paddingOffset = 0;
                int paddingSize = paddingLength;
                // This loop keeps reading because upstream may return fewer bytes than requested.
                // A -1 partway through returns -1 and leaves e at zero, so the next call starts
                // again from a fresh length byte.
                while (paddingSize > 0) {
                    int read = dataSource.zza(paddingBuffer, paddingOffset, paddingSize);
                    if (read == -1) {
                        return readResult;
                    }
                    paddingOffset += read;
                    paddingSize -= read;
                }
                // trailing zero bytes are not reported
                while (paddingLength > 0 && paddingBuffer[paddingLength - 1] == 0) {
                    paddingLength--;
                }
                // An all-zero prefix is not reported; for example, 48 bytes ending in 40 zeros
                // report only the first 8.
                if (paddingLength > 0) {
                    c.zza(new zzek(paddingBuffer, paddingLength));
                }
            }
            // The block count resets only after the whole prefix has been consumed.
            e = b;
        }
        // Reads never cross a block boundary, so prefix bytes are never returned as data. For
        // example, with 10 bytes left and readLength 100, only 10 bytes are requested.
        int toRead = Math.min(e, readLength);
        int bytesRead = a.zza(buffer, offset, toRead);
        // On -1, e stays unchanged, so end of stream leaves the block count intact.
        if (bytesRead != -1) {
            e -= bytesRead;
        }
        return bytesRead;
    }

    @Override
    @Nullable
    public final Uri zzc() {
        return a.zzc();
    }

    @Override
    public final Map zze() {
        return a.zze();
    }
}
