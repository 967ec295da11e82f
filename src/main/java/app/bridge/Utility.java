/*
 * init has no effect; calling it only loads and initializes this class.
 */
package app.bridge;

public final class Utility {

    public static void init() {
        // Intentionally empty.
    }
}
