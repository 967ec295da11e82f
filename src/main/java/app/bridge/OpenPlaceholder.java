/*
 * Declares a non-final class with no members that subclasses can extend; its constructor does
 * nothing.
 */
package app.bridge;

public class OpenPlaceholder {
    public OpenPlaceholder() {
        // Intentionally empty.
    }
}
