/*
 * Declares an empty final class with no declared members.
 */
package app.bridge;

public final class UnusedHolder2 {
}
