/*
 * Declares a final class with no members beyond the implicit constructor.
 */
package app.bridge;

public final class EmptyMarker5 {
}
