/*
 * Provides a static run method that returns at once without doing anything.
 */
package app.bridge;

public final class NoOpRunner {
    public static void run() {
        // Intentionally empty.
    }
}
