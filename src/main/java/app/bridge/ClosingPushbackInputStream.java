/*
 * PushbackInputStream with a one-byte pushback buffer that, on close, first hands its owner's
 * resource to zzbbp.e and then closes the wrapped stream.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzbbp;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

public final class ClosingPushbackInputStream extends PushbackInputStream {
    public final StreamOwner owner;

    public ClosingPushbackInputStream(StreamOwner streamOwner, InputStream inputStream, int i) {
        // The int argument is ignored; at most one byte can ever be unread.
        super(inputStream, 1);
        this.owner = streamOwner;
    }

    @Override // java.io.PushbackInputStream, java.io.FilterInputStream, java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public final synchronized void close() throws IOException {
        zzbbp.e(this.owner.resource);
        super.close();
    }
}
