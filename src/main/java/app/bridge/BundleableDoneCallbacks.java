/*
 * Two static entry points take a done callback and a Bundleable, one with a non-null payload and
 * one with a nullable payload, and both return without using their arguments.
 */
package app.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.car.app.OnDoneCallback;
import androidx.car.app.serialization.Bundleable;

public final class BundleableDoneCallbacks {
    public static void notifyDone(OnDoneCallback onDoneCallback, @NonNull Bundleable bundleable) {
    }

    public static void notifyDoneNullable(OnDoneCallback onDoneCallback, @Nullable Bundleable bundleable) {
    }
}
