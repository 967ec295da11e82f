/*
 * Exposes WindowInfoTracker's companion operations as static methods: getting the tracker for a
 * context, and installing or resetting the decorator that wraps trackers. Each call delegates
 * unchanged to WindowInfoTracker.Companion, so a decorator set here applies to trackers the
 * companion returns afterwards, until reset is called.
 */
package okhttp3;

import android.content.Context;

import androidx.annotation.RestrictTo;
import androidx.window.layout.WindowInfoTracker;
import androidx.window.layout.WindowInfoTrackerDecorator;

import kotlin.jvm.JvmName;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class EO0 {

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static void overrideDecorator(@NotNull WindowInfoTrackerDecorator overridingDecorator) {
        WindowInfoTracker.Companion.overrideDecorator(overridingDecorator);
    }

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static void reset() {
        WindowInfoTracker.Companion.reset();
    }

    @JvmStatic
    @JvmName(
            name = "getOrCreate"
    )
    @NotNull
    public static WindowInfoTracker getOrCreate(@NotNull Context context) {
        return WindowInfoTracker.Companion.getOrCreate(context);
    }

    static {
        // Reading the companion field forces WindowInfoTracker to initialize when this class
        // loads.
        WindowInfoTracker.Companion companion = WindowInfoTracker.Companion;
    }
}
