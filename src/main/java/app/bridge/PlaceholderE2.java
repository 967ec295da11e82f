/*
 * Empty final class with no fields or methods beyond the default constructor.
 */
package app.bridge;

public final class PlaceholderE2 {
}
