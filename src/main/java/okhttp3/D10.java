/*
 * Empty final class with no members or behavior.
 */
package okhttp3;

public final class D10 {
}
