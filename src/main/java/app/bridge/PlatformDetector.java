/*
 * Decides once, at class load, whether code runs on Android by looking for libcore.io.Memory and
 * for the Robolectric entry class. isAndroid is true when forcedAndroid is set, or when the memory
 * class exists and Robolectric does not.
 */
package app.bridge;

public final class PlatformDetector {
    public static final Class<?> memoryClass = loadClassOrNull("libcore.io.Memory");
    public static boolean forcedAndroid;
    /**
     * Computed once, so setting forcedAndroid later changes isAndroid but not this value.
     */
    public static final boolean isRobolectric =
            !forcedAndroid && (loadClassOrNull("org.robolectric.Robolectric") != null);

    public static <T> Class<T> loadClassOrNull(String name) {
        try {
            @SuppressWarnings("unchecked") // we have to trust that the provided name is a type T
            Class<T> loaded = (Class<T>) Class.forName(name);
            return loaded;
        } catch (Throwable t) {
            return null;
        }
    }

    public static Class<?> getMemoryClass() {
        return memoryClass;
    }

    public static boolean isAndroid() {
        return forcedAndroid || (memoryClass != null && !isRobolectric);
    }
}
