/*
 * Declares a final class with no fields, methods or constructors of its own.
 */
package app.bridge;

public final class UnusedPlaceholder {
}
