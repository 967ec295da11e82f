/*
 * Empty final class with no members; it only provides a type name.
 */
package app.bridge;

public final class MathUtils {}
