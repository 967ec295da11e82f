/*
 * Provides a Guava Hasher whose typed puts all end in putByte calls, so a subclass supplies only
 * the byte sink and the hash result. Multi-byte values are written least significant byte first.
 * Floating values go into putLong or putInt as raw bit patterns, and strings are encoded with the
 * caller's charset.
 */
package okhttp3;

import com.google.common.base.Preconditions;
import com.google.common.hash.Funnel;
import com.google.common.hash.Hasher;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * An abstract implementation of {@link Hasher} that reduces every put operation to
 * {@code putByte}.
 */
@oy
@CanIgnoreReturnValue
public abstract class H implements Hasher {
  public H() {}

  @Override
  public final Hasher putBoolean(boolean b) {
    return putByte((byte) (b ? 1 : 0));
  }

  @Override
  public Hasher putChar(char c) {
    // Low byte first: 'A' (0x0041) writes 0x41 then 0x00.
    putByte((byte) c);
    putByte((byte) (c >>> 8));
    return this;
  }

  @Override
  public final Hasher putDouble(double d) {
    return putLong(Double.doubleToRawLongBits(d));
  }

  @Override
  public final Hasher putFloat(float f) {
    return putInt(Float.floatToRawIntBits(f));
  }

  @Override
  public Hasher putInt(int i) {
    putByte((byte) i);
    putByte((byte) (i >>> 8));
    putByte((byte) (i >>> 16));
    putByte((byte) (i >>> 24));
    return this;
  }

  @Override
  public Hasher putLong(long l) {
    // Eight passes shift by 0, 8, …, 56, so 0x0102L writes 0x02, then 0x01, then six zero bytes.
    for (int i = 0; i < 64; i += 8) {
      putByte((byte) (l >>> i));
    }
    return this;
  }

  @Override
  public Hasher putShort(short s) {
    putByte((byte) s);
    putByte((byte) (s >>> 8));
    return this;
  }

  @Override
  public Hasher putString(CharSequence charSequence, Charset charset) {
    return putBytes(charSequence.toString().getBytes(charset));
  }

  @Override
  public Hasher putUnencodedChars(CharSequence charSequence) {
    for (int i = 0, len = charSequence.length(); i < len; i++) {
      // Each UTF-16 unit goes in as two bytes with no charset encoding, so a surrogate pair is
      // hashed as its two separate units.
      putChar(charSequence.charAt(i));
    }
    return this;
  }

  @Override
  public Hasher putBytes(byte[] bytes) {
    return putBytes(bytes, 0, bytes.length);
  }

  @Override
  public Hasher putBytes(byte[] bytes, int off, int len) {
    // Out-of-range offsets throw before any byte is written. For example, off 2 with len 5 on a
    // 6-byte array fails because 7 exceeds 6.
    Preconditions.checkPositionIndexes(off, off + len, bytes.length);
    for (int i = 0; i < len; i++) {
      putByte(bytes[off + i]);
    }
    return this;
  }

  @Override
  public Hasher putBytes(ByteBuffer bytes) {
    if (bytes.hasArray()) {
      byte[] bytesArray = bytes.array();
      int arrayOffset = bytes.arrayOffset();
      int position = bytes.position();
      // Adding arrayOffset finds the first unread byte when the buffer is a slice of a larger
      // backing array.
      int positionOffset = position + arrayOffset;
      int remaining = bytes.remaining();
      putBytes(bytesArray, positionOffset, remaining);
      // Moving position to limit leaves the buffer consumed, the same end state the get loop below
      // reaches.
      bytes.position(bytes.limit());
    } else {
      for (int remaining = bytes.remaining(); remaining > 0; remaining--) {
        putByte(bytes.get());
      }
    }
    return this;
  }

  @Override
  public <T> Hasher putObject(@Pe0 T instance, Funnel<? super T> funnel) {
    funnel.funnel(instance, this);
    return this;
  }

  public H(int i) {}
}
