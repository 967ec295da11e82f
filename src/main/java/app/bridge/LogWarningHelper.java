/*
 * Logs a warning tagged str2 whose message is s followed by i, e.g. "n=" and 3 give "n=3".
 */
package app.bridge;

import com.google.android.exoplayer2.util.Log;

public final class LogWarningHelper {
    public static void logWarning(String s, int i, String str2) {
        Log.w(str2, new StringBuilder(s).append(i).toString());
    }
}
