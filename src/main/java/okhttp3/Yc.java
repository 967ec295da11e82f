/*
 * Returns C.TIME_UNSET whatever meter is passed; the meter is never read.
 */
package okhttp3;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class Yc {
  public static long getUnsetTime(BandwidthMeter bandwidthMeter) {
    return C.TIME_UNSET;
  }
}
