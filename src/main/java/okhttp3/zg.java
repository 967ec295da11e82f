/*
 * Derives MP3 output timestamps from decoded sample counts instead of each buffer's own time. The
 * first buffer's time becomes the anchor; d reads the frame header, returns anchor plus elapsed
 * sample time, then adds the frame's samples, so each frame gets its start time. After an invalid
 * header, counting resumes only once c resets the state.
 */
package okhttp3;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.MpegAudioUtil;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Log;

import java.nio.ByteBuffer;

@Deprecated
public final class zg {

  public static final String e = "C2Mp3TimestampTracker";
  // Samples subtracted from the decoded sample count before it is converted to time.
  public static final long d = 529L;
  public long a;
  public long b;
  public boolean c;

  public zg() {
  }

  public final long a(long sampleRate) {
    // E.g. at 44100 Hz with 1152 samples counted, (1152 - 529) * 1000000 / 44100 = 14126 µs after
    // the anchor; counts below 529 clamp to 0.
    return a + Math.max(0L, (b - d) * 1_000_000 / sampleRate);
  }

  public long b(Format format) {
    return a(format.sampleRate);
  }

  public void c() {
    a = 0;
    b = 0;
    c = false;
  }

  public long d(Format format, DecoderInputBuffer buffer) {
    if (b == 0) {
      a = buffer.timeUs;
    }
    if (c) {
      // After an invalid header, buffer timestamps pass through unchanged.
      return buffer.timeUs;
    }
    ByteBuffer data = Assertions.checkNotNull(buffer.data);
    int sync = 0;
    for (int i = 0; i < 4; i++) {
      sync <<= 8;
      sync |= data.get(i) & 0xFF;
    }
    int sampleCount = MpegAudioUtil.parseMpegAudioFrameSampleCount(sync);
    if (sampleCount == -1) {
      c = true;
      b = 0;
      a = buffer.timeUs;
      Log.w(e, "MPEG audio header is invalid.");
      return buffer.timeUs;
    }
    long timeUs = a(format.sampleRate);
    b += sampleCount;
    return timeUs;
  }

  public zg(int i) {
  }
}
