package okhttp3;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzbzg;

/**
 * Tracks open and close times using an elapsed-realtime clock.
 */
public final class od1 {

  public final zzbzg c;

  public long a;
  public long b;

  /**
   * @param clock the clock used to read the current elapsed-realtime instant.
   */
  public od1(zzbzg clock) {
    this.c = clock;
    // -1 marks a time not yet recorded, because a real elapsed-realtime reading is never negative.
    this.a = -1L;
    this.b = -1L;
  }

  /**
   * Records the current instant as the open time.
   */
  public final void d() {
    // Calling this again overwrites the earlier open time instead of keeping the first one.
    this.a = c.a.elapsedRealtime();
  }

  /**
   * Records the current instant as the close time.
   */
  public final void c() {
    this.b = c.a.elapsedRealtime();
  }

  /**
   * Returns the recorded close time, or {@code -1} if it has not been recorded.
   *
   * @return elapsed-realtime timestamp in milliseconds.
   */
  public final long a() {
    // Still -1 if c() has not run since construction.
    return b;
  }

  /**
   * Packs the current open and close times into a {@link Bundle}.
   *
   * @return a non-null bundle with keys {@code "topen"} and {@code "tclose"}.
   */
  public final Bundle b() {
    Bundle bundle = new Bundle();
    // Either value may be -1 when the matching call has not happened yet, e.g. topen=5000,
    // tclose=-1.
    bundle.putLong("topen", a);
    bundle.putLong("tclose", b);
    return bundle;
  }
}
