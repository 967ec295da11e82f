/*
 * Declares an empty final class with no fields, methods or explicit constructors.
 */
package okhttp3;

public final class J10 {
}
