/*
 * Empty final class with no members beyond its default constructor.
 */
package okhttp3;

public final class T40 {
}
