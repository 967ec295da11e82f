/*
 * Empty final class with nothing but the default constructor.
 */
package app.bridge;

public final class EmptyType {
}
