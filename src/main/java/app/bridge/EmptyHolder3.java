/*
 * Declares an empty final class with no members or behavior.
 */
package app.bridge;

public final class EmptyHolder3 {
}
