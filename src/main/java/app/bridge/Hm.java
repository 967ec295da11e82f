/*
 * Provides a static a() that does nothing when called.
 */
package app.bridge;

public final class Hm {
    public static void a() {
    }
}
