/*
 * Static hooks for each SurfaceCallback event: scroll, fling, scale, click, visible and stable
 * area changes, and surface available or destroyed. Every method body is empty, so calling any of
 * them neither touches the callback nor reads the coordinates, rects or containers.
 */
package app.bridge;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.car.app.SurfaceCallback;
import androidx.car.app.SurfaceContainer;
import androidx.car.app.annotations.RequiresCarApi;

// No-op default implementations for SurfaceCallback events.
public final class SurfaceCallbackDispatch {
    /**
     * Scroll is marked for car API level 5, while fling, scale and click need level 2; the area
     * and surface methods carry no level.
     */
    @RequiresCarApi(5)
    public static void dispatchScroll(androidx.car.app.SurfaceCallback surfaceCallback, float f, float f2) {
    }

    @RequiresCarApi(2)
    public static void dispatchFling(androidx.car.app.SurfaceCallback surfaceCallback, float f, float f2) {
    }

    @RequiresCarApi(2)
    public static void dispatchScale(androidx.car.app.SurfaceCallback surfaceCallback, float f, float f2, float f3) {
    }

    @RequiresCarApi(2)
    public static void dispatchClick(androidx.car.app.SurfaceCallback surfaceCallback, float f, float f2) {
    }

    public static void dispatchVisibleArea(androidx.car.app.SurfaceCallback surfaceCallback, @NonNull Rect rect) {
    }

    public static void dispatchSurfaceAvailable(androidx.car.app.SurfaceCallback surfaceCallback, @NonNull SurfaceContainer surfaceContainer) {
    }

    public static void dispatchSurfaceDestroyed(androidx.car.app.SurfaceCallback surfaceCallback, @NonNull SurfaceContainer surfaceContainer) {
    }

    public static void dispatchStableArea(androidx.car.app.SurfaceCallback surfaceCallback, @NonNull Rect rect) {
    }
}
