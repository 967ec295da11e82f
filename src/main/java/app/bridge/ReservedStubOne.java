/*
 * Empty final class with only the implicit default constructor.
 */
package app.bridge;

public final class ReservedStubOne {
}
