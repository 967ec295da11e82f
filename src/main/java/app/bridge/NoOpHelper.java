/*
 * Static method that does nothing and returns immediately when called.
 */
package app.bridge;

public final class NoOpHelper {
    public static void doNothing() {}
}
