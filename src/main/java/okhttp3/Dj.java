/*
 * Reports the calling thread's running time in milliseconds from
 * SystemClock.currentThreadTimeMillis, not wall-clock time.
 */
package okhttp3;

import android.os.SystemClock;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.util.Clock;

public final class Dj {
    @KeepForSdk
    public static long a(Clock clock) {
        return SystemClock.currentThreadTimeMillis();
    }
}
