/*
 * Offers one entry point for reading a child's drawing order and for suppressing layout on a
 * ViewGroup across API levels. From API 29 both go to public methods through Api29Impl. Below
 * that, drawing order uses a hidden method found by reflection and cached in static fields, while
 * layout suppression is attempted directly and abandoned after the first NoSuchMethodError.
 */
package app.bridge;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewGroup;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Helper for accessing features in {@link ViewGroup}.
 */
public class ViewGroupCompat {

    /**
     * Set after the first lookup attempt, found or not, so later calls skip the search.
     */
    public static boolean sReflectionInitialized;
    /**
     * Stays null when the lookup failed, and callers then fall back to returning the given index
     * unchanged.
     */
    public static Method sGetChildDrawingOrderMethod;

    /**
     * Returns the drawing-order index of the child at the given position; before API 29 the
     * hidden two-argument method is looked up by reflection.
     */
    public static int getChildDrawingOrder(@NonNull ViewGroup viewGroup, int i) {
        if (Build.VERSION.SDK_INT >= 29) {
            return Api29Impl.getChildDrawingOrder(viewGroup, i);
        }
        if (!sReflectionInitialized) {
            try {
                sGetChildDrawingOrderMethod = ViewGroup.class.getDeclaredMethod("getChildDrawingOrder",
                        Integer.TYPE, Integer.TYPE);
                sGetChildDrawingOrderMethod.setAccessible(true);
            } catch (NoSuchMethodException ignored) {
            }
            // Set outside the try, so a missing method is also remembered and not searched for
            // again.
            sReflectionInitialized = true;
        }
        Method method = sGetChildDrawingOrderMethod;
        if (method == null) {
            return i;
        }
        try {
            // The child count is passed as the first argument. Any access or invocation failure
            // falls back to i, the identity order.
            return (Integer) method.invoke(viewGroup, viewGroup.getChildCount(), i);
        } catch (IllegalAccessException | InvocationTargetException ignored) {
            return i;
        }
    }

    /**
     * Starts true and is cleared after the first NoSuchMethodError, so later calls on older
     * platforms skip the attempt entirely.
     */
    public static boolean suppressLayoutSupported = true;

    @SuppressLint("NewApi")
    public static void trySuppressLayout(@NonNull ViewGroup viewGroup, boolean suppress) {
        if (suppressLayoutSupported) {
            try {
                // SuppressLint allows this call below API 29. Where the method is absent at
                // runtime, the NoSuchMethodError is caught below.
                Api29Impl.suppressLayout(viewGroup, suppress);
            } catch (NoSuchMethodError ignored) {
                suppressLayoutSupported = false;
            }
        }
    }

    /**
     * Uses the direct call from API 29 on and the guarded attempt below it, so callers need no
     * version check.
     */
    public static void setSuppressLayout(@NonNull ViewGroup viewGroup, boolean suppress) {
        if (Build.VERSION.SDK_INT >= 29) {
            Api29Impl.suppressLayout(viewGroup, suppress);
        } else {
            trySuppressLayout(viewGroup, suppress);
        }
    }

    /**
     * Keeps the API 29 calls in their own class. DoNotInline stops them from being inlined into
     * callers that can run on older versions.
     */
    @RequiresApi(29)
    public static class Api29Impl {
        @DoNotInline
        public static int getChildDrawingOrder(ViewGroup viewGroup, int i) {
            return viewGroup.getChildDrawingOrder(i);
        }

        @DoNotInline
        public static void suppressLayout(ViewGroup viewGroup, boolean suppress) {
            viewGroup.suppressLayout(suppress);
        }
    }
}
