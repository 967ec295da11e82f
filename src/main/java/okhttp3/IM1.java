/*
 * Empty final class with no fields, constructors or methods.
 */
package okhttp3;

public final class IM1 {
}
