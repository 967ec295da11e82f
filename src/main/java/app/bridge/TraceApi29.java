/*
 * Thin static wrappers over the android.os.Trace calls added in API 29: the enabled check, async
 * sections and counters.
 */
package app.bridge;

import android.os.Trace;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(29)
public final class TraceApi29 {
    @DoNotInline
    public static boolean isTraceEnabled() {
        return Trace.isEnabled();
    }

    /**
     * An async section opened here is closed by endAsyncTrace with the same name and cookie i.
     */
    public static void beginAsyncTrace(@NonNull String str, int i) {
        Trace.beginAsyncSection(str, i);
    }

    public static void endAsyncTrace(@NonNull String str, int i) {
        Trace.endAsyncSection(str, i);
    }

    public static void setTraceCounter(@NonNull String str, int i) {
        Trace.setCounter(str, i);
    }
}
