/*
 * Declares a final class with no members, so it only supplies a type name.
 */
package app.bridge;

public final class EmptyHolder2 {}
