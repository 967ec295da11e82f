/*
 * Input stream wrapper that counts the bytes read through it. remainingBytes is the limit minus
 * that count, and it goes negative once reads pass the limit.
 */
package app.bridge;

import androidx.annotation.VisibleForTesting;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

@VisibleForTesting
public final class LimitedCountingInputStream extends FilterInputStream {
   public final long limit;
   public long bytesRead = 0L;

   public LimitedCountingInputStream(InputStream inputStream, long limit) {
      super(inputStream);
      this.limit = limit;
   }

   public final long remainingBytes() {
      return this.limit - this.bytesRead;
   }

   @Override
   public final int read() throws IOException {
      int i;
      // End of stream (-1) is not counted.
      if ((i = super.read()) != -1) {
         this.bytesRead++;
      }

      return i;
   }

   @Override
   public final int read(byte[] b, int offset, int len) throws IOException {
      int i;
      // Adds the count that the underlying read returned, so a zero-length read adds nothing.
      if ((i = super.read(b, offset, len)) != -1) {
         this.bytesRead += i;
      }

      return i;
   }
}
