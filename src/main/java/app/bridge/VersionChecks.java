/*
 * Reports whether the device runs API level 33 or newer.
 */
package app.bridge;

import android.os.Build;

import androidx.annotation.ChecksSdkIntAtLeast;

public final class VersionChecks {
    @ChecksSdkIntAtLeast(api = 33)
    public static boolean isApi33OrLater() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
