package okhttp3;

/**
 * Stateless holder. a() can be called any number of times with no effect.
 */
public final class Cz {
    // Intentionally does nothing.
    public static void a() {
    }
}
